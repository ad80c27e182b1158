/*
 * Hashes a string's UTF-8 bytes with SHA-1 and returns the digest as lowercase hex, 40 characters
 * for SHA-1's 20 bytes.
 */
package com.evravio.magicplan.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HashUtil {

    private HashUtil() {};

    static public String computeSHAHash(String plainText) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            Utils.Log.e("Error initializing SHA1 message digest");
        }
        try {
            byte[] bytes = plainText.getBytes("UTF-8");
            md.update(bytes, 0, bytes.length);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] sha1hash = md.digest();

        return convertToHex(sha1hash);
    }

    /**
     * Convert a byte array to a Hex String
     *
     * @param sha1hash the byte array.
     * @return the hex string
     */
    static private String convertToHex(byte[] sha1hash) {
        StringBuilder buf = new StringBuilder();
        for (byte b : sha1hash) {
            // The mask keeps only the high nibble even for negative bytes, where sign extension
            // would carry extra bits in: 0xA3 gives 0xA.
            int halfbyte = (b >>> 4) & 0x0F;
            // The loop body runs twice: first for the high nibble, then for the low one set at the
            // end of the first pass, so 0xA3 becomes "a3".
            int two_halfs = 0;
            do {
                buf.append((0 <= halfbyte) && (halfbyte <= 9) ? (char) ('0' + halfbyte) : (char) ('a' + (halfbyte - 10)));
                halfbyte = b & 0x0F;
            } while (two_halfs++ < 1);
        }
        return buf.toString();
    }
}
