/*
 * Builds the about screen: it pushes the title bar down by the top inset, shows the version name,
 * makes the filing number tappable and opens each agreement page in WebActivity. The update check
 * runs through UpdateViewModel. Tapping the update row calls checkUpdate(true). Two collectors
 * then pass the view model's loading flag to LoadingStateCallback and its update result to
 * UpdateCheckCallback, which picks between a dialog and a toast.
 */
package com.example.shortplay.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.example.shortplay.databinding.ActivityAboutBinding
import app.info.AppColors
import app.info.AppInfo
import app.ui.launchRepeatedOnCreated
import app.ui.setOnInsetsChanged
import app.ui.onClick
import app.viewmodel.UpdateViewModel

/**
 * 关于APP页面
 */

class AboutActivity : MVVMActivity<ActivityAboutBinding, UpdateViewModel>() {
    override fun initView(savedInstanceState: Bundle?) {
        // The first inset value becomes the title's top margin so the bar clears the status area;
        // the second value is ignored.
        binding.root.setOnInsetsChanged { topMargin, _ ->
            // 调整顶部栏marginTop
            binding.tvTitle.updateLayoutParams<ConstraintLayout.LayoutParams> {
                this.topMargin = topMargin
            }
        }
        binding.ivBack.setOnClickListener { finish() }

        // 备案号：文本+可点击
        binding.tvFilings.run {
            // Without LinkMovementMethod the ClickableSpan is drawn but taps never reach onClick.
            movementMethod = LinkMovementMethod.getInstance()
            val span = SpannableStringBuilder()
            span.append("ICP备案号：")
            // The span covers only this string, from 0 to its length, so the "ICP备案号：" label
            // before it stays plain text.
            val beianText = SpannableString("桂ICP备0000000000号-1").apply {
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        // ACTION_VIEW with a web URI lets the system choose the app that opens the
                        // page.
                        intent.data = Uri.parse("https://beian.miit.gov.cn/")
                        startActivity(intent)
                    }

                    // super applies the default link styling first; the two lines after it then
                    // remove the underline and swap in the app's link color.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                        ds.color = getColor(AppColors.link)
                    }
                }, 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            span.append(beianText)
            text = span
        }
        binding.tvVersion.text = AppInfo.versionName
        // 如何付费与续费
        binding.tvPay.onClick {
            WebActivity.start(this, "https://app.company.example/agreement/pay.html")
        }
        binding.tvPay2.onClick {
            WebActivity.start(this, "https://app.company.example/agreement/renew.html")
        }
        // 用户协议
        binding.tvUser.onClick {
            WebActivity.start(this, "https://app.company.example/agreement/service-6-18.html")
        }
        // 隐私政策
        binding.tvYs.onClick {
            WebActivity.start(this, "https://app.company.example/agreement/privacy-6-18.html")
        }
        // 检测更新
        binding.tvUpdate.onClick {
            viewModel.checkUpdate(true)
        }
        // 监听加载状态
        launchRepeatedOnCreated {
            // Each loading flag the view model emits is handed to AboutActivity.setLoading through
            // LoadingStateCallback.
            viewModel.loadingState.collect(LoadingStateCallback(this@AboutActivity))
        }
        // 监听版本更新数据
        launchRepeatedOnCreated {
            // A null result is ignored by UpdateCheckCallback, so only real update data leads to a
            // dialog or a toast.
            viewModel.updateModel.collect(UpdateCheckCallback(this@AboutActivity))
        }
    }
}
