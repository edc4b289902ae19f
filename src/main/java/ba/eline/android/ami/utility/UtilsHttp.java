/*
 * Static helpers for HTTP calls built on HttpURLConnection. buildPostParameters turns a string,
 * JSON value or map into a request body. makeGetRequest and makeRequest open a connection that
 * carries the token headers, write the body for any method other than GET, and return the
 * connected object for the caller to read. The BLUrl* helpers join URL pieces by plain string
 * concatenation.
 */
package ba.eline.android.ami.utility;

import android.net.Uri;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class UtilsHttp {

    /**
     * Strings and JSON values are sent as their toString text; a map becomes a URL-encoded query
     * such as {a=1, b=x y} giving "a=1&b=x%20y"; any other type, including null, returns null.
     */
    public static String buildPostParameters(Object content) {
        String output = null;
        if ((content instanceof String) ||
                (content instanceof JSONObject) ||
                (content instanceof JSONArray) ) {
            output = content.toString();
        } else if (content instanceof Map) {
            Uri.Builder builder = new Uri.Builder();
            Map mapa = (Map) content;
            Iterator iterator = mapa.entrySet().iterator();
            // Entries are removed as they are appended, so the caller's map is empty afterwards.
            // Pair order follows the map's iteration order. A null key or value throws
            // NullPointerException.
            while (iterator.hasNext()) {
                Map.Entry mapElement = (Map.Entry)iterator.next();
                builder.appendQueryParameter(mapElement.getKey().toString(), mapElement.getValue().toString());
                iterator.remove();
            }
            output = builder.build().getEncodedQuery();
        }

        return output;
    }

    /**
     * The token goes into Authorization with a "Bearer " prefix and into AuthorizationX as is; no
     * body is written here.
     */
    public static URLConnection makeGetRequest(String destination, String token, String contentType, String data)
            throws IOException {
        URL url = new URL(destination);
        HttpURLConnection con = (HttpURLConnection)url.openConnection();
        con.setDoInput(true);
        con.setDoOutput(false);
        con.setRequestMethod("GET");
        con.setRequestProperty("Authorization", "Bearer " + token);
        con.setRequestProperty("AuthorizationX", token);
        con.setRequestProperty("Content-Type", contentType);

        // No request body is written, so this call opens the connection.
        // The caller reads the response from the returned connection.
        con.connect();
        return con;
    }

    // Request without the KorisnikX header
    public static URLConnection makeRequest(String requestType, String destination, String token, String contentType, String data) throws IOException {
        // An empty korisnikX makes the other overload skip the KorisnikX header.
        return makeRequest("", requestType, destination, token, contentType, data);
    }

    public static URLConnection makeRequest(String korisnikX, String requestType, String destination, String token, String contentType, String data)
            throws IOException {

        URL url=new URL(destination);

        HttpURLConnection con = (HttpURLConnection)url.openConnection();
        con.setDoInput(true);
        // The check is case-sensitive, so only the exact string "GET" turns off the request body.
        con.setDoOutput(!requestType.equals("GET"));

        con.setRequestMethod(requestType);
        // Unlike makeGetRequest, Authorization here gets the token exactly as passed, with no
        // "Bearer " prefix.
        con.setRequestProperty("Authorization", token);
        con.setRequestProperty("AuthorizationX", token);
        if(!korisnikX.equals(""))
            con.setRequestProperty("KorisnikX", korisnikX);
        con.setRequestProperty("Content-Type", contentType);

        // The body is written as UTF-8, and getOutputStream already opens the connection, so the
        // connect() below does nothing more in that case; a null data throws NullPointerException
        // when it is written.
        if (con.getDoOutput()) {
            OutputStream os = new BufferedOutputStream(con.getOutputStream());
            BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(os, StandardCharsets.UTF_8));
            writer.write(data);

            writer.flush();
            writer.close();
            os.close();
        }
        con.connect();
        return con;
    }

    public static String BLUrlOsnovni(String bl, String handler) { return (bl + handler); }
    public static String BLUrlKreiraj(String baseUrl, String _url, String handler) {
        return baseUrl + _url + handler;
    }

    // Builds an https URL, with '*' standing in for '/'
    public static String BLKombinujURL(String _url) {
        return "https://" + _url.replace("*", "/");
    }
}
