/*
 * Checks the VIP center screen and the VIP bottom sheet under Robolectric against the test server.
 * The test sets PayTask's result status to choose how a payment ends. Both screens list three
 * plans and refuse to pay until the agreement box is checked. The sheet test then pays as a guest
 * and expects a success toast, user level 1 in the stored user flow, and the phone-bind dialog.
 */
package com.example.shortplay.ui.activity

import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountRemoteSource
import app.di.ServiceLocator
import app.dialogs.PhoneBindDialog
import app.dialogs.VipDialog
import app.ui.isVipOrToPay
import com.alipay.sdk.app.PayTask
import com.example.shortplay.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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
import vip.VipListAdapter

/** The VIP center and the VIP bottom sheet. */
@RunWith(RobolectricTestRunner::class)
class VipScreensTest {
    @Before
    fun setUp() = start()

    @After
    fun tearDown() {
        // The sheet test sets 9000, so the status is put back to 6001 to keep later tests from
        // inheriting it.
        PayTask.resultStatus = "6001"
        logout()
    }

    @Test
    fun vipCenterSelectsTheFirstPlanCaptionsTheBannerAndNeedsTheAgreement() {
        login("13900000051")
        val activity = Robolectric.buildActivity(VipCenterActivity::class.java).setup().get()
        val plans = activity.findViewById<RecyclerView>(R.id.rv).adapter as VipListAdapter
        waitUntil { plans.itemCount == 3 }
        // Only the first plan starts selected.
        assertEquals(listOf(true, false, false), plans.currentList.map { it.isSelected })
        waitUntil { activity.text(R.id.tvContent) == "会员抢先看全集" }
        activity.click(R.id.tvSure)
        // Without the agreement box checked, the pay button only shows this toast.
        assertEquals("请阅读并同意勾选会员协议", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun vipSheetPaysThenAsksAGuestToBindThePhone() {
        guest("sheet-device")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A guest who is not VIP gets the VIP sheet instead of the block running.
        main.isVipOrToPay { }
        val sheet = shown<VipDialog>()
        waitUntil { sheet.findViewById<RecyclerView>(R.id.rv)!!.adapter!!.itemCount == 3 }
        assertEquals("19.9", sheet.findViewById<android.widget.TextView>(R.id.tvPricePay)!!.text.toString())
        idleFor(600)
        sheet.findViewById<android.view.View>(R.id.tvSure)!!.performClick()
        assertEquals("请阅读并同意勾选会员协议", ShadowToast.getTextOfLatestToast())
        // A paid order is placed on the server and PayTask returns 9000, with which the tap below
        // ends in the success toast.
        runBlocking { AccountRemoteSource.pay("月卡会员") }
        TestServer.markPaid(null)
        PayTask.resultStatus = "9000"
        sheet.findViewById<CheckBox>(R.id.checkBox)!!.isChecked = true
        idleFor(600)
        sheet.findViewById<android.view.View>(R.id.tvSure)!!.performClick()
        val bind = shown<PhoneBindDialog>()
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast())
        // After payment the user in the flow has userLevel 1.
        assertEquals(1, runBlocking { ServiceLocator.get().userFlow().first() }?.userLevel)
        bind.binding.ivPhoneBind.performClick()
        assertTrue(started(LoginActivity::class.java).getBooleanExtra("isBind", false))
    }
}
