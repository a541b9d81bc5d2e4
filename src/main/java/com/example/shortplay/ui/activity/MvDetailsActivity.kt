/*
 * Opens the episode player for one MV, using the id, title, first episode and resume time passed
 * as intent extras. Two coroutines collect the view model's loading flag and episode list. The
 * loading flag drives the loading indicator and gates the empty view. A non-empty list is wrapped
 * with the id and title and handed to the episode view. The load is requested only after both
 * collectors are launched. On destroy, the view's current time is passed to the history recorder.
 */
package com.example.shortplay.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.HistoryRecorder
import app.core.LoggerKt.loggerOf
import app.ui.launchInScope
import app.ui.runIfLoggedIn
import app.ui.setOnInsetsChanged
import app.ui.onClick
import app.ui.startActivityWithExtras
import app.viewmodel.MvEpisodesViewModel
import com.example.shortplay.databinding.ActivityMvDetailsBinding
import app.model.EpisodeList

class MvDetailsActivity : MVVMActivity<ActivityMvDetailsBinding, MvEpisodesViewModel>() {
    /**
     * -1 means the extra was missing, and initView then returns before any subscription or load
     * happens.
     */
    private var mvId: Int = -1
    override fun initView(savedInstanceState: Bundle?) {
        mvId = intent.getIntExtra("mvId", -1)
        if (mvId == -1) {
            loggerOf(this).d("No MV ID was obtained")
            return
        }
        // Moves the back button below the top inset; reassigning layoutParams makes the view apply
        // the changed margin.
        binding.root.setOnInsetsChanged { top, _ ->
            binding.llBack.layoutParams =                 (binding.llBack.layoutParams as ConstraintLayout.LayoutParams).apply {
                this.topMargin = top
            }
        }

        binding.llBack.onClick {
            finish()
        }

        // initPosition is decremented, so 3 gives index 2, and the default -1 gives -2, which
        // skips seeking. currentTime is in seconds and is multiplied by 1000, so 15 becomes 15000.
        val index = intent.getIntExtra("initPosition", -1) - 1
        val seek = intent.getIntExtra("currentTime", -1)
        if (index > -1 && seek > 0) {
            binding.auiEpisodeView.seekTo(index, seek * 1000, false)
        }

        // 订阅 Loading 状态并更新 UI
        launchInScope {
            viewModel.isLoading.collect { isLoading ->
                setLoading(isLoading)
            }
        }

        // 订阅剧集列表并更新 UI
        launchInScope {
            viewModel.episodes.collect { episodes ->
                if (!viewModel.isLoading.value) {
                    binding.llEmpty.visibility =
                        if (episodes.isEmpty()) View.VISIBLE else View.GONE
                }

                // An empty list is never passed to the view, so whatever data it already shows
                // stays.
                if (episodes.isNotEmpty()) {
                    binding.auiEpisodeView.setData(EpisodeList().apply {
                        // The qualified this is needed because EpisodeList's own mvId shadows the
                        // activity field inside apply.
                        mvId = this@MvDetailsActivity.mvId.toString()
                        title = intent.getStringExtra("title")
                        this.episodes = episodes
                    }, true)
                }

            }
        }
        viewModel.loadEpisodes(mvId)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Only an array with at least two entries whose second value exceeds 10 is recorded; for
        // example, a second value of 8 is dropped.
        val currentTime = binding.auiEpisodeView.currentTime
        if (currentTime != null && currentTime.size >= 2) {
            if (currentTime[1] > 10) {
                HistoryRecorder.record(currentTime[0], currentTime[1])
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The flag is set on pause and cleared on resume, so the episode view knows whether the
        // activity is in the foreground.
        binding.auiEpisodeView.onBackground = true
    }

    override fun onResume() {
        super.onResume()
        binding.auiEpisodeView.onBackground = false
    }

    companion object {
        /**
         *
         *  @param context 启动参数：上下文环境
         *  @param mvId 启动参数：MV ID
         *  @param title 启动参数：MV 标题
         *  @param initPosition  启动参数：首次播放位置
         *  @param currentTime 启动参数：播放进度，单位秒
         */
        fun start(
            context: Context,
            mvId: Int,
            title: String,
            initPosition: Int = -1,
            currentTime: Int = -1
        ) {
            // The default -1 values make initView skip seeking.
            context.runIfLoggedIn {
                context.startActivityWithExtras(
                    MvDetailsActivity::class.java,
                    "mvId" to mvId,
                    "title" to title,
                    "initPosition" to initPosition,
                    "currentTime" to currentTime
                )
            }
        }
    }
}
