/*
 * A static front for ApiServer that remembers the base URL in a field. A restart therefore reuses
 * the same port, and the app's clients keep working. start also publishes the URL as the
 * shortplay.baseUrl system property. The dev helpers send a bare request to a dev path and unwrap
 * the envelope's data field into a string.
 */
package testutil;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import server.ApiServer;

/**
 * The replacement API server (stubs/server) for tests. Call start() in @Before; leave it running:
 * the app's clients keep the URL they were built with, so the server keeps its port for the JVM.
 * <ul>
 * <li>{@code String start()}: starts the server on a free loopback port (a stopped one on its old
 * port), or resets the running one to its seed; points the app at it (system property
 * shortplay.baseUrl); returns its base URL.</li>
 * <li>{@code void stop()}: stops it, so the app's calls fail as with no network.</li>
 * <li>{@code String smsCode(String phone)}: the pending SMS code sent to a phone, or null.</li>
 * <li>{@code String markPaid(String orderNo)}: marks an order paid (null: the newest unpaid one),
 * which makes its user VIP; returns the order number.</li>
 * </ul>
 */
public final class TestServer {
    /**
     * Null until the first start. After that, its port is what a restart asks for.
     */
    private static String url;

    private TestServer() {
    }

    public static String start() throws IOException {
        // The first call passes 0, so a free port is chosen. A later call after stop asks for the
        // old port. While the server is still running, ApiServer only reseeds its state and
        // returns the URL it already has.
        url = ApiServer.start(url == null ? 0 : URI.create(url).getPort());
        System.setProperty("shortplay.baseUrl", url);
        return url;
    }

    public static void stop() {
        ApiServer.stop();
    }

    public static String smsCode(String phone) throws IOException {
        // The phone goes into the query unencoded, which only holds for digits and other URL-safe
        // characters.
        return call("GET", "api/dev/sms/last?phone=" + phone);
    }

    public static String markPaid(String orderNo) throws IOException {
        return call("POST", "api/dev/orders/paid" + (orderNo == null ? "" : "?orderNo=" + orderNo));
    }

    private static String call(String method, String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url + path).openConnection();
        connection.setRequestMethod(method);
        try (InputStream in = connection.getInputStream()) {
            JsonElement data = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().get("data");
            // Refusals come back as HTTP 200 with data null. A missing order therefore makes
            // markPaid return null, and a phone with no pending code makes smsCode return null;
            // neither throws.
            return data.isJsonNull() ? null : data.getAsString();
        }
    }
}
