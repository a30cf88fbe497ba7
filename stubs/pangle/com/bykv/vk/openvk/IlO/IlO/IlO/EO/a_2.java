// Stand-in for an obfuscated class inside the Pangle SDK (not served), under the name the app calls (Pangle's bykv player): a message payload posted to the player's handler.
package com.bykv.vk.openvk.IlO.IlO.IlO.EO;

public class a_2 {
}
