/*
 * Renders a home feed of HomeOneModel rows in a RecyclerView, where each row's type picks its
 * layout: 0 is a banner carousel, 1 is a block of chasing items in a nested three-column grid, and
 * any other value is a single video card. ListAdapter diffs each submitted list against the shown
 * one and binds every row through the holder whose class matches. Clicks on banners, nested items
 * and cards all go to callBacks with an id and a title. The hot block's change button starts a
 * rotation kept in currentAnimation and then calls changeHot, and the owner stops that rotation
 * through cancelAnimation.
 */
package app.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.RotateAnimation
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.info.RawRes
import app.ui.onClick
import app.ui.loadImage
import app.ui.rotateAnimation
import com.example.shortplay.databinding.ItemHomeBinding
import com.example.shortplay.databinding.ItemHomeHeaderBinding
import com.example.shortplay.databinding.ItemHomeHotBinding
import com.example.shortplay.model.local.model.BannerModel
import com.example.shortplay.model.local.model.HomeOneModel
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.RectangleIndicator

class HomeAdapter(
    val changeHot: () -> Unit,
    val callBacks: (Int, String) -> Unit
) : ListAdapter<HomeOneModel, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<HomeOneModel>() {
    /**
     * Decides whether a matched row must be rebound: any change in type, chasing list, banner list
     * or mvModel, each compared with equals, triggers a rebind.
     */
    override fun areContentsTheSame(oldItem: HomeOneModel, newItem: HomeOneModel): Boolean {
        return oldItem.type == newItem.type &&
                oldItem.chasing == newItem.chasing &&
                oldItem.banner == newItem.banner &&
                oldItem.mvModel == newItem.mvModel
    }

    /**
     * Rows of type 0 match each other whatever their contents, and so do rows of type 1, so a new
     * banner or hot row counts as an update of the old one and its holder is rebound in place
     * rather than removed and reinserted. Every other row matches only when the models are equal.
     */
    override fun areItemsTheSame(oldItem: HomeOneModel, newItem: HomeOneModel): Boolean {
        return if ((oldItem.type == 0 && newItem.type == 0) ||
            (oldItem.type == 1 && newItem.type == 1)) {
            oldItem.type == newItem.type
        } else {
            oldItem == newItem
        }
    }
}) {


    // Rotation started by the hot block's change button, kept so that cancelAnimation can stop it
    // later.
    var currentAnimation : RotateAnimation? = null

    // Cancels and clears the running rotation, and does nothing when none is running, so repeated
    // calls have no further effect.
    fun cancelAnimation() {
        currentAnimation?.cancel()
        currentAnimation = null
    }



    // The model's type is also the view type, so onCreateViewHolder's mapping decides the layout;
    // any value other than 0 or 1 gets MvHolder.
    override fun getItemViewType(position: Int): Int = getItem(position).type


    // Only one of the three safe casts succeeds for a given holder, so each row is bound once.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? MvHolder)?.bind(getItem(position))
        (holder as? HotHolder)?.bind(getItem(position))
        (holder as? BannerHolder)?.bind(getItem(position))

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                BannerHolder(parent)
            }
            1 -> {
                HotHolder(parent)

            }
            else -> {
                MvHolder(parent)
            }
        }

    }


    inner class BannerHolder(parent: ViewGroup,
                             val binding:ItemHomeHeaderBinding = ItemHomeHeaderBinding.inflate(
                                 LayoutInflater.from(parent.context), parent, false)): RecyclerView.ViewHolder(binding.root) {

        /**
         * Builds a fresh BannerItemAdapter and indicator on every bind, so a rebind after a diff
         * replaces the carousel pages with item.banner; a null list gives no pages.
         */
        fun bind(item: HomeOneModel) {
            val bannerAdapter = BannerItemAdapter(item.banner.orEmpty())
            bannerAdapter.setOnBannerListener { banner, position ->
                callBacks(banner.id, banner.title)
            }
            binding.banner.apply {
                setAdapter(bannerAdapter)
                setIndicator(RectangleIndicator(context))
            }

        }


        inner class BannerItemAdapter(list: List<BannerModel>) : BannerImageAdapter<
                BannerModel>(list) {
            override fun onBindView(
                holder: BannerImageHolder,
                data: BannerModel,
                position: Int,
                size: Int
            ) {
                holder.imageView.loadImage(data.cover, RawRes.DEFAULT_IMAGE)
            }
        }
    }

    inner class HotHolder(parent: ViewGroup,
                          val binding:ItemHomeHotBinding = ItemHomeHotBinding.inflate(
                              LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Per-holder flag: the click listener, the grid and the nested adapter are set up on the
         * first bind only, and later binds just submit the new chasing list to that adapter.
         */
        var loaded = false;

        fun bind(item: HomeOneModel) {
            if (!loaded) {
                loaded = true
                // The rotation is stored before changeHot runs, so cancelAnimation can reach it
                // once the reload is under way.
                binding.change.onClick {
                    currentAnimation =  binding.ivChangeHot.rotateAnimation()

                    changeHot()
                }


                // Three columns inside the hot block, separate from the outer grid's span count.
                binding.rvH.layoutManager = GridLayoutManager(binding.root.context, 3)
                val adapter = MvAdapter(callBacks).apply {
                    submitList(item.chasing)
                }
                binding.rvH.adapter = adapter

            } else {
                (binding.rvH.adapter as MvAdapter).submitList(item.chasing)
            }
        }

    }

    inner class MvHolder(parent: ViewGroup,
                         val binding: ItemHomeBinding = ItemHomeBinding.inflate(
                             LayoutInflater.from(parent.context), parent, false)): RecyclerView.ViewHolder(binding.root) {

        fun bind(item: HomeOneModel) {
            val model = item.mvModel
            // A card without mvModel returns here and leaves the holder's views as they were.
            if (null == model) {
                return
            }
            binding.apply {
                sivVideo.loadImage(model.picUrl, RawRes.DEFAULT_IMAGE)

                tvTitle.text = model.title
                tvContent.text = model.description
                if (model.tag.isNullOrBlank()) {
                    tvLabel1.visibility = View.GONE
                    tvLabel2.visibility = View.GONE
                } else {
                    // The split uses commas and does no trimming, and it never returns an empty
                    // list, so tvLabel1 always shows in this branch. For example,
                    // "drama,romance,city" puts "drama" in tvLabel1 and "romance" in tvLabel2 and
                    // drops "city", while "drama" alone hides tvLabel2.
                    val tags = model.tag.split(",")
                    tvLabel1.visibility = if (tags.isNotEmpty()) View.VISIBLE else View.GONE
                    tvLabel2.visibility = if (tags.size > 1) View.VISIBLE else View.GONE
                    if (tags.isNotEmpty()) tvLabel1.text = tags[0]
                    if (tags.size > 1) tvLabel2.text = tags[1]

                }

                tvEpisode.text = "${model.total}集"

                // The listener is set again on every bind, so a recycled holder reports the id and
                // title of the model it shows now.
                root.onClick {
                    callBacks(
                        model.id, model.title
                    )  }
            }
        }

    }

}
