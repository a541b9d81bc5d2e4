/*
 * Drives the likes, collections and history activities under Robolectric against the test server,
 * each test logging in with a number no other test uses before building an activity and waiting on
 * its adapter. The lists page by ten. Twelve likes show ten rows, then twelve after a load-more
 * that also turns load-more off. Eleven history rows show ten, then eleven. The history test also
 * checks the row caption, and that tapping a row opens the details screen at the saved episode and
 * second.
 */
package com.example.shortplay.ui.activity

import android.view.View
import app.account.InteractionRepository
import com.example.shortplay.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testutil.Screens.login
import testutil.Screens.logout
import testutil.Screens.start
import testutil.Screens.started
import testutil.Screens.waitUntil

/** The likes, collections and history lists. */
@RunWith(RobolectricTestRunner::class)
class ListScreensTest {
    @Before
    fun setUp() = start()

    @After
    fun tearDown() = logout()

    @Test
    fun collectionsShowTheEmptyViewAndLikesPageThroughTheLikedPlays() {
        login("13900000061")
        val collect = Robolectric.buildActivity(CollectActivity::class.java).setup().get()
        // A fresh account has no collections, so the empty view has to appear before any likes are
        // added.
        waitUntil { collect.binding.list.llEmpty.visibility == View.VISIBLE }
        runBlocking { (1..12).forEach { InteractionRepository.sendLike(it, 1) } }
        val like = Robolectric.buildActivity(LikeActivity::class.java).setup().get()
        waitUntil { like.likeAdapter.itemCount == 10 }
        assertEquals(View.GONE, like.binding.list.llEmpty.visibility)
        like.binding.list.sr.autoLoadMore()
        waitUntil { like.likeAdapter.itemCount == 12 }
        assertFalse(like.viewModel.uiState.value.enableLoadMore)
    }

    @Test
    fun historyShowsEpisodeAndTimeWatchedPagesAndResumesThere() {
        login("13900000062")
        // data[1] is each play's second episode and 125 is the seconds watched. So the row reads
        // episode 2 at 02:05 (125 = 2 × 60 + 5), and the details intent carries initPosition 2 and
        // currentTime 125.
        runBlocking { (1..11).forEach { InteractionRepository.addHistory(InteractionRepository.fetchById(it).data[1].id, 125) } }
        val activity = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        waitUntil { activity.historyAdapter.itemCount == 10 }
        activity.binding.list.sr.autoLoadMore()
        waitUntil { activity.historyAdapter.itemCount == 11 }
        val row = activity.historyAdapter.currentList.first()
        // A row's holder exists only after a layout pass, so wait for it before casting and
        // reading its text.
        waitUntil { activity.binding.list.rv.findViewHolderForAdapterPosition(0) != null }
        val holder = activity.binding.list.rv.findViewHolderForAdapterPosition(0) as HistoryActivity.HistoryAdapter.HistoryViewHolder
        assertEquals("第2集   已看02:05", holder.binding.tvContent.text.toString())
        holder.binding.root.performClick()
        val intent = started(MvDetailsActivity::class.java)
        assertEquals(listOf(row.shortPlayId, 2, 125), listOf(intent.getIntExtra("mvId", 0), intent.getIntExtra("initPosition", 0), intent.getIntExtra("currentTime", 0)))
    }
}
