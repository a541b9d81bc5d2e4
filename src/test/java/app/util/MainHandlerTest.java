/*
 * Posts a runnable through MainHandler's main dispatcher handler, and the runnable records whether
 * it ran on the main looper. Robolectric's paused main looper runs nothing until idle() drains it,
 * so the assertion must come after idle.
 */
package app.util;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class MainHandlerTest {
    @Test
    public void mainHandlerRunsAPostedMessageOnTheMainLooper() {
        AtomicBoolean ran = new AtomicBoolean();
        MainHandler.INSTANCE.getMainDispatcher().getHandler().post(() -> ran.set(Looper.myLooper() == Looper.getMainLooper()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ran.get());
    }
}
