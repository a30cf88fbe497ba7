// Stand-in for an obfuscated class inside the Pangle SDK (not served), under the name the app calls: one network call.
package com.bytedance.sdk.component.MY.IlO;

public class MY_2 {
}
