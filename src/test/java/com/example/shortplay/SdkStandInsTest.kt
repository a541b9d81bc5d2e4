/*
 * Runs the real screens against TestServer and the SDK classes, whose static fields
 * (JCollectionAuth.authorised, JPushInterface.initialised and initialisedWithAuth,
 * OpenInstall.initialised, QuickLogin.carrierPhone, PayTask.resultStatus) the tests both set and
 * read. setUp clears consent, the wake-up flag, every SDK flag and the tracked activities.
 * tearDown clears the carrier phone, the pay status, the session and the account's remote session.
 * Because all of this is static, skipping either step would leave one test's state visible to the
 * next. started() gathers launched intents into startedIntents, so a test can look up several
 * activity classes in turn.
 */
package com.example.shortplay

import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import app.account.AccountRemoteSource
import app.core.ActivityTracker
import app.core.OneKeyLoginHelper
import app.core.PreferenceStore
import app.di.ServiceLocator
import app.dialogs.AgreementDialog
import app.dialogs.LoadingDialog
import app.home.MeFragment
import app.info.UserSession
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface
import com.alipay.sdk.app.PayTask
import com.fm.openinstall.OpenInstall
import com.example.shortplay.ui.activity.LoginActivity
import com.example.shortplay.ui.activity.MainActivity
import com.example.shortplay.ui.activity.SplashActivity
import com.example.shortplay.ui.activity.VipCenterActivity
import com.example.shortplay.ui.activity.WebActivity
import com.netease.nis.quicklogin.QuickLogin
import com.qiyukf.unicorn.api.ServiceActivity
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testutil.Screens.login
import testutil.Screens.waitUntil
import testutil.TestServer

/** The app with the outside SDKs' stand-ins (stubs/): consent, one-key login, pay, customer service, wake-up. */
@RunWith(RobolectricTestRunner::class)
class SdkStandInsTest {
    @Before
    fun setUp() {
        TestServer.start()
        // A device has an android_id (AppInfo's device id); Robolectric's settings start empty.
        Settings.System.putString(RuntimeEnvironment.getApplication().contentResolver, "android_id", "robolectric")
        // With both stored flags false, SplashActivity opens with the agreement dialog; the
        // wake-up test stores consent first to skip the dialog.
        runBlocking {
            PreferenceStore.write("is_show_privacy", false)
            PreferenceStore.write("is_one_openinstall", false)
        }
        JCollectionAuth.authorised = false
        JPushInterface.initialised = false
        JPushInterface.initialisedWithAuth = false
        OpenInstall.initialised = false
        // ActivityTracker's list is static, so activities from an earlier test would otherwise
        // still be tracked.
        ActivityTracker.activities.clear()
    }

    @After
    fun tearDown() = runBlocking {
        QuickLogin.carrierPhone = null
        // Puts "6001" back so that a test which set "9000" does not carry it into the next test.
        PayTask.resultStatus = "6001"
        UserSession.getInstance()?.destroy()
        AccountRemoteSource.clearSession()
    }

    /**
     * nextStartedActivity removes each intent as it is read. The list keeps intents seen while
     * waiting for one class, so a later started() call for another class can still find them.
     */
    private val startedIntents = mutableListOf<Intent>()

    /** Waits until an activity of this class has been started, and returns its intent. */
    private fun started(activity: Class<*>): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitUntil {
            // generateSequence stops at the first null, so each poll drains every intent started
            // since the previous poll.
            generateSequence { app.nextStartedActivity }.toCollection(startedIntents)
            startedIntents.any { it.component?.className == activity.name }
        }
        return startedIntents.first { it.component?.className == activity.name }
    }

    private fun storedUser() = runBlocking { ServiceLocator.get().userFlow().first() }

    private fun agreementDialog(): AgreementDialog {
        waitUntil { ShadowDialog.getLatestDialog() is AgreementDialog }
        return ShadowDialog.getLatestDialog() as AgreementDialog
    }

    @Test
    fun acceptedConsentInitialisesTheSdksThenOpensMain() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val dialog = agreementDialog()
        // Until the user answers the dialog, no SDK may be authorised or initialised.
        assertFalse(JCollectionAuth.authorised || JPushInterface.initialised || OpenInstall.initialised)
        dialog.binding.tvOk.performClick()
        started(MainActivity::class.java)
        assertTrue(JPushInterface.initialisedWithAuth && OpenInstall.initialised)
        // Accepting also finishes the splash once Main has been started.
        assertTrue(splash.isFinishing)
        assertEquals(UserSession.user?.token, storedUser()?.token)
    }

    @Test
    fun declinedConsentClosesTheSplashWithoutSdks() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        agreementDialog().binding.tvNo.performClick()
        assertTrue(splash.isFinishing)
        // Declining must finish the splash without any SDK flag being set.
        assertFalse(JCollectionAuth.authorised || JPushInterface.initialised || OpenInstall.initialised)
    }

    @Test
    fun wakeUpLinkOpensThePrivacyPage() {
        // Consent is already stored, so no dialog appears; the splash moves on by itself to Main
        // and then to the WebActivity for the wake-up link.
        runBlocking { PreferenceStore.write("is_show_privacy", true) }
        val intent = Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java)
            .setData(Uri.parse("shortplay://wake?channel=c1&code=7"))
        Robolectric.buildActivity(SplashActivity::class.java, intent).setup()
        started(MainActivity::class.java)
        // started() finds both Main and the web page in the intents gathered while waiting, in
        // whichever order they arrived.
        assertEquals("https://app.example/agreement/privacy-6-18.html", started(WebActivity::class.java).getStringExtra("url"))
    }

    /**
     * A plain AppCompatActivity host. setTheme runs before setup, so the app theme is in place
     * when the activity is created and when dialogs are shown from it.
     */
    private fun host() = Robolectric.buildActivity(AppCompatActivity::class.java)
        .also { it.get().setTheme(R.style.Theme_ShortPlay) }.setup().get()

    @Test
    fun oneKeyLoginFallsBackToSmsWithoutCarrier() {
        val first = host()
        // With no carrier phone, one-key login opens LoginActivity with isBind false; the default
        // of true makes a missing extra fail the test.
        OneKeyLoginHelper.startLogin(first, false)
        assertFalse(started(LoginActivity::class.java).getBooleanExtra("isBind", true))
        // A later login from another screen shows its own loading dialog, not the finished first one's.
        first.finish()
        val second = host()
        OneKeyLoginHelper.startLogin(second, false)
        // Comparing baseContext to second ties the dialog to the second host, so a LoadingDialog
        // left from the first host does not satisfy the wait.
        waitUntil { ShadowDialog.getShownDialogs().any { it is LoadingDialog && (it.context as ContextWrapper).baseContext === second } }
    }

    @Test
    fun oneKeyLoginWithCarrierTokenLogsInAtTheServer() {
        // With a carrier phone available, one-key login ends with that number as the session's
        // phone, and its token matches the stored user's.
        QuickLogin.carrierPhone = "13900000021"
        OneKeyLoginHelper.startLogin(host(), false)
        waitUntil { UserSession.user?.phone == "13900000021" }
        assertEquals(UserSession.user?.token, storedUser()?.token)
    }

    @Test
    fun payIsCancelledUnlessPaidThenTheUserIsFetchedAgain() {
        login("13900000022")
        val activity = Robolectric.buildActivity(VipCenterActivity::class.java).setup().get()
        val plans = activity.findViewById<RecyclerView>(R.id.rv)
        // The plan list fills only after the server answers, so the test waits for at least one
        // item before paying.
        waitUntil { (plans.adapter?.itemCount ?: 0) > 0 }
        activity.findViewById<CheckBox>(R.id.checkBox).isChecked = true
        val pay = activity.findViewById<View>(R.id.tvSure)
        pay.performClick()
        // Under the status from tearDown the first pay click ends in the cancel toast, and the
        // stored level stays 0.
        waitUntil { ShadowToast.getTextOfLatestToast() == "取消支付" }
        assertEquals(0, storedUser()?.userLevel)
        // After the server is marked paid and the status is "9000", the second click must show the
        // success toast, and the user fetched again must reach level 1.
        TestServer.markPaid(null)
        PayTask.resultStatus = "9000"
        // Runs two seconds of main-looper time between the two clicks, so anything scheduled by
        // the first click runs before the second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        pay.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "支付成功" }
        waitUntil { storedUser()?.userLevel == 1 }
    }

    @Test
    fun customerServiceOpensWithTheUsersInfo() {
        val user = login("13900000023")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.ivMe).performClick()
        waitUntil { main.supportFragmentManager.fragments.any { it is MeFragment && it.view != null } }
        main.supportFragmentManager.fragments.first { it is MeFragment }.requireView()
            .findViewById<View>(R.id.tvCustomer).performClick()
        // The intent that the Me tab started is launched as the ServiceActivity itself, so its
        // screen is built from the extras MeFragment supplied.
        val service = Robolectric.buildActivity(ServiceActivity::class.java, started(ServiceActivity::class.java)).setup().get()
        val text = service.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as TextView
        // The first child of the content view must be a TextView that starts with its title line
        // and ends with the nickname line and then the user's toString; this shows that the
        // logged-in user's details went through the intent.
        assertTrue(text.text.startsWith("在线客服\n"))
        assertTrue(text.text.endsWith("\n${user.nickName}\n$user"))
    }
}
