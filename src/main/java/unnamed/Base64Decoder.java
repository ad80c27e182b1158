/*
 * Turns a Base64 string into bytes through Android's decoder with the NO_WRAP flag.
 */
package unnamed;

import android.util.Base64;

public abstract class Base64Decoder {
    public static byte[] decode(String base64Encoded) {
        return Base64.decode(base64Encoded, Base64.NO_WRAP);
    }
}
