/*
 * Drives the account screens against TestServer through the testutil.Screens helpers. start() runs
 * before each test and logout() after. login and guest create users, and storedUser reads the
 * saved user from ServiceLocator's flow. tapOnMe opens MainActivity, switches to the Me tab, waits
 * for the tab's view and lets 600 ms pass before tapping an entry. It returns that view so a test
 * can keep reading it. Each test checks toasts, labels, the session and the stored user against
 * what the screen should produce.
 */
package com.example.shortplay.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import app.dialogs.CancellationDialog
import app.dialogs.LogoutDialog
import app.di.ServiceLocator
import app.home.MeFragment
import app.info.UserSession
import com.example.shortplay.R
import java.io.ByteArrayInputStream
import java.net.URL
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testutil.Screens.click
import testutil.Screens.guest
import testutil.Screens.idleFor
import testutil.Screens.login
import testutil.Screens.logout
import testutil.Screens.shown
import testutil.Screens.start
import testutil.Screens.started
import testutil.Screens.text
import testutil.Screens.waitUntil
import testutil.TestServer

/** SMS login and bind, edit profile, feedback, cancellation and change phone, logout. */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {
    @Before
    fun setUp() = start()

    @After
    fun tearDown() = logout()

    private fun storedUser() = runBlocking { ServiceLocator.get().userFlow().first() }

    private fun toast() = ShadowToast.getTextOfLatestToast()

    private fun Activity.type(id: Int, text: String?) = findViewById<EditText>(id).setText(text)

    /** Opens Main on the Me tab and taps one of its entries; returns the tab's view. */
    private fun tapOnMe(id: Int): View {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.click(R.id.ivMe)
        waitUntil { main.supportFragmentManager.fragments.any { it is MeFragment && it.view != null } }
        // Lets 600 ms of main-looper time pass, so anything the tab scheduled when it opened has
        // run before an entry is tapped.
        idleFor(600)
        val me = main.supportFragmentManager.fragments.first { it is MeFragment }.requireView()
        me.findViewById<View>(id).performClick()
        return me
    }

    @Test
    fun smsLoginChecksPhoneAgreementAndCodeCountsDownThenOpensMain() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.type(R.id.etPhone, "1390000")
        // With a 7-digit number and the agreement box unticked, the phone error shows first, so
        // the phone is checked before the agreement.
        activity.click(R.id.tvGetCode)
        assertEquals(activity.getString(R.string.invalidPhone), toast())
        activity.type(R.id.etPhone, "13900000031")
        activity.click(R.id.tvGetCode)
        assertEquals("阅读协议并勾选", toast())
        // With a valid phone but no ticked agreement, no code is sent, so the server holds none
        // for the number.
        assertNull(TestServer.smsCode("13900000031"))
        activity.findViewById<CheckBox>(R.id.checkBox).isChecked = true
        activity.click(R.id.tvGetCode)
        // The countdown starts at "60s" with the button disabled; 1000 ms of looper time later it
        // reads "59s", one step per second.
        waitUntil { activity.text(R.id.tvGetCode) == "60s" }
        assertFalse(activity.findViewById<View>(R.id.tvGetCode).isEnabled)
        idleFor(1000)
        assertEquals("59s", activity.text(R.id.tvGetCode))
        activity.type(R.id.etCode, "123")
        activity.click(R.id.tvSubmit)
        // The 3-digit code is refused at once with invalidCode, with no wait, before any login
        // request.
        assertEquals(activity.getString(R.string.invalidCode), toast())
        activity.type(R.id.etCode, TestServer.smsCode("13900000031"))
        activity.click(R.id.tvSubmit)
        started(MainActivity::class.java)
        assertEquals("13900000031", UserSession.user?.phone)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun bindModeBindsThePhoneToTheGuest() {
        // A guest tied to "bind-device". Binding must keep the guest's userId and only add the
        // phone.
        val user = guest("bind-device")
        val intent = Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java).putExtra("isBind", true)
        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        // The isBind extra changes the submit button's label.
        assertEquals("确认绑定", activity.text(R.id.tvSubmit))
        activity.type(R.id.etPhone, "13900000032")
        activity.findViewById<CheckBox>(R.id.checkBox).isChecked = true
        activity.click(R.id.tvGetCode)
        waitUntil { TestServer.smsCode("13900000032") != null }
        activity.type(R.id.etCode, TestServer.smsCode("13900000032"))
        activity.click(R.id.tvSubmit)
        started(MainActivity::class.java)
        assertEquals(listOf(user.userId, "13900000032"), storedUser()?.let { listOf(it.userId, it.phone) })
    }

    @Test
    fun editProfileUploadsThePickedAvatarAndSavesTheNickname() {
        val user = login("13900000033")
        val activity = Robolectric.buildActivity(EditActivity::class.java).setup().get()
        // Waits until the form has loaded the user's nickname, so typing a new one is not
        // overwritten later.
        waitUntil { activity.text(R.id.etNickname) == user.nickName }
        val png = URL(System.getProperty("shortplay.baseUrl") + "files/cover1.png").readBytes()
        val picked = Uri.parse("content://media/picked/1")
        // Robolectric's content resolver serves the PNG bytes for the picked URI, so the upload
        // reads a real image.
        shadowOf(activity.contentResolver).registerInputStream(picked, ByteArrayInputStream(png))
        activity.click(R.id.sivHeader)
        val pick = shadowOf(activity).nextStartedActivityForResult
        // The avatar tap starts an activity for result; replying RESULT_OK with the picked URI
        // acts as the user's choice.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picked))
        waitUntil { activity.viewModel.profile.value.header?.contains("avatar") == true }
        val avatar = activity.viewModel.profile.value.header!!
        // The header becomes a URL whose bytes must equal the picked PNG, which shows the upload
        // round-tripped.
        assertTrue(URL(avatar).readBytes().contentEquals(png))
        activity.type(R.id.etNickname, "新昵称")
        activity.click(R.id.tvSubmit)
        waitUntil { toast() == "修改成功" }
        assertEquals(listOf("新昵称", avatar), storedUser()?.let { listOf(it.nickName, it.avatar) })
    }

    @Test
    fun feedbackRefusesBlankContentThenSubmits() {
        login("13900000034")
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        // Content of only spaces counts as blank and is refused before any request.
        activity.type(R.id.etContent, "  ")
        activity.click(R.id.tvSubmit)
        assertEquals("请输入反馈内容", toast())
        activity.type(R.id.etContent, "播放卡顿")
        activity.click(R.id.tvSubmit)
        waitUntil { toast() == "反馈已提交，请等待处理" }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun cancellationConfirmsThenLogsOffAndClearsTheUser() {
        login("13900000035")
        tapOnMe(R.id.tvCancellation)
        val activity = Robolectric.buildActivity(CancellationActivity::class.java, started(CancellationActivity::class.java)).setup().get()
        assertEquals("注销账号", activity.text(R.id.tvTitle))
        activity.type(R.id.etPhone, "13900000035")
        activity.click(R.id.tvGetCode)
        waitUntil { activity.text(R.id.tvGetCode) == "60s" }
        activity.type(R.id.etCode, TestServer.smsCode("13900000035"))
        activity.click(R.id.tvSubmit)
        val dialog = shown<CancellationDialog>()
        // After the code is accepted, a CancellationDialog asks for confirmation, and the user
        // stays logged in until it is confirmed.
        assertTrue(UserSession.user != null && dialog.isShowing)
        dialog.binding.tvSubmit.performClick()
        waitUntil { toast() == "账号已注销" }
        assertTrue(activity.isFinishing)
        assertNull(UserSession.getInstance())
        // Confirming ends the session and removes the stored user as well.
        assertNull(storedUser())
    }

    @Test
    fun changePhoneMovesTheAccountToTheNewNumber() {
        val user = login("13900000036")
        tapOnMe(R.id.tvChangePhone)
        val activity = Robolectric.buildActivity(CancellationActivity::class.java, started(CancellationActivity::class.java)).setup().get()
        // The same CancellationActivity serves both flows; its title shows which one the Me entry
        // opened.
        assertEquals("更换手机号", activity.text(R.id.tvTitle))
        activity.type(R.id.etPhone, "13900000037")
        activity.click(R.id.tvGetCode)
        waitUntil { TestServer.smsCode("13900000037") != null }
        activity.type(R.id.etCode, TestServer.smsCode("13900000037"))
        activity.click(R.id.tvSubmit)
        waitUntil { toast() == "手机号已更换" }
        logout()
        // Logging in with the new number gives back the same userId, so the account moved instead
        // of a new one being created.
        assertEquals(user.userId, login("13900000037").userId)
    }

    @Test
    fun logoutAfterConfirmationShowsPleaseLogIn() {
        val user = login("13900000038")
        val me = tapOnMe(R.id.tvLogout)
        // Captured before confirming, so the same TextView can be watched for the logged-out
        // label.
        val nickname = me.findViewById<TextView>(R.id.tvNickname)
        assertEquals(user.nickName, nickname.text.toString())
        shown<LogoutDialog>().binding.tvOk.performClick()
        waitUntil { nickname.text.toString() == "请登录" }
        assertNull(UserSession.getInstance())
        assertNull(storedUser())
    }
}
