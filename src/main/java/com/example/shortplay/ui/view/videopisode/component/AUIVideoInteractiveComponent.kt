package com.example.shortplay.ui.view.videopisode.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.model.EpisodeVideoInfo
import com.example.shortplay.databinding.IlrViewVideoInteractiveBinding

/**
 * Like and collect buttons. A tap toggles the state kept on the item; the list view reports it when
 * playback starts and stops.
 */
class AUIVideoInteractiveComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val binding = IlrViewVideoInteractiveBinding.inflate(LayoutInflater.from(context), this, true)
    private var item: EpisodeVideoInfo? = null

    init {
        binding.layoutLike.setOnClickListener { item?.let { it.praised = !it.praised; bind(it) } }
        binding.layoutCollect.setOnClickListener { item?.let { it.favorite = !it.favorite; bind(it) } }
    }

    fun bind(item: EpisodeVideoInfo) {
        this.item = item
        binding.ivLike.isSelected = item.praised
        binding.tvLike.text = if (item.praised) "已点赞" else "点赞"
        binding.ivCollect.isSelected = item.favorite
        binding.tvCollect.text = if (item.favorite) "已收藏" else "收藏"
    }
}
