/*
 * Sends an HTTPS GET request and returns its status code and body text. buildQueryString and
 * appendQuery URL-encode the query parameters and append them to the base URL. execute sets the
 * headers collected through addHeader on the connection, and readStream decodes the reply as
 * UTF-8. Headers must be added before execute, which reads them when it opens the connection.
 */
package app.network;

import utils.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpGetRequest {

    private final String url;
    private final Map<String, String> params;
    private final Map<String, String> headers;

    public HttpGetRequest(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
        headers = new HashMap<>();
    }

    /**
     * Joins entries as key=value with '&' in the map's iteration order. Values are URL-encoded as
     * UTF-8, and a null value gives an empty value. Example: a map iterating as q="a b", page=null
     * gives "q=a+b&page=".
     */
    private String buildQueryString(Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();

        // Loop through Map keys and values and add them to the result string
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();

        // No parameters: empty query
        if (!iterator.hasNext()) {
            return "";
        }

        // First entry
        Map.Entry<String, String> entry = iterator.next();
        sb.append(entry.getKey()).append("=")
                .append(entry.getValue() != null ? URLEncoder.encode(entry.getValue(), "UTF-8") : "");

        while (iterator.hasNext()) {
            entry = iterator.next();
            sb.append("&").append(entry.getKey()).append("=")
                    .append(entry.getValue() != null ? URLEncoder.encode(entry.getValue(), "UTF-8") : "");
        }
        return sb.toString();
    }

    /**
     * Chooses the joiner from the URL. It adds nothing when the query is empty, '&' when the URL
     * already has a '?' and does not end in '&', and '?' otherwise. Example: a URL ending in
     * "/p?x=1" with query "y=2" becomes ".../p?x=1&y=2".
     */
    private String appendQuery(String url, Map<String, String> params)
            throws UnsupportedEncodingException {
        String query = buildQueryString(params);

        if (query.isEmpty()) {
            return url;
        }

        StringBuilder sb = new StringBuilder(url);
        if (url.contains("?")) {
            if (!url.endsWith("&")) {
                sb.append("&");
            }
        } else {
            sb.append("?");
        }

        sb.append(query);
        return sb.toString();
    }

    /**
     * Reads the whole stream in 8192-char chunks until read returns -1, so the result holds the
     * complete body. An empty stream gives an empty string.
     */
    private String readStream(InputStream in) throws IOException {
        Reader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        char[] buffer = new char[8192];
        int amt;
        StringBuilder serverResponse = new StringBuilder();
        while ((amt = reader.read(buffer)) != -1) {
            serverResponse.append(buffer, 0, amt);
        }
        return serverResponse.toString();
    }

    public HttpResponse execute() throws IOException {
        HttpsURLConnection urlConnection = null;
        InputStream in = null;

        int statusCode;
        String response = null;

        try {
            String requestUrl = appendQuery(url, params);
            Logger.info("GET Request URL: " + requestUrl);

            URL url = new URL(requestUrl);
            // The cast requires an https URL; a plain http URL yields a different connection
            // class, and the cast throws ClassCastException.
            urlConnection = (HttpsURLConnection) url.openConnection();
            // Both timeouts are 10000 ms, 10 seconds each. Exceeding either throws and goes
            // straight to the finally block.
            urlConnection.setReadTimeout(10000);
            urlConnection.setConnectTimeout(10000);
            urlConnection.setRequestMethod("GET");

            // add request header properties
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                urlConnection.addRequestProperty(entry.getKey(), entry.getValue());
            }
            // Starts the query
            urlConnection.connect();

            // The status is read before the body stream. For error statuses, HttpURLConnection's
            // getInputStream throws IOException, so such replies reach the caller as that
            // exception after cleanup, not as an HttpResponse.
            statusCode = urlConnection.getResponseCode();

            // from server
            in = urlConnection.getInputStream();

            if (in != null) {
                // Read output from server
                response = readStream(in);
            }

        } finally {

            // Runs on success and on any exception, closing the body stream first and then
            // releasing the connection. Either may still be null if the failure came before it was
            // created.
            if (in != null) {
                // Close opened streams
                in.close();
            }

            if (urlConnection != null) {
                // Close opened connection
                urlConnection.disconnect();
            }
        }

        return new HttpResponse(statusCode, response);
    }

    /**
     * Returns this so calls can be chained. A repeated name replaces the earlier value because
     * headers is a map.
     */
    public HttpGetRequest addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }
}
