/*
 * Helpers the screen tests share around TestServer, the app's singletons and Robolectric's
 * shadows. start must run first: it points the app at the server and loads the config the screens
 * read. The waits pump the main looper's virtual clock, and started pops intents until one of the
 * wanted class appears. login and guest get a user from the server and then store it, with its
 * session, as the app's own.
 */
package testutil

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import app.account.AccountRemoteSource
import app.api.LoginApi
import app.info.AppInfo
import app.info.UserSession
import app.network.ServiceContainer
import app.network.AppApi
import com.example.shortplay.model.local.model.PhoneLoginBody
import com.example.shortplay.model.local.model.User
import com.example.shortplay.model.local.model.VisitorLoginBody
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer

/** Shared helpers of the screen tests: waiting on the main looper, started activities, signed-in users. */
object Screens {
    /**
     * Starts the test server and sets up what the splash screen sets up: app info and the config
     * (categories). The server's update (version 2) is not newer unless a test lowers versionCode.
     */
    fun start() {
        TestServer.start()
        val app = RuntimeEnvironment.getApplication()
        // The same id is written to both the Secure and the System table, so a read from either
        // gives it.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "screens-device")
        Settings.System.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "screens-device")
        AppInfo.INSTANCE.initAppInfo(app)
        AppInfo.versionCode = 2
        // runBlocking calls the suspend request on the test thread. data unwraps the server's
        // envelope, leaving the advertisement pop, protocol and category list.
        AppInfo.config = runBlocking { ServiceContainer().get(AppApi::class.java).fetchConfig().data }
        // Every video the server names plays as one minute of media under the MediaPlayer shadow.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
    }

    /** Runs the main looper, its clock 10 ms on at a time (so animations and delays end), until the condition holds. */
    fun waitUntil(condition: () -> Boolean) {
        // Each pass moves the virtual clock 10 ms and sleeps 10 ms of real time. The wait gives up
        // with "timed out" after 10 s of wall-clock time.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            idleFor(10)
            Thread.sleep(10)
        }
    }

    /** Lets the main clock run on, e.g. past a click's debounce or a countdown second. */
    fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Waits for the next activity of this class to be started, skipping others, and returns its intent. */
    fun started(activity: Class<*>): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var intent: Intent? = null
        waitUntil {
            // Each pass pops one started intent. An intent of another class is consumed and
            // dropped, not put back.
            intent = app.nextStartedActivity
            intent?.component?.className == activity.name
        }
        // Cannot be null here: the loop only ends once the intent's class name matched.
        return intent!!
    }

    /** The newest shown dialog of this class, once there is one (another may have opened after it). */
    inline fun <reified T : Dialog> shown(): T {
        waitUntil { ShadowDialog.getShownDialogs().any { it is T } }
        // getShownDialogs is in show order and keeps dismissed dialogs too, so this is the newest
        // of the class even if it has since closed. reified lets the is check see T at run time.
        return ShadowDialog.getShownDialogs().last { it is T } as T
    }

    fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

    fun Activity.click(id: Int) {
        // Spaces clicks 600 ms of main-clock time apart, so a tap right after another is not
        // swallowed by a debounce.
        idleFor(600)
        findViewById<View>(id).performClick()
    }

    /**
     * The user is saved and its session created before being returned, so callers see a signed-in
     * app.
     */
    private fun signIn(user: User): User = runBlocking {
        AccountRemoteSource.saveUser(user)
        UserSession.create(user)
        user
    }

    /** Logs a phone in at the server by SMS code and makes it the app's user. */
    fun login(phone: String): User = runBlocking {
        val api = ServiceContainer().get(LoginApi::class.java)
        // sendCode makes the server hold a fresh code. smsCode reads it back through the dev
        // endpoint, and phoneLogin consumes it, so each login needs its own sendCode.
        api.sendCode(phone)
        signIn(api.phoneLogin(PhoneLoginBody(phone, TestServer.smsCode(phone), "test-device")).data.userInfo)
    }

    /** A visitor account (no phone) as the app's user. */
    fun guest(device: String): User = runBlocking {
        val api = ServiceContainer().get(LoginApi::class.java)
        // The server reuses a phoneless visitor with the same device id, so calling guest twice
        // with one device gives the same account.
        signIn(api.visitorLogin(VisitorLoginBody(device, null, null)).data.userInfo)
    }

    /** Ends the session. */
    fun logout() = runBlocking {
        // The safe call covers the case where no session exists. The stored session is cleared
        // either way.
        UserSession.getInstance()?.destroy()
        AccountRemoteSource.clearSession()
    }
}
