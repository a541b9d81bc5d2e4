package com.example.shortplay.ui.view.videopisode.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.model.EpisodeVideoInfo
import com.example.shortplay.databinding.IlrViewVideoDetailBinding

/**
 * Title and description of the page's episode.
 */
class AUIVideoDetailComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val binding = IlrViewVideoDetailBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(item: EpisodeVideoInfo) {
        binding.tvTitle.text = item.title
        binding.tvDescription.text = item.description
    }
}
