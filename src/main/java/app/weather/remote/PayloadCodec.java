/*
 * Wraps request and response strings in a reversible text encoding and keeps an API key in
 * preferences. encodeParam gzips the trimmed text, Base64-encodes it, and places five random
 * characters after the tenth character and five more at each end. It then URL-encodes the whole
 * result. decodeParam reverses the character removal, the Base64 step and the gzip step, but it
 * does no URL decoding.
 */
package app.weather.remote;

import android.content.Context;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import utils.Logger;
import utils.Prefs;

public class PayloadCodec {
    public static String decodeParam(String encode) {
        if (encode == null || encode.isEmpty()) {
            return null;
        }
        try {
            // Strip the 5 random characters at both ends and the 5 inserted after position 10.
            String sub = encode.substring(0, encode.length() - 5).substring(5);
            String sub2 = sub.substring(0, 10) + sub.substring(15);
            return gunzip(Base64.decode(sub2, 0));
        } catch (Exception x) {
            Logger.error(x);
            return null;
        }
    }

    public static String encodeParam(String param) {
        String result = Base64.encodeToString(gzip(param.trim()), 0);
        String encode = (result.substring(0, 10) + randomAlphanumeric(5)) + result.substring(10);
        return urlEncode((randomAlphanumeric(5) + encode + randomAlphanumeric(5)).replace("\n", ""));
    }

    static String getApiKey(Context context) {
        return Prefs.getString(context, "API_KEY", "");
    }

    private static byte[] gzip(String str) {
        byte[] output = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream(str.length());
            OutputStream gos = new GZIPOutputStream(bos);
            gos.write(str.getBytes("UTF-8"));
            // The GZIP stream must be closed before toByteArray, because closing writes the
            // remaining compressed data and the trailer. If any step throws, the method returns
            // null.
            gos.close();
            output = bos.toByteArray();
            bos.close();
            return output;
        } catch (Exception e) {
            return output;
        }
    }

    private static String gunzip(byte[] compressed) {
        String result = "";
        if (compressed == null || compressed.length == 0) {
            return result;
        }
        try {
            if (!isGzip(compressed)) {
                // Bytes without the GZIP header are turned into text with the platform default
                // charset instead of being rejected.
                return new String(compressed);
            }
            GZIPInputStream gis = new GZIPInputStream(new ByteArrayInputStream(compressed));
            BufferedReader bf = new BufferedReader(new InputStreamReader(gis, "UTF-8"));
            StringBuffer str = new StringBuffer();
            // readLine drops line terminators, so multi-line content comes back joined with no
            // newlines. Any exception, including the header check on a one-byte array, gives the
            // empty result.
            while (true) {
                String readLine = bf.readLine();
                String outStr = readLine;
                if (readLine == null) {
                    return str.toString();
                }
                str.append(outStr);
            }
        } catch (Exception e) {
            return result;
        }
    }

    // Checks for the GZIP magic header (0x1f 0x8b).
    private static boolean isGzip(byte[] input) {
        return input[0] == 31 && input[1] == -117;
    }

    private static String randomAlphanumeric(int count) {
        String ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // The alphabet has exactly 62 characters, so nextInt(62) can reach every one of them.
            sb.append(ALPHABET.charAt(random.nextInt(62)));
        }
        return sb.toString();
    }

    static void setApiKey(Context context, String apiKey) {
        Prefs.putString(context, "API_KEY", apiKey);
    }

    private static String urlEncode(String input) {
        String output = input;
        if (output != null) {
            try {
                // If encoding throws, the input is returned unencoded. A null input passes
                // straight through.
                output = URLEncoder.encode(input, "utf-8");
            } catch (Exception e) {
            }
        }
        return output;
    }
}
