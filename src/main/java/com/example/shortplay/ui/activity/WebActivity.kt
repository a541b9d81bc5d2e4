/*
 * Shows one agreement page in a WebView, taking the address from the "url" extra that start puts
 * into the launching intent. initView applies the top inset to the title and reads the extra. It
 * picks a title for four known agreement addresses, configures the WebView, then loads the
 * address. When one of those four pages finishes loading, a script sets the body text, table
 * border and cell borders to white on a transparent background, so the page shows through the
 * transparent WebView. A missing or blank address is logged and nothing loads, and only the back
 * button works.
 */
package com.example.shortplay.ui.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.example.shortplay.databinding.ActivityWebBinding
import app.core.LoggerKt.loggerOf
import app.ui.setOnInsetsChanged
import app.ui.startActivityWithExtras

class WebActivity : BindActivity<ActivityWebBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        // The top inset becomes the title's top margin rather than padding on the root.
        binding.root.setOnInsetsChanged { top, bottom ->
            binding.tvTitle.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = top
            }
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
        val url = intent.getStringExtra("url")
        // Returns before any WebView setup, so the title stays unset and no page is requested.
        if (url.isNullOrBlank()) {
            loggerOf(this).d("url is empty!")
            return
        }
        // Addresses are matched exactly, and any other address keeps the layout's default title
        // because there is no else branch.
        when (url) {
            "https://app.example/agreement/pay.html" -> {
                binding.tvTitle.text = "支付协议"
            }
            "https://app.example/agreement/renew.html" -> {
                binding.tvTitle.text = "订阅协议"
            }
            "https://app.example/agreement/privacy-6-18.html" -> {
                binding.tvTitle.text = "隐私协议"
            }
            "https://app.example/agreement/service-6-18.html" -> {
                binding.tvTitle.text = "用户协议"
            }
        }
        binding.wb.run {
            setBackgroundColor(Color.TRANSPARENT)

            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Matches the finished URL exactly, so a redirected address or one with a
                    // query string gets no recolouring.
                    if (url == "https://app.example/agreement/pay.html" || url == "https://app.example/agreement/renew.html" || url == "https://app.example/agreement/privacy-6-18.html" || url == "https://app.example/agreement/service-6-18.html") {
                        if (view == null) return
                        // The four statements run as one script, and the result callback ignores
                        // what the script returns.
                        view.evaluateJavascript(
                            "javascript:document.body.style.color = '#FFFFFF';" + "javascript:document.body.style.backgroundColor = '#00000000';" + "javascript:document.querySelector('table').style.borderColor = '#FFFFFF';" + "javascript:document.querySelectorAll('td').forEach(function(td) { td.style.border = '1px solid #FFFFFF'; });"
                        ) { }
                    }
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    request: WebResourceRequest
                ): Boolean {
                    // Links are loaded into this same WebView rather than handed to another app; true
                    // tells the WebView this load is handled, so it is not loaded a second time.
                    view.loadUrl(request.url.toString())
                    return true
                }
            }
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                }

                override fun onReceivedTitle(view: WebView?, title: String?) {
                    super.onReceivedTitle(view, title)
                }
            }
            // JavaScript must be on for the recolouring script. Wide viewport with overview mode
            // fits the page to the screen width, and pinch zoom stays available while the
            // on-screen zoom buttons are hidden.
            settings.run {
                javaScriptEnabled = true
                useWideViewPort = true
                loadWithOverviewMode = true
                useWideViewPort = true
                setSupportZoom(true)
                domStorageEnabled = true
                builtInZoomControls = true
                displayZoomControls = false
            }

            loadUrl(url)

        }
    }


    companion object {
        /**
         * Puts the address under the key "url", the same key initView reads, so the two keys must
         * stay the same.
         */
        fun start(context: Context, url: String) {
            context.startActivityWithExtras(
                WebActivity::class.java,
                "url" to url
            )
        }
    }

}
