/*
 * Shows the user's favorites as a three-column grid with pull-to-refresh and load-more. The
 * gestures call FeedViewModel.refresh, with true for a refresh and false for the next page, and
 * autoRefresh starts the first load. Items go through ListLoadCallback into collectAdapter and the
 * empty view. uiState goes through RefreshStateCallback to close the refresh or load-more
 * animation.
 */
package com.example.shortplay.ui.activity

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.GridLayoutManager
import com.example.shortplay.databinding.LayoutRefreshLikeTitleBinding
import app.home.MvAdapter
import app.ui.dp
import app.ui.launchRepeatedOnCreated
import app.ui.setOnInsetsChanged
import app.viewmodel.FeedViewModel

/**
 * 收藏列表
 */

class CollectActivity : MVVMActivity<LayoutRefreshLikeTitleBinding, FeedViewModel>() {
    /**
     * 页面适配器
     */
    val collectAdapter: MvAdapter by lazy {
        // Built lazily on first use in initView; tapping an item opens MvDetailsActivity with that
        // item's id and title.
        MvAdapter { id, title ->
            MvDetailsActivity.start(this, id, title)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.root.setOnInsetsChanged { topMargin, _ ->
            // 调整顶部栏marginTop
            binding.tvTitle.updateLayoutParams<ConstraintLayout.LayoutParams> {
                this.topMargin = topMargin
            }
        }
        binding.ivBack.setOnClickListener { finish() }
        binding.tvTitle.text = "我的收藏"
        binding.list.rv.run {
            // 调整rv左右边距
            setPadding(10.dp.toInt(), 0, 10.dp.toInt(), 0)
            // 设置布局样式和适配器
            layoutManager = GridLayoutManager(this@CollectActivity, 3)
            // Inside run, `this` is the RecyclerView, so the qualified reference is needed to pick
            // the activity's adapter.
            this.adapter = this@CollectActivity.collectAdapter
        }
        binding.list.sr.run {
            // 设置SmartRefreshLayout
            setOnRefreshListener { viewModel.refresh(true) }
            // false asks the view model to append the next page instead of reloading from the
            // start.
            setOnLoadMoreListener { viewModel.refresh(false) }
            // 手动刷新
            autoRefresh()
        }
        // 监听列表数据
        launchRepeatedOnCreated {
            viewModel.items.collect(ListLoadCallback(this@CollectActivity))
        }

        // 监听列表刷新完毕状态
        launchRepeatedOnCreated {
            viewModel.uiState.collect(
                RefreshStateCallback(this@CollectActivity)
            )
        }
    }
}
