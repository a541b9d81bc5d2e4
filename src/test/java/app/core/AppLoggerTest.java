/*
 * Logs a line made unique with System.nanoTime through loggerOf(this).d. It then polls the cache
 * folder for up to five seconds until some .log file contains the line, and fails if none does by
 * the deadline.
 */
package app.core;

import static org.junit.Assert.assertTrue;

import com.example.shortplay.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AppLoggerTest {

    @Test
    public void debugLineReachesTheFileLogInTheCacheFolder() throws Exception {
        // App.onCreate has set the logger up (AppLogger.Companion.init).
        App app = (App) RuntimeEnvironment.getApplication();
        String line = "debug line " + System.nanoTime();
        LoggerKt.loggerOf(this).d(line);

        // The file printer writes on its own thread.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            File[] logs = app.getCacheDir().listFiles((dir, name) -> name.endsWith(".log"));
            // listFiles returns null if the folder cannot be listed, for example before it exists;
            // an empty array treats that as no files yet, and the loop polls again.
            for (File log : logs == null ? new File[0] : logs) {
                if (new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8).contains(line)) {
                    return;
                }
            }
            // A 20 ms pause gives roughly 250 reads within the 5-second window.
            Thread.sleep(20);
        }
        assertTrue("no .log file under the cache folder holds the line", false);
    }
}
