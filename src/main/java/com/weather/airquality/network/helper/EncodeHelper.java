/*
 * Converts API payloads to and from a wrapped text format. Encoding gzips the trimmed text,
 * Base64-encodes it, inserts a random five-character token after the first ten characters, adds a
 * token at each end, strips newlines and URL-encodes the result. decodeBase64 removes the wrapping
 * by position, Base64-decodes, gunzips when the gzip header is present and then URL-decodes the
 * text. Both sides depend on the same offsets of 5, 10 and 5, so changing one side breaks the
 * other. The API key is stored separately in preferences under API_KEY.
 */
package com.weather.airquality.network.helper;

import android.content.Context;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Random;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import utils.Prefs;

public class EncodeHelper {

    /**
     * Returns null instead of throwing when compression fails; closing the gzip stream before
     * toByteArray is what writes the gzip trailer into out.
     */
    private static byte[] gzipCompress(String valueToWrite) {
        byte[] result = null;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream(valueToWrite.length());
            OutputStream gzipOS = new GZIPOutputStream(out);
            gzipOS.write(valueToWrite.getBytes(StandardCharsets.UTF_8));
            gzipOS.close();
            result = out.toByteArray();
            out.close();
        } catch (Exception ignored) {
        }
        return result;
    }

    private static String decompress(byte[] data) {
        String result = "";
        // Null or empty input yields an empty string; a one-byte array reaches isGzipped, throws
        // on data[1], and the catch also leaves the empty string.
        if (data == null || data.length == 0) return result;
        try {
            if (isGzipped(data)) {
                GZIPInputStream gZIPInputStream = new GZIPInputStream(new ByteArrayInputStream(data));
                BufferedReader bf = new BufferedReader(new InputStreamReader(gZIPInputStream, StandardCharsets.UTF_8));
                String line;
                StringBuffer sb = new StringBuffer();
                // readLine drops line terminators, so multi-line text comes back joined without
                // separators.
                while ((line = bf.readLine()) != null) {
                    sb.append(line);
                }
                result = sb.toString();
            } else {
                // Data without the gzip header is returned as-is, decoded with the platform
                // default charset.
                result = new String(data);
            }
        } catch (Exception ignored) {

        }
        return result;
    }

    private static boolean isGzipped(byte[] data) {
        // Compares the first two bytes with GZIP_MAGIC taken low byte first, the order in which
        // those bytes appear at the start of a gzip stream.
        return data[0] == (byte) (GZIPInputStream.GZIP_MAGIC) && data[1] == (byte) (GZIPInputStream.GZIP_MAGIC >> 8);
    }

    private static String randomToken() {
        // Each call yields five characters drawn from the 62 digits and letters, so a token
        // contains nothing that URL encoding would change.
        Random random = new SecureRandom();
        String chars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
        StringBuilder sb = new StringBuilder();
        for (int i = 0;
                i < 5; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    public static String decodeBase64(String inputData) {
        if (inputData == null || inputData.isEmpty()) return null;
        try {
            // Trace for input T1+K+T2+V+T3 with five-character tokens: dropping five characters at
            // each end leaves K+T2+V, key takes its first ten, and value starts at index 15, just
            // past T2. Input shorter than 25 characters throws here, and any failure, including
            // malformed Base64, makes the method return null.
            String str = inputData.substring(0, inputData.length() - 5);
            str = str.substring(5);
            String key = str.substring(0, 10);
            String value = str.substring(15);
            byte[] dd = Base64.decode(key + value, Base64.DEFAULT);
            inputData = decompress(dd);
            inputData = urlDecode(inputData);
        } catch (Exception e) {
            e.printStackTrace();
            inputData = null;
        }
        return inputData;
    }

    private static String urlDecode(String input) {
        if (input != null) {
            try {
                input = URLDecoder.decode(input, "utf-8");
            } catch (Exception ignored) {
            }
        }
        return input;
    }

    public static String encodeBase64(String contents) {
        // contents must be non-null; gzip output always includes a header and a trailer, so the
        // Base64 text is long enough for the ten-character split.
        contents = contents.trim();
        byte[] data = gzipCompress(contents);
        String base64 = Base64.encodeToString(data, Base64.DEFAULT);
        String key = base64.substring(0, 10);
        String value = base64.substring(10);
        base64 = key + randomToken() + value;
        base64 = randomToken() + base64 + randomToken();
        // Base64.DEFAULT inserts a newline every 76 characters; these are removed only after the
        // tokens are placed, and the first ten characters never include one.
        base64 = base64.replace("\n", "");
        // URL encoding turns the Base64 characters '+', '/' and '=' into percent escapes.
        contents = urlEncode(base64);
        return contents;
    }

    private static String urlEncode(String contents) {
        if (contents != null) {
            try {
                contents = URLEncoder.encode(contents, "utf-8");
            } catch (Exception ignored) {
            }
        }
        return contents;
    }

    public static String getApiKey(Context context) {
        // Returns an empty string when no key has been saved.
        return Prefs.getString(context, "API_KEY", "");
    }

    public static void saveApiKey(Context context, String key) {
        Prefs.putString(context, "API_KEY", key);
    }
}
