/*
 * Computes the MD5 digest of a file's contents and returns it as a lowercase hexadecimal string,
 * reading the file in 8 KB blocks. It fails quietly: exceptions are printed rather than thrown,
 * and the stream is closed in the finally block.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

public abstract class FileMd5 {
    public static String md5(File file) {
        // Null, missing or non-regular files give an empty string instead of a digest.
        if(file == null || !file.isFile() || !file.exists())
            return "";

        String value = "";
        FileInputStream in = null;
        byte[] buffer = new byte[8192];
        final MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            int read;
            while((read = in.read(buffer)) != -1) {
                messageDigest.update(buffer, 0, read);
            }
            byte[] md5bytes = messageDigest.digest();
            for(byte b : md5bytes) {
                // Masking with 0xFF maps a negative byte to 0..255 (for example -1 becomes ff),
                // and single digits are zero-padded so each byte yields exactly two characters.
                String str = Integer.toHexString(b & 0xFF);
                if(str.length() == 1) {
                    str = "0" + str;
                }
                value += str;
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                if(in != null) {
                    in.close();
                }
            } catch(IOException ex) {
                ex.printStackTrace();
            }
        }
        return value;
    }
}
