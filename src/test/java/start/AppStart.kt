/*
 * Drives SplashActivity and MainActivity through a first launch. The test accepts the agreement
 * dialog and takes the intent Splash starts to build MainActivity. It captures and dismisses each
 * dialog still showing, then taps three tabs, saving a bitmap of the window after each step. The
 * main looper is advanced in 50 ms steps with short real sleeps, so work on other threads can
 * progress. idleUntil bounds every wait at 20 s.
 */
package start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.example.shortplay.R
import com.example.shortplay.ui.activity.MainActivity
import com.example.shortplay.ui.activity.SplashActivity
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import testutil.TestServer

/**
 * The start: runs the app under Robolectric as its host against the replacement server (stubs/server),
 * walks the first screens a new user sees and writes a PNG of each to target/screens/.
 * Run it with `mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
class AppStart {
    /**
     * Built when the test class is constructed. mkdirs returns false if the folder already exists,
     * and that result is ignored.
     */
    private val screens = File("target/screens").apply { mkdirs() }

    @Test
    fun start() {
        // Must run before any activity is built: TestServer.start sets the base URL property the
        // app's clients are made with.
        println("server: " + TestServer.start())
        // The host plays every video the server names as one minute of media.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }

        // setup() takes the activity through create, start, resume and visible.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // getLatestDialog is null until a dialog has been shown, hence the safe call.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        shoot("1-splash-agreement", ShadowDialog.getLatestDialog().window!!.decorView, splash)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvOk).performClick()

        val app = shadowOf(RuntimeEnvironment.getApplication())
        var next = app.nextStartedActivity
        // nextStartedActivity pops the intent it returns, so the first non-null one is kept rather
        // than read again.
        idleUntil { next = next ?: app.nextStartedActivity; next != null }
        // MainActivity is built from the very intent Splash started, so its extras reach it.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // 3000 ms runs 60 steps of 50 ms.
        idleFor(3000)
        // getShownDialogs also lists dialogs that were closed, so only those still showing are
        // captured. Files are numbered from 1 in the order the dialogs were shown.
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEachIndexed { i, dialog ->
            shoot("2-main-dialog-${i + 1}", dialog.window!!.decorView, main)
            dialog.dismiss()
        }
        listOf(R.id.ivFind to "3-main-find", R.id.ivHome to "4-main-home", R.id.ivMe to "5-main-me").forEach { (tab, name) ->
            main.findViewById<View>(tab).performClick()
            idleFor(3000)
            shoot(name, main.window.decorView, main)
        }
    }

    private fun shoot(name: String, view: View, activity: Activity) {
        // createBitmap throws on a zero width or height, so a view not yet laid out gives a 1x1
        // image instead.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        // The NATIVE graphics mode on the class is what makes draw produce real pixels here.
        view.draw(Canvas(bitmap))
        // PNG is lossless, so the quality of 100 is ignored. use closes the stream even if
        // compress throws.
        File(screens, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: ${activity.javaClass.simpleName} -> target/screens/$name.png")
    }

    private fun idleFor(millis: Long) {
        // Integer division: 3000 gives 60 steps, 50 gives 1 step, and anything under 50 gives
        // none.
        repeat((millis / 50).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // The sleep passes real time, which the virtual clock does not, so threads off the
            // main looper get to run.
            Thread.sleep(20)
        }
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            // check throws IllegalStateException with this message once 20 s of wall-clock time
            // have passed without the condition holding.
            check(System.currentTimeMillis() < end) { "the app did not get there" }
            idleFor(50)
        }
    }
}
