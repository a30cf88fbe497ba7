/*
 * Tags data as String (type 0) or byte array (type 1), depending on which constructor ran. getData
 * returns the stored String only for type 0.
 */
package data;

import java.util.Objects;

public final class DataAccessor {

    public final String data;

    // 0 = String, 1 = ArrayBuffer
    public final int type;

    public DataAccessor(String str) {
        this.data = str;
        this.type = 0;
    }

    public final String getData() {
        int type = this.type;
        // An accessor built from a byte array has type 1 and fails here with IllegalStateException
        // instead of returning data.
        if (type != 0) {
            throw new IllegalStateException("Wrong data accessor type detected. " + (type != 0 ? type != 1 ? "Unknown" : "ArrayBuffer" : "String") + " expected, but got " + "String");
        }
        return this.data;
    }

    public DataAccessor(byte[] bArr) {
        Objects.requireNonNull(bArr);
        this.data = null;
        this.type = 1;
    }
}
