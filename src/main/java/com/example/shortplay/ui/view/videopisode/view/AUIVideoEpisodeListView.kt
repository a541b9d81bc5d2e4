package com.example.shortplay.ui.view.videopisode.view

import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.model.EpisodeList
import app.model.EpisodeVideoInfo
import app.ui.isVipOrToPay
import com.example.shortplay.databinding.AuiVideoListViewBinding
import com.example.shortplay.databinding.IlrViewEpisodeItemBinding
import com.example.shortplay.databinding.LayoutRecyclerViewItemBinding

/**
 * Refreshable vertical list with one page per episode, paged by a PagerSnapHelper. One MediaPlayer
 * plays the current page; an episode marked VIP starts only through Context.isVipOrToPay.
 */
class AUIVideoEpisodeListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface OnRefreshListener {
        fun onRefresh()
        fun onLoadMore()
    }

    interface OnInteractiveEventListener {
        /** A tap on the page, which also pauses or resumes it. */
        fun onClick()
        fun onSelected(item: EpisodeVideoInfo)
        /** Playback of the item started; isLiked is its like state. */
        fun onPlayStart(item: EpisodeVideoInfo, isLiked: Boolean)
        /** Playback of the item ended as its page was left; the flag is its collect state. */
        fun onPlayStop(item: EpisodeVideoInfo, isLiked: Boolean)
    }

    private val binding = AuiVideoListViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val layoutManager = LinearLayoutManager(context)
    private val progressHandler = Handler(Looper.getMainLooper())
    private var data = EpisodeList()
    private var refreshListener: OnRefreshListener? = null
    private var eventListener: OnInteractiveEventListener? = null
    private var current = -1
    private var pendingPosition = 0
    private var pendingSeek = 0
    private var player: MediaPlayer? = null
    private var playing: EpisodeVideoInfo? = null
    private var prepared = false
    private var started = false
    private var userPaused = false
    private var playedMs = 0

    /** True pauses the player (screen in the background); false resumes it. */
    var onBackground = false
        @JvmName("updateOnBackground") set(value) {
            field = value
            if (value) pause() else resume()
        }

    fun setOnBackground(background: Boolean) {
        onBackground = background
    }

    /** The playing episode's id and the seconds played in it, or null when none has played. */
    val currentTime: IntArray?
        get() = playing?.let { intArrayOf(it.id, position() / 1000) }

    private val tick = object : Runnable {
        override fun run() {
            val mp = player ?: return
            playedMs = mp.currentPosition
            holderAt(current)?.showProgress(playedMs, mp.duration)
            progressHandler.postDelayed(this, 500)
        }
    }

    private val adapter = object : RecyclerView.Adapter<PageHolder>() {
        override fun getItemCount() = data.episodes.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            PageHolder(LayoutRecyclerViewItemBinding.inflate(LayoutInflater.from(context), parent, false))
        override fun onBindViewHolder(holder: PageHolder, position: Int) = holder.bind(position)
    }

    init {
        binding.recyclerview.layoutManager = layoutManager
        binding.recyclerview.adapter = adapter
        PagerSnapHelper().attachToRecyclerView(binding.recyclerview)
        binding.recyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val position = layoutManager.findFirstCompletelyVisibleItemPosition()
                if (newState == RecyclerView.SCROLL_STATE_IDLE && position != RecyclerView.NO_POSITION && position != current) {
                    select(position, 0)
                }
            }
        })
        binding.refresh.isEnabled = false
        binding.refresh.setOnRefreshListener { refreshListener?.onRefresh() }
    }

    fun setOnRefreshListener(listener: OnRefreshListener) {
        refreshListener = listener
        binding.refresh.isEnabled = true
    }

    fun setOnInteractiveEventListener(listener: OnInteractiveEventListener) {
        eventListener = listener
    }

    /**
     * Shows the list. A list that still holds the current episode at its place (a page added by
     * load-more) keeps playing; any other moves to the position asked for by show or seekTo.
     */
    fun setData(list: EpisodeList, isRefresh: Boolean) {
        binding.refresh.isRefreshing = false
        data = list
        adapter.notifyDataSetChanged()
        if (isRefresh || list.episodes.getOrNull(current)?.selected != true) {
            seekTo(pendingPosition, pendingSeek, onBackground)
        }
    }

    fun show(position: Int, seek: Int, background: Boolean) = seekTo(position, seek, background)

    /**
     * Moves to the zero-based position and plays from seek (milliseconds). Before the data has
     * arrived the move waits for setData. background is the new onBackground.
     */
    fun seekTo(position: Int, seek: Int, background: Boolean) {
        pendingPosition = position
        pendingSeek = seek
        onBackground = background
        if (position !in data.episodes.indices) return
        pendingPosition = 0
        pendingSeek = 0
        binding.recyclerview.scrollToPosition(position)
        select(position, seek)
    }

    override fun onDetachedFromWindow() {
        // The view goes with its screen: release the player without reporting to a listener that may be gone.
        started = false
        stop()
        super.onDetachedFromWindow()
    }

    private fun select(position: Int, seek: Int) {
        stop()
        playing = null
        data.episodes.getOrNull(current)?.selected = false
        current = position
        val item = data.episodes[position]
        item.selected = true
        eventListener?.onSelected(item)
        if (position == data.episodes.lastIndex) refreshListener?.onLoadMore()
        start(item, seek)
    }

    private fun start(item: EpisodeVideoInfo, seek: Int) {
        if (item.vip > 0) context.isVipOrToPay { play(item, seek) } else play(item, seek)
    }

    private fun play(item: EpisodeVideoInfo, seek: Int) {
        playing = item
        playedMs = seek
        userPaused = false
        player = MediaPlayer().apply {
            holderAt(current)?.surface?.holder?.takeIf { it.surface?.isValid == true }?.let { setDisplay(it) }
            setOnPreparedListener {
                prepared = true
                if (seek > 0) it.seekTo(seek)
                resume()
            }
            setDataSource(item.videoUrl ?: item.mvUrl)
            prepareAsync()
        }
    }

    private fun resume() {
        val mp = player ?: return
        val item = playing ?: return
        if (!prepared || onBackground || userPaused || mp.isPlaying) return
        mp.start()
        progressHandler.post(tick)
        if (!started) {
            started = true
            eventListener?.onPlayStart(item, item.praised)
        }
    }

    private fun pause() {
        val mp = player ?: return
        progressHandler.removeCallbacks(tick)
        if (!prepared) return
        if (mp.isPlaying) mp.pause()
        playedMs = mp.currentPosition
    }

    private fun stop() {
        val mp = player ?: return
        pause()
        mp.release()
        player = null
        prepared = false
        val item = playing
        if (started && item != null) eventListener?.onPlayStop(item, item.favorite)
        started = false
    }

    private fun togglePause() {
        if (player == null) {
            data.episodes.getOrNull(current)?.let { start(it, 0) }
            return
        }
        userPaused = !userPaused
        if (userPaused) pause() else resume()
        holderAt(current)?.page?.ivPlay?.isVisible = userPaused
    }

    private fun position() = player?.takeIf { prepared }?.currentPosition ?: playedMs

    private fun holderAt(position: Int) = binding.recyclerview.findViewHolderForAdapterPosition(position) as? PageHolder

    private inner class PageHolder(val page: LayoutRecyclerViewItemBinding) : RecyclerView.ViewHolder(page.root) {
        val surface = SurfaceView(context)
        val layer = IlrViewEpisodeItemBinding.inflate(LayoutInflater.from(context), page.fmRoot, true)

        init {
            page.fmRoot.addView(surface, 0)
            // The player draws on the current page's surface while it exists.
            surface.holder.addCallback(object : SurfaceHolder.Callback {
                override fun surfaceCreated(holder: SurfaceHolder) {
                    if (bindingAdapterPosition == current) player?.setDisplay(holder)
                }

                override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

                override fun surfaceDestroyed(holder: SurfaceHolder) {
                    if (bindingAdapterPosition == current) player?.setDisplay(null)
                }
            })
            page.root.setOnClickListener {
                togglePause()
                eventListener?.onClick()
            }
            page.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

                override fun onStartTrackingTouch(seekBar: SeekBar) {}

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    if (bindingAdapterPosition == current && prepared) player?.seekTo(seekBar.progress)
                }
            })
        }

        fun bind(position: Int) {
            val item = data.episodes[position]
            // A drama's name and episode number head its pages; feed pages leave both empty.
            page.tvAuthor.text = data.title
            page.tvVideoTitle.text = data.mvId?.let { "第${position + 1}集" }
            page.ivPlay.isVisible = position == current && userPaused
            showProgress(0, 0)
            layer.vDetail.bind(item)
            layer.vInteractive.bind(item)
            // The feed's pages are single items of different dramas, so only a drama has the bar.
            layer.vBar.isVisible = data.mvId != null
            layer.vBar.bind(data, position) { seekTo(it, 0, onBackground) }
        }

        fun showProgress(ms: Int, duration: Int) {
            page.seekbar.max = duration
            page.seekbar.progress = ms
            page.tvPlayTime.text = String.format("%02d:%02d / %02d:%02d", ms / 60000, ms / 1000 % 60, duration / 60000, duration / 1000 % 60)
        }
    }
}
