/*
 * Shows the VIP purchase screen: a gallery banner of recommended items, a horizontal list of VIP
 * plans, a line of agreement text with two tappable links, and a pulsing confirm button. initView
 * wires the views first, then starts three collectors on the view model's UI state, plan list and
 * recommend list, and calls loadRecommend last, after they are set up. Recommend data goes into
 * BannerAdapter, and the selected banner page sets tvContent's text. A purchase takes the selected
 * plan from vipAdapter's current list and passes its product name to viewModel.startPay, but only
 * once the agreement checkbox is ticked.
 */
package com.example.shortplay.ui.activity

import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.recyclerview.widget.RecyclerView
import com.example.shortplay.R
import com.example.shortplay.databinding.ActivityVipCenterBinding
import com.example.shortplay.model.local.model.BannerModel
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.listener.OnPageChangeListener
import app.ui.DimenUtils.dp
import app.ui.launchRepeatedOnCreated
import app.ui.loadImage
import app.ui.setOnInsetsChanged
import app.ui.showToast
import app.ui.onClick
import app.viewmodel.VipViewModel
import vip.VipListAdapter

class VipCenterActivity : MVVMActivity<ActivityVipCenterBinding, VipViewModel>() {

    private val vipAdapter = VipListAdapter { }
    private val bannerAdapter = BannerAdapter(emptyList())

    override fun initView(savedInstanceState: Bundle?) {
        // Only the top inset is used, as top padding on the root; the bottom value is not applied.
        binding.root.setOnInsetsChanged { top, bottom ->
            binding.root.setPadding(0, top, 0, 0)
        }
        initViews()
        launchRepeatedOnCreated {
            viewModel.getUiState().collect { state ->
                setLoading(state.isLoading)
            }
        }
        launchRepeatedOnCreated {
            viewModel.getVipList().collect { list ->
                vipAdapter.submitList(list)
            }
        }
        launchRepeatedOnCreated {
            viewModel.getRecommendList().collect { list ->
                if (list.isNotEmpty()) {
                    bannerAdapter.setDatas(list)
                    // Moves the banner to item 1 each time a non-empty list is set.
                    binding.banner.setCurrentItem(1)
                }
            }
        }
        viewModel.loadRecommend()
    }

    fun initViews() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        // Scales the confirm button between 95% and 105% around its centre, 750 ms each way and
        // reversing forever, so one full pulse takes 1.5 s.
        binding.tvSure.startAnimation(
            ScaleAnimation(
                0.95f,
                1.05f,
                0.95f,
                1.05f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            ).apply {
                duration = 750L
                repeatMode = Animation.REVERSE
                repeatCount = Animation.INFINITE
            })
        // Built as prefix, pay-agreement link, joining text, then renew-agreement link. Each span
        // covers 0 to length of its own SpannableString before it is appended, so only the link
        // words are clickable.
        binding.tvBottomHit.text = SpannableStringBuilder().apply {
            append(getString(R.string.payAgreementPrefix))
            append(SpannableString(getString(R.string.payAgreement)).apply {
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        WebActivity.start(
                            this@VipCenterActivity,
                            "https://app.example/agreement/pay.html"
                        )
                    }

                    // Drops the default link underline and tints the link with the accent colour.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                        ds.color = getColor(R.color.accent)
                    }
                }, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            })
            append(getString(R.string.agreementAnd))
            append(SpannableString(getString(R.string.renewAgreement)).apply {
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        WebActivity.start(
                            this@VipCenterActivity,
                            "https://app.example/agreement/renew.html"
                        )
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                        ds.color = getColor(R.color.accent)
                    }
                }, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            })
        }
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, and
        // neither link would open.
        binding.tvBottomHit.movementMethod = LinkMovementMethod.getInstance()
        binding.banner.apply {
            setAdapter(bannerAdapter)
            setBannerGalleryEffect(92, 92, 10)
            setIndicator(binding.indicator, false)
            addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // The selected position is used directly as the index into the adapter's data, and
                // that item's description is shown below the banner.
                override fun onPageSelected(position: Int) {
                    binding.tvContent.text = bannerAdapter.getData(position).description
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

            })
        }
        binding.rv.adapter = vipAdapter
        binding.rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Only the first item gets a left offset: position 0 gets 16 dp and positions 1, 2
                // and so on get 0, so the row starts indented but later items sit edge to edge.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = dp(16).toInt()
                } else {
                    outRect.left = 0
                }
            }
        })
        binding.tvSure.onClick {
            // Takes the first plan marked selected; when none is selected the tap does nothing.
            val chooseModel = vipAdapter.currentList.firstOrNull { it.isSelected }
            if (chooseModel != null) {
                // An unticked agreement checkbox shows a toast and stops before any payment
                // starts.
                if (!binding.checkBox.isChecked) {
                    showToast("请阅读并同意勾选会员协议")
                    return@onClick
                }
                viewModel.startPay(this, chooseModel.productName)
            }
        }
    }

    /**
     * Binds each banner item by loading its cover into the holder's image view, passing
     * R.raw.placeholder and an 8 dp value to loadImage.
     */
    class BannerAdapter(datas: List<BannerModel>) :
        BannerImageAdapter<BannerModel>(datas) {

        override fun onBindView(
            holder: BannerImageHolder,
            item: BannerModel,
            position: Int,
            size: Int
        ) {
            holder.imageView.loadImage(
                item.cover,
                R.raw.placeholder,
                dp(8).toInt()
            )
        }

    }

}
