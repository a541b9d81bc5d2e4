/*
 * Shows liked items in a three-column grid through MvAdapter, and opens MvDetailsActivity with an
 * item's id and title on tap. initView sets up the inset margin, back button, list, and the
 * listeners that call loadPage(true) or loadPage(false). It then collects viewModel.items and
 * uiState into LikeListCollector and LikeRefreshCollector, which update likeAdapter and binding.
 */
package com.example.shortplay.ui.activity

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.example.shortplay.databinding.LayoutRefreshLikeTitleBinding
import app.home.MvAdapter
import app.ui.dp
import app.ui.launchRepeatedOnCreated
import app.ui.setOnInsetsChanged
import app.viewmodel.LikeViewModel

class LikeActivity : MVVMActivity<LayoutRefreshLikeTitleBinding, LikeViewModel>() {
    /**
     * .value is read at once, so the adapter is built when the activity is constructed, before
     * initView and the collectors use it.
     */
    val likeAdapter = lazy {
        MvAdapter { id, title ->
            MvDetailsActivity.start(this@LikeActivity, id, title)
        }
    }.value
    override fun initView(savedInstanceState: Bundle?) {
        //设置监听状态栏高度改变
        binding.root.setOnInsetsChanged(onHeightChanged = { topMargin, _ ->
            val params = binding.tvTitle.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = topMargin
            binding.tvTitle.layoutParams = params
        })
        binding.ivBack.setOnClickListener { finish() }
        binding.tvTitle.text = "我的点赞"
        //初始化rv
        binding.list.rv.apply {
            //设置间隔
            setPadding(10.dp.toInt(), 0, 10.dp.toInt(), 0)
            layoutManager = GridLayoutManager(this@LikeActivity, 3)
            adapter = likeAdapter
        }
        //初始化SmartRefreshLayout
        binding.list.sr.apply {
            setOnRefreshListener { viewModel.loadPage(true) }
            setOnLoadMoreListener { viewModel.loadPage(false) }
            autoRefresh()
        }
        //加载mv列表
        launchRepeatedOnCreated {
            viewModel.items.collect(LikeListCollector(this@LikeActivity))
        }
        //加载刷新状态
        launchRepeatedOnCreated {
            viewModel.uiState.collect(LikeRefreshCollector(this@LikeActivity))
        }
    }
}
