/*
 * Reads the whole body of a URL into a string, decoding it as UTF-8 line by line.
 */
package com.evravio.magicplan.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

public final class HttpUtil {
    private HttpUtil() {
    }

    public static String getContentFromUrl(String url) throws Exception {
        String response = "";
        try {
            InputStream is = new URL(url).openConnection().getInputStream();
            response = convertStreamToString(is);

        } catch (IOException e) {
            // On a connection or read failure only the message is logged and the empty string is
            // returned, so callers cannot tell a failure from an empty body.
            Utils.Log.v(e.getMessage());
        }
        return response;

    }

    private static String convertStreamToString(InputStream is) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                // Each line gets a trailing newline, so a body of "a\r\nb" comes back as "a\nb\n";
                // a read error keeps the lines read so far.
                sb.append(line).append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();


    }


}
