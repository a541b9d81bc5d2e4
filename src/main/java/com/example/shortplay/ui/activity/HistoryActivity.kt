/*
 * Shows the user's watch history. HistoryAdapter renders MvHistoryModel rows and passes a tapped
 * row to a callback that opens MvDetailsActivity with that row's episode and playedAt. initView
 * sets the title's inset margin and the back button, then wires the list and the refresh and
 * load-more listeners, and calls autoRefresh. Two coroutines started with launchRepeatedOnCreated
 * collect the view model's items and UI state into HistoryListCollector and
 * HistoryRefreshCollector. Those collectors write back into historyAdapter and binding, so both
 * must exist before collection starts.
 */
package com.example.shortplay.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.example.shortplay.databinding.ItemhistoryBinding
import com.example.shortplay.databinding.LayoutRefreshLikeTitleBinding
import com.example.shortplay.model.local.model.MvHistoryModel
import image.ImageOption
import app.ui.dp
import app.ui.launchRepeatedOnCreated
import app.ui.loadImage
import app.ui.setOnInsetsChanged
import app.ui.onClick
import app.viewmodel.HistoryViewModel

/**
 * 观看历史界面
 */
class HistoryActivity : MVVMActivity<LayoutRefreshLikeTitleBinding, HistoryViewModel>() {
    /**
     * The click callback is supplied at construction and called by every bound row. Being inner
     * classes, the adapter and its holders can reach the activity.
     */
    inner class HistoryAdapter(val callBacks: (MvHistoryModel) -> Unit) :
        ListAdapter<MvHistoryModel, HistoryAdapter.HistoryViewHolder>(
            object : DiffUtil.ItemCallback<MvHistoryModel>() {
                /**
                 * areContentsTheSame treats two rows as unchanged only when the models are equal as a whole.
                 */
                override fun areContentsTheSame(
                    oldItem: MvHistoryModel,
                    newItem: MvHistoryModel
                ): Boolean {
                    return oldItem == newItem
                }
                /**
                 * areItemsTheSame treats two rows as the same entry when their ids match, even if other fields
                 * differ.
                 */
                override fun areItemsTheSame(
                    oldItem: MvHistoryModel,
                    newItem: MvHistoryModel
                ): Boolean {
                    return oldItem.id == newItem.id
                }
            }) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
            return HistoryViewHolder(parent)
        }

        override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
            holder.bind(getItem(position))
        }

        // The binding is inflated against parent without attaching to it, because RecyclerView
        // adds the holder's root itself.
        inner class HistoryViewHolder(
            parent: ViewGroup,
            val binding: ItemhistoryBinding = ItemhistoryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        ) : RecyclerView.ViewHolder(binding.root) {

            fun bind(item: MvHistoryModel) = binding.run {
                sivCover.loadImage(item.picUrl, ImageOption.COVER.placeholder)
                tvTitle.text = item.title
                // playedAt is split by 60 into two zero-padded fields, so 125 shows as 02:05. A
                // value of 6000 or more widens the first field past two digits.
                tvContent.text =
                    String.format(
                        "第" + item.episode + "集   已看%02d:%02d",
                        item.playedAt / 60,
                        item.playedAt % 60
                    )
                // The listener is replaced on every bind, so a recycled row always calls back with
                // the item it currently shows.
                root.onClick {
                    callBacks(item)
                }
            }
        }
    }

    /**
     * episode is converted with toInt before it is passed on, together with shortPlayId, title and
     * playedAt.
     */
    val historyAdapter = HistoryAdapter {
        //播放视频
        MvDetailsActivity.start(
            this@HistoryActivity,
            it.shortPlayId,
            it.title,
            it.episode.toInt(),
            it.playedAt
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The first inset value becomes the title's top margin. The layout params are assigned
        // back so the new margin takes effect.
        binding.root.setOnInsetsChanged { topMargin, _ ->
            val params = binding.tvTitle.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = topMargin
            binding.tvTitle.layoutParams = params
        }
        binding.ivBack.setOnClickListener { finish() }
        binding.tvTitle.text = "观看历史"
        //初始化rv
        binding.list.rv.apply {
            //设置间隔
            setPadding(10.dp.toInt(), 0, 10.dp.toInt(), 0)
            layoutManager = LinearLayoutManager(this@HistoryActivity)
            adapter = historyAdapter
        }
        //初始化SmartRefreshLayout
        binding.list.sr.apply {
            // Pull-to-refresh passes true and load-more passes false to viewModel.refresh.
            // autoRefresh then triggers the first load.
            setOnRefreshListener { viewModel.refresh(true) }
            setOnLoadMoreListener { viewModel.refresh(false) }
            autoRefresh()
        }
        //加载mv列表
        launchRepeatedOnCreated {
            viewModel.getItems().collect(HistoryListCollector(this@HistoryActivity))
        }
        //加载刷新状态
        launchRepeatedOnCreated {
            viewModel.getUiState().collect(HistoryRefreshCollector(this@HistoryActivity))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
