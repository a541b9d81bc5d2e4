package com.example.shortplay.ui.view.videopisode.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.dialogs.EpisodeDialog
import app.model.EpisodeItem
import app.model.EpisodeList
import com.example.shortplay.databinding.IlrViewEpisodeBarBinding

/**
 * Episode bar of a drama's page: a tap opens EpisodeDialog, tvNext moves to the next episode; both
 * hand the zero-based index to onChosen.
 */
class AUIEpisodeBarComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val binding = IlrViewEpisodeBarBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(data: EpisodeList, position: Int, onChosen: (Int) -> Unit) {
        binding.tvHit.text = "选集 · 共${data.episodes.size}集"
        binding.tvNext.isVisible = position < data.episodes.lastIndex
        binding.tvNext.setOnClickListener { onChosen(position + 1) }
        setOnClickListener {
            val items = data.episodes.map { EpisodeItem(it.id, it.vip) }
            EpisodeDialog(context, data.title, position, items) { index: Any? -> onChosen(index as Int) }.show()
        }
    }
}
