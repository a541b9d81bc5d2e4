/*
 * Sends one POST request with HttpURLConnection and turns the outcome into an IdResult. A 200
 * response body becomes an OaidResponse through OaidResponse.parse. Any other status becomes an
 * ErrorResult, and any thrown exception becomes an ExceptionResult. The connection is disconnected
 * in every case. The call blocks for up to the 5 s connect and 5 s read timeouts, so it belongs on
 * a worker thread.
 */
package oaid;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;

/**
 * HTTP client that sends POST requests.
 */

public class HttpClient {

    public IdResult sendRequest(String url,
                                String queryString,
                                byte[] body,
                                HashMap headers) {
        HttpURLConnection connection = null;
        try {
            // The "?" is always added. An empty queryString leaves a trailing "?", and a null one
            // appends the text "null".
            url = url + "?" + queryString;
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            if(body != null){
                // Fixed-length streaming sends the body without buffering it in memory first. The
                // number of bytes written must equal body.length.
                connection.setFixedLengthStreamingMode(body.length);
            }

            // Null headers throw here, and the outer catch turns that into an ExceptionResult.
            Iterator entries = headers.entrySet().iterator();
            while(entries.hasNext()){
                Map.Entry entry = (Map.Entry) entries.next();
                connection.setRequestProperty((String)entry.getKey(), (String)entry.getValue());
            }
            // Set after the caller's headers, so it replaces any Connection header they supplied
            // and stops the connection from being kept alive.
            connection.setRequestProperty("Connection", "close");

            connection.connect();
            if(body != null){
                writeBody(connection, body);
            }

            // Parse errors and I/O errors from reading the response reach the catch below just
            // like connection errors.
            return readResponse(connection);
        } catch (Exception e) {
            return new ExceptionResult(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public final IdResult readResponse(HttpURLConnection connection) throws IOException, JSONException {
        if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
            InputStream is = connection.getInputStream();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is, Constants.CHARSET));
            StringBuilder sb = new StringBuilder();
            String temp;
            // readLine drops line terminators, so a multi-line body is joined with no separators
            // before it is parsed as JSON.
            while ((temp = bufferedReader.readLine()) != null) {
                sb.append(temp);
            }

            String content = sb.toString();
            bufferedReader.close();

            return OaidResponse.parse(content);
        }
        else {
            // For example, a 404 becomes an ErrorResult with code 404 and the server's reason
            // phrase as its message.
            return new ErrorResult(connection.getResponseCode(), connection.getResponseMessage());
        }
    }

    public final void writeBody(HttpURLConnection connection, byte[] body) throws IOException {
        BufferedOutputStream outputStream = new BufferedOutputStream(connection.getOutputStream());
        outputStream.write(body);
        outputStream.flush();
        outputStream.close();
    }

}
