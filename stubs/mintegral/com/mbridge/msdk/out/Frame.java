// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea, not served): a frame of campaigns (the stand-in loads none).
package com.mbridge.msdk.out;

public class Frame {
}
