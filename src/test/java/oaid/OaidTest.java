/*
 * Robolectric tests of the oaid helpers, each standing alone. One writes through a KeyValueStore
 * from OaidProviderFactory and reads the value back through a second store. One runs the Vivo and
 * reflection readers against the plain test application. One starts a loopback HttpServer with a
 * JSON endpoint and a busy endpoint, and checks the three IdResult kinds HttpClient returns. The
 * last starts a BaseTask and pumps the paused main looper until the task's callback fires, then
 * compares threads.
 */
package oaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class OaidTest {

    @Test
    public void storeFromTheProviderFactoryKeepsAValueAcrossInstances() {
        // Each factory call must give a distinct object. The two objects must still share storage,
        // so a value put through the first is read through the second.
        KeyValueStore first = (KeyValueStore) new OaidProviderFactory().create();
        first.put("oaid", "1234-abcd");
        KeyValueStore second = (KeyValueStore) new OaidProviderFactory().create();
        assertNotSame(first, second);
        assertEquals("1234-abcd", second.get("oaid"));
    }

    @Test
    public void readersWithoutTheirVendorServiceGiveNoAnswer() {
        // The test application has no vendor identifier service, so both readers must answer null
        // rather than throw.
        assertNull(new VivoOaidReader().getOaid(RuntimeEnvironment.getApplication()));
        assertNull(new ReflectOaidReader().getOaid(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void httpClientReturnsParsedErrorAndExceptionResults() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        AtomicReference<String> received = new AtomicReference<>();
        server.createContext("/ok", exchange -> {
            // Method, query and body are joined into one string, so a single assertion checks that
            // the client POSTs, keeps the query and sends the body.
            received.set(exchange.getRequestMethod() + " " + exchange.getRequestURI().getQuery() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // The line break between fields and the explicit null config check that the client
            // reads the whole multi-line body and keeps a JSON null as null.
            byte[] body = "{\"code\":7,\n\"body\":\"id\",\"msg\":\"fine\",\"config\":null}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/busy", exchange -> {
            // A length of -1 tells HttpServer there is no response body, so the client gets a bare
            // 503.
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            HttpClient client = new HttpClient();

            OaidResponse parsed = (OaidResponse) client.sendRequest(base + "/ok", "q=1", "hello".getBytes(StandardCharsets.UTF_8), new HashMap());
            assertEquals("POST q=1 hello", received.get());
            assertEquals(7, parsed.getCode());
            assertEquals("id", parsed.getBody());
            assertEquals("fine", parsed.getErrorMessage());
            assertNull(parsed.getConfig());
            assertTrue(parsed.isSuccess());

            ErrorResult error = (ErrorResult) client.sendRequest(base + "/busy", "", null, new HashMap());
            assertEquals(503, error.code);
            assertFalse(error.isSuccess());

            HashMap badHeaders = new HashMap();
            // An Integer header value in the raw map makes the request fail inside the client. The
            // client must then hand back an ExceptionResult rather than throw.
            badHeaders.put("X-Count", 1);
            IdResult failed = client.sendRequest(base + "/ok", "", null, badHeaders);
            assertTrue(failed instanceof ExceptionResult);
            assertFalse(failed.isSuccess());
        } finally {
            // Stopping with no delay in finally frees the port even when an assertion above fails.
            server.stop(0);
        }
    }

    @Test
    public void taskRunsOnTheWorkerAndPostsItsResultToItsCallback() throws Exception {
        // An empty anonymous subclass gives one unique instance, so delivery can be checked by
        // identity.
        TaskResult result = new TaskResult() {
        };
        AtomicReference<Thread> worker = new AtomicReference<>();
        AtomicReference<Thread> delivered = new AtomicReference<>();
        AtomicReference<TaskResult> received = new AtomicReference<>();
        BaseTask task = new BaseTask(new TaskServices(), r -> {
            delivered.set(Thread.currentThread());
            received.set(r);
        }) {
            @Override
            public TaskResult createResult() {
                worker.set(Thread.currentThread());
                return result;
            }

            @Override
            public String getTag() {
                return "test";
            }
        };
        task.start();
        // The main looper stays paused under Robolectric, so posted callbacks run only when it is
        // idled. Each pass idles it once and sleeps 10 ms so the worker thread can finish, giving
        // up after 5 s of wall-clock time.
        long end = System.currentTimeMillis() + 5000;
        while (received.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertSame(result, received.get());
        assertNotSame(Looper.getMainLooper().getThread(), worker.get());
        // The result must come back on the main looper's thread, while createResult ran on another
        // thread.
        assertSame(Looper.getMainLooper().getThread(), delivered.get());
    }
}
