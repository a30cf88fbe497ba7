/*
 * Builds the standard Base64 alphabet as UTF-8 bytes once, when the class loads, and keeps it in
 * ENCODE_MAP.
 */
package app.bytes;

import app.dialog.AppHelpers;

public abstract class Base642 {
    public static final byte[] ENCODE_MAP;
    static {
        ByteString empty = ByteString.EMPTY;
        ENCODE_MAP = AppHelpers.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").data;
        AppHelpers.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
