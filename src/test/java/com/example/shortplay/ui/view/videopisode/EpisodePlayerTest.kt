/*
 * Exercises the episode list view that plays video in MainActivity's find feed and on
 * MvDetailsActivity, under Robolectric against the test server. Tests read the list's currentTime,
 * whose first value is the id playing (1 and 2 in the feed, 101 to 103 on details) and whose
 * second is the position, and they wait until it changes. They cover likes and collects reported
 * as pages start and stop, recreate and destroy during playback, resuming a saved episode and
 * recording it to history, the episode picker, and the VIP sheet holding back a VIP episode until
 * payment.
 */
package com.example.shortplay.ui.view.videopisode

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.account.AccountRemoteSource
import app.account.InteractionRepository
import app.dialogs.EpisodeDialog
import app.dialogs.VipDialog
import app.info.UserHelperKt.isVip
import com.example.shortplay.R
import com.example.shortplay.ui.activity.HistoryActivity
import com.example.shortplay.ui.activity.MainActivity
import com.example.shortplay.ui.activity.MvDetailsActivity
import com.example.shortplay.ui.view.videopisode.view.AUIVideoEpisodeListView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import testutil.Screens
import testutil.Screens.login
import testutil.Screens.waitUntil
import testutil.TestServer

@RunWith(RobolectricTestRunner::class)
class EpisodePlayerTest {
    @Before
    fun setUp() {
        Screens.start()
    }

    @After
    fun tearDown() {
        Screens.logout()
    }

    /**
     * Opens details for play 1. With -1 for both extras no resume point is given, and episode 101
     * plays.
     */
    private fun details(initPosition: Int = -1, currentTime: Int = -1): ActivityController<MvDetailsActivity> {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MvDetailsActivity::class.java)
            .putExtra("mvId", 1).putExtra("title", "逆风而行")
            .putExtra("initPosition", initPosition).putExtra("currentTime", currentTime)
        return Robolectric.buildActivity(MvDetailsActivity::class.java, intent).setup()
    }

    /**
     * Finds the list view in whichever activity the controller holds: the feed in main or the
     * details screen.
     */
    private val ActivityController<*>.episodes: AUIVideoEpisodeListView
        get() = get().findViewById(R.id.auiEpisodeView)

    /**
     * Root view of the page at a position; !! fails if that page is not laid out yet.
     */
    private fun AUIVideoEpisodeListView.page(position: Int) =
        findViewById<RecyclerView>(R.id.recyclerview).findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun findPlaysTheFeedAndReportsLikeAndCollectOnPlayStartAndStop() {
        login("13900000101")
        val list = Robolectric.buildActivity(MainActivity::class.java).setup().episodes
        // currentTime is null until playback starts, hence the safe call.
        waitUntil { list.currentTime?.get(0) == 1 }
        assertEquals("逆风而行", list.page(0).findViewById<TextView>(R.id.tvTitle).text)
        // Play 1 is liked, play 2 collected; leaving a page reports its collect state, starting one
        // its like state.
        list.page(0).findViewById<View>(R.id.layoutLike).performClick()
        // Scrolling to page 1 stops page 0 and starts page 1. idleFor inside the wait lets the
        // smooth scroll advance.
        list.findViewById<RecyclerView>(R.id.recyclerview).smoothScrollToPosition(1)
        waitUntil { Screens.idleFor(50); list.currentTime?.get(0) == 2 }
        list.page(1).findViewById<View>(R.id.layoutCollect).performClick()
        list.findViewById<RecyclerView>(R.id.recyclerview).smoothScrollToPosition(0)
        waitUntil { Screens.idleFor(50); list.currentTime?.get(0) == 1 }
        // Reports can lag the scroll, so wait until fetchList holds only play 1, the like;
        // fetchPage then holds play 2, the collect.
        waitUntil { runBlocking { InteractionRepository.fetchList().data.map { it.id } } == listOf(1) }
        assertEquals(listOf(2), runBlocking { InteractionRepository.fetchPage().data.map { it.id } })
    }

    @Test
    fun mainRecreatedOrFinishedWhileTheFeedPlaysDoesNotCrash() {
        login("13900000105")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil { main.episodes.currentTime?.get(0) == 1 }
        // Both recreate and destroy during playback must pass without throwing; the feed comes
        // back on play 1.
        main.recreate()
        waitUntil { main.episodes.currentTime?.get(0) == 1 }
        main.pause().stop().destroy()
    }

    @Test
    fun detailsResumesTheSavedEpisodeAndRecordsProgressForHistory() {
        login("13900000102")
        val controller = details(initPosition = 2, currentTime = 15)
        // initPosition 2 and currentTime 15 resume on 102, the second episode, at 15 seconds.
        waitUntil { controller.episodes.currentTime?.toList() == listOf(102, 15) }
        assertEquals(View.GONE, controller.get().findViewById<View>(R.id.llEmpty).visibility)
        controller.pause().stop().destroy()

        // Progress reaches history only after the screen is torn down, so wait for it. The row
        // then reads episode 2 at 00:15.
        waitUntil { runBlocking { InteractionRepository.fetchHistory().data }.isNotEmpty() }
        val history = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        val rows = history.findViewById<RecyclerView>(R.id.rv)
        waitUntil { Screens.idleFor(100); rows.findViewHolderForAdapterPosition(0) != null }
        val row = rows.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("第2集   已看00:15", row.findViewById<TextView>(R.id.tvContent).text.toString())
    }

    @Test
    fun episodePickerMovesPlaybackToTheChosenEpisode() {
        login("13900000103")
        val list = details().episodes
        waitUntil { list.currentTime?.get(0) == 101 }
        // vBar opens the episode picker dialog.
        list.page(0).findViewById<View>(R.id.vBar).performClick()
        val picker = ShadowDialog.getLatestDialog() as EpisodeDialog
        waitUntil { picker.binding.rv.findViewHolderForAdapterPosition(1) != null }
        Screens.idleFor(600)
        // Picking position 1 plays 102 and closes the picker.
        picker.binding.rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitUntil { list.currentTime?.get(0) == 102 }
        assertFalse(picker.isShowing)
    }

    @Test
    fun vipEpisodeOpensTheVipSheetUntilTheUserIsVip() {
        val user = login("13900000104")
        // For this non-VIP user, episode position 3 opens the VIP sheet, and nothing plays, so
        // currentTime stays null.
        val list = details(initPosition = 3, currentTime = 20).episodes
        waitUntil { ShadowDialog.getLatestDialog() is VipDialog }
        assertNull(list.currentTime)

        // Pays the config's first plan, marks it paid and fetches the user again, then waits for
        // isVip.
        runBlocking { AccountRemoteSource.pay(AccountRemoteSource.fetchConfig().data.first().productName) }
        TestServer.markPaid(null)
        runBlocking { AccountRemoteSource.findUser(user.userId) }
        waitUntil { isVip() }
        // Page 2 now plays 103 instead of opening the sheet.
        list.page(2).performClick()
        waitUntil { list.currentTime?.get(0) == 103 }
    }
}
