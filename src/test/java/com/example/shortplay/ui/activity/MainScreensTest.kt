/*
 * Drives MainActivity and the screens it reaches under Robolectric against the test server: the
 * tab pager and the start-up dialogs, the update dialog's download and install, the home feed and
 * a category grid, and the About and web pages. Each test signs in as a guest or by phone number,
 * builds an activity, then waits on views, adapters, toasts or started intents. The update test
 * also runs its own local HTTP server. Its per-path responses drive the download through cancel,
 * error, truncated, unknown-length and destroyed-activity cases.
 */
package com.example.shortplay.ui.activity

import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.account.AccountRemoteSource
import app.dialogs.PhoneBindDialog
import app.dialogs.UpdateDialog
import app.dialogs.VipBeforeDialog
import app.home.HomeAdapter
import app.home.HomeFragment
import app.home.HomeListFragment
import app.home.MeFragment
import app.home.MvListFragment
import app.info.AppInfo
import com.example.shortplay.R
import com.google.android.material.tabs.TabLayout
import com.example.shortplay.model.local.model.UpdateAppModel
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import testutil.Screens.click
import testutil.Screens.guest
import testutil.Screens.idleFor
import testutil.Screens.login
import testutil.Screens.shown
import testutil.Screens.logout
import testutil.Screens.start
import testutil.Screens.started
import testutil.Screens.text
import testutil.Screens.waitUntil
import testutil.TestServer

/** Main's tabs and start-up dialogs, update, home and category lists, About and the web page. */
@RunWith(RobolectricTestRunner::class)
class MainScreensTest {
    @Before
    fun setUp() = start()

    @After
    fun tearDown() = logout()

    /**
     * setup takes the activity through create, start and resume, so its views and fragments exist
     * when it returns.
     */
    private fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Fragments attach after the tab click, so wait until HomeFragment has a view before handing
     * it back.
     */
    private fun MainActivity.home(): HomeFragment {
        click(R.id.ivHome)
        waitUntil { supportFragmentManager.fragments.any { it is HomeFragment && it.view != null } }
        return supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
    }

    /**
     * Same wait for a page fragment inside HomeFragment's child fragment manager; reified T lets
     * the is-check work at runtime.
     */
    private inline fun <reified T> HomeFragment.page(): T {
        waitUntil { childFragmentManager.fragments.any { it is T && it.view != null } }
        return childFragmentManager.fragments.first { it is T } as T
    }

    @Test
    fun mainOpensOnFindOffersVipToGuestsAndSwitchesTabs() {
        guest("main-device")
        val activity = main()
        val pager = activity.findViewById<ViewPager2>(R.id.vp)
        // Main opens on page 1, the find tab, not page 0; the me tab is page 2.
        assertEquals(1, pager.currentItem)
        assertTrue(activity.findViewById<View>(R.id.ivFind).isSelected)
        // A guest is offered the VIP dialog at start-up.
        shown<VipBeforeDialog>()
        activity.click(R.id.ivMe)
        assertEquals(2, pager.currentItem)
        assertFalse(activity.findViewById<View>(R.id.ivFind).isSelected)
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
    }

    @Test
    fun vipWithoutPhoneIsAskedToBindThePhone() {
        val user = guest("vip-device")
        // Pays for a plan by name and marks the order paid, then fetches the user again, so main
        // starts with a VIP guest who has no phone.
        runBlocking {
            AccountRemoteSource.pay("月卡会员")
            TestServer.markPaid(null)
            AccountRemoteSource.findUser(user.userId)
        }
        main()
        shown<PhoneBindDialog>().binding.ivPhoneBind.performClick()
        // The dialog's bind button opens login in bind mode.
        assertTrue(started(LoginActivity::class.java).getBooleanExtra("isBind", false))
    }

    @Test
    fun updateDialogDownloadsTheApkAndStartsItsInstall() {
        guest("update-device")
        // A low version code, so the start-up check offers the update dialog.
        AppInfo.versionCode = 1
        // As on a device, the public Download folder lies in external storage (the file provider's root).
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        // mkdirs creates the Download folder the downloads are written into.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs()
        main()
        val dialog = shown<UpdateDialog>()
        idleFor(600)
        dialog.findViewById<View>(R.id.tvOk)!!.performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var install: Intent? = null
        // nextStartedActivity removes each intent it returns, so keep draining until the VIEW
        // install intent turns up on a later idle.
        waitUntil {
            install = app.nextStartedActivity
            install?.action == Intent.ACTION_VIEW
        }
        assertEquals("application/vnd.android.package-archive", install!!.type)
        // The install intent is checked first, so wait here for the progress text to catch up to
        // 100%.
        waitUntil { dialog.findViewById<TextView>(R.id.tvProgress)!!.text.toString() == "100%" }
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val apk = File(downloads, "xiaoshijie_1.1.0.apk")
        // The saved file must match byte for byte what the test server serves for that version.
        assertTrue(apk.readBytes().contentEquals(URL(System.getProperty("shortplay.baseUrl") + "files/update-1.1.0.apk").readBytes()))

        // Cancel, an error status, a broken or unknown length, and an activity that goes mid-download.
        val release = CountDownLatch(1)
        // release holds the "slow" response after its first 1000 bytes until the test lets go;
        // served counts down once that handler has finished.
        val served = CountDownLatch(1)
        // Port 0 on loopback takes a free port. The cached pool keeps a held "slow" response from
        // blocking other requests.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            executor = Executors.newCachedThreadPool()
            createContext("/") { ex ->
                val name = ex.requestURI.path.substring(1)
                try {
                    // 404 with length -1 sends no body.
                    if (name == "missing") return@createContext ex.sendResponseHeaders(404, -1)
                    // "unknown" comes in chunks with no length; the others announce 2000 bytes.
                    ex.sendResponseHeaders(200, if (name == "unknown") 0 else 2000)
                    // Every other path sends 1000 of its 2000 bytes and flushes, so the client
                    // sees 50% before anything else arrives.
                    ex.responseBody.write(ByteArray(1000))
                    ex.responseBody.flush()
                    // Waits here while the test checks 50% and destroys the activity.
                    if (name == "slow") release.await()
                    // "broken" ends after half of them.
                    if (name != "broken") ex.responseBody.write(ByteArray(1000))
                } finally {
                    // Counts down in finally so the test's await returns even if a write throws
                    // after the client has gone.
                    if (name == "slow") served.countDown()
                    ex.close()
                }
            }
            start()
        }
        // A second main kept as a controller, so the slow case can destroy it mid-download.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Each dialog's model points at one path on the local server, and that name also ends up
        // in the file name (xiaoshijie_<name>.apk, as checked below). The dialog is shown and
        // idled before use.
        fun dialog(name: String, onCancel: () -> Unit = {}) =
            UpdateDialog(controller.get(), UpdateAppModel("http://127.0.0.1:${server.address.port}/$name", null, 0, 3, name), onCancel)
                .apply { show(); idleFor(600) }
        fun UpdateDialog.tap(id: Int) = findViewById<View>(id)!!.performClick()
        try {
            var cancelled = false
            // The no button runs the cancel callback.
            dialog("later") { cancelled = true }.tap(R.id.tvNo)
            assertTrue(cancelled)

            dialog("missing").tap(R.id.tvOk)
            // A 404 gives the same toast as the failed load in the home test and leaves no file
            // behind.
            waitUntil { ShadowToast.getTextOfLatestToast() == "网络异常，请稍后再试" }
            assertFalse(File(downloads, "xiaoshijie_missing.apk").exists())

            val broken = dialog("broken")
            // The toast count is taken first, so any new toast marks the end of the broken
            // download, whatever its text.
            val toasts = ShadowToast.shownToastCount()
            broken.tap(R.id.tvOk)
            waitUntil { ShadowToast.shownToastCount() > toasts }
            // After a short body the dialog returns to its first state: the ok button is back and
            // the progress bar is hidden.
            assertEquals(View.VISIBLE, broken.findViewById<View>(R.id.tvOk)!!.visibility)
            assertEquals(View.GONE, broken.findViewById<View>(R.id.clSeekbar)!!.visibility)

            dialog("unknown").tap(R.id.tvOk)
            waitUntil { app.nextStartedActivity?.action == Intent.ACTION_VIEW }
            // With no announced length, all 2000 bytes are still saved and the install starts.
            assertEquals(2000L, File(downloads, "xiaoshijie_unknown.apk").length())

            // The activity goes while a download runs: the download stops and no install starts.
            val slow = dialog("slow")
            slow.tap(R.id.tvOk)
            waitUntil { slow.findViewById<TextView>(R.id.tvProgress)!!.text.toString() == "50%" }
            // Destroys main while the response is held at 50%, then lets the rest through.
            controller.pause().stop().destroy()
            release.countDown()
            // served confirms the handler is done. The idle and the sleep give the download thread
            // and the main looper time to act, so a stray install would be caught by the check
            // below.
            served.await()
            idleFor(300)
            Thread.sleep(300)
            assertTrue(generateSequence { app.nextStartedActivity }.none { it.action == Intent.ACTION_VIEW })
        } finally {
            // Counting down again frees a held handler if an assertion failed first, so the server
            // can stop.
            release.countDown()
            server.stop(0)
        }
    }

    @Test
    fun homeShowsBannerHotBatchAndPagedCards() {
        login("13900000041")
        val home = main().home()
        val tabs = home.requireView().findViewById<TabLayout>(R.id.tl)
        // Titles are read from each tab's custom TextView, where the tab keeps its text.
        assertEquals(listOf("推荐", "都市", "古装"), (0 until tabs.tabCount).map { (tabs.getTabAt(it)!!.customView as TextView).text.toString() })
        val list = home.page<HomeListFragment>()
        // Item types as used below: 0 banner, 1 hot batch, 2 play card; the first page brings ten
        // cards.
        waitUntil { list.adapter.currentList.count { it.type == 2 } == 10 }
        assertEquals(listOf(1, 4), list.adapter.currentList.first { it.type == 0 }.banner!!.map { it.id })
        val hot = list.adapter.currentList.first { it.type == 1 }.chasing!!.map { it.id }
        val rv = list.requireView().findViewById<RecyclerView>(R.id.rv)
        // Position 1 is the hot-batch row, whose holder exists only after layout.
        waitUntil { rv.findViewHolderForAdapterPosition(1) != null }
        val change = (rv.findViewHolderForAdapterPosition(1) as HomeAdapter.HotHolder).binding
        change.change.performClick()
        waitUntil { list.adapter.currentList.first { it.type == 1 }.chasing!!.map { it.id } != hot }
        // One turn per tap: the spin ends once the new batch is in.
        waitUntil { change.ivChangeHot.animation == null }
        // A load-more that fails (no network) is retried on the same page.
        TestServer.stop()
        // With the server down, loadPage(false) is a load-more. Wait for its failure toast and for
        // isLoadMore to clear, so that the retry below asks for the same page again and reaches
        // twelve cards.
        list.viewModel.loadPage(false)
        waitUntil { ShadowToast.getTextOfLatestToast() == "网络异常，请稍后再试" && !list.viewModel.uiState.value.isLoadMore }
        TestServer.start()
        list.binding.sr.autoLoadMore()
        waitUntil { list.adapter.currentList.count { it.type == 2 } == 12 }
        // Twelve cards are the whole list, so load-more turns off.
        assertFalse(list.viewModel.uiState.value.enableLoadMore)
        // A shorter list, as a refresh may bring, meets the span lookup before the adapter's diff is done.
        list.viewModel.items.value = list.viewModel.items.value.take(2)
        assertEquals(1, (rv.layoutManager as GridLayoutManager).spanSizeLookup.getSpanSize(13))
    }

    @Test
    fun categoryTabRefreshesItsOwnGrid() {
        login("13900000042")
        val home = main().home()
        home.requireView().findViewById<TabLayout>(R.id.tl).getTabAt(1)!!.select()
        val grid = home.page<MvListFragment>()
        // Category 1 has six plays, all with categoryId 1, in one page, so load-more stays off.
        waitUntil { grid.adapter.currentList.size == 6 }
        assertTrue(grid.viewModel.items.value.all { it.categoryId == 1 })
        assertEquals(View.GONE, grid.binding.llEmpty.visibility)
        assertFalse(grid.viewModel.uiState.value.isEnableLoadMore)
    }

    @Test
    fun aboutShowsTheVersionSaysLatestAndWebPagesTakeAgreementTitles() {
        guest("about-device")
        AppInfo.versionName = "1.0"
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals("1.0", about.text(R.id.tvVersion))
        about.click(R.id.tvUpdate)
        waitUntil { ShadowToast.getTextOfLatestToast() == "当前已是最新版本" }
        about.click(R.id.tvYs)
        val url = started(WebActivity::class.java).getStringExtra("url")
        // The privacy link in About opens WebActivity on the agreement page.
        assertTrue(url!!.endsWith("/agreement/privacy-6-18.html"))
        val main = main()
        main.click(R.id.ivMe)
        waitUntil { main.supportFragmentManager.fragments.any { it is MeFragment && it.view != null } }
        idleFor(600)
        main.supportFragmentManager.fragments.first { it is MeFragment }.requireView().findViewById<View>(R.id.tvAgreement).performClick()
        // The intent the me tab started is fed to a fresh WebActivity, whose title comes from it.
        // Its url differs from the one About opened.
        val web = Robolectric.buildActivity(WebActivity::class.java, started(WebActivity::class.java)).setup().get()
        assertEquals("隐私协议", web.text(R.id.tvTitle))
        assertNotEquals(url, web.intent.getStringExtra("url"))
    }
}
