/*
 * Phone-number login screen that also serves as a bind screen, depending on the isBind extra
 * passed through start. initView reads the mode once and builds the title word from it. That word
 * is used in the close button, the submit button, the headline and the agreement line. The
 * get-code and submit buttons each check the phone length, the code length and the agreement
 * checkbox before calling the view model. Two coroutines collect uiState into onCountdownChanged
 * and navEvents into onNavigate, so the view model drives loading, the resend countdown and
 * leaving the screen.
 */
package com.example.shortplay.ui.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.info.StringRes
import app.ui.DimenUtils.dp
import app.ui.launchInScope
import app.ui.onClick
import app.ui.setOnInsetsChanged
import app.ui.showToast
import app.ui.startActivityWithExtras
import app.ui.toast
import app.viewmodel.LoginViewModel
import com.example.shortplay.databinding.ActivityLoginBinding
import kotlinx.coroutines.flow.collect

class LoginActivity : MVVMActivity<ActivityLoginBinding, LoginViewModel>() {

    companion object {
        fun start(context: Context, isBind: Boolean) {
            // The key "isBind" must match the one read in initView, where a missing extra falls
            // back to normal login.
            context.startActivityWithExtras(LoginActivity::class.java, "isBind" to isBind)
        }
    }

    private var bindMode = false
    private var titleText = "登录"

    override fun initView(savedInstanceState: Bundle?) {
        bindMode = intent.getBooleanExtra("isBind", false)
        titleText = if (bindMode) "绑定" else "登录"

        // 顶部适配
        binding.appCompatTextView.setOnInsetsChanged { top, _ ->
            val params = binding.appCompatTextView.layoutParams as ConstraintLayout.LayoutParams
            // This runs again on every inset change, so each margin is a fixed offset plus the
            // current top inset; for example, dp(50) = 150 px plus a 24 px inset gives 174 px.
            params.topMargin = dp(50).toInt() + top
            binding.appCompatTextView.layoutParams = params
            val closeParams = binding.tvClose.layoutParams as ConstraintLayout.LayoutParams
            closeParams.topMargin = top + dp(14).toInt()
            binding.tvClose.layoutParams = closeParams
        }

        binding.tvClose.text           = "暂不$titleText"
        binding.tvSubmit.text          = "确认$titleText"
        binding.textView6.text         = "${titleText}体验更多精彩"
        binding.tvClose.setOnClickListener { finish() }

        binding.tvBottomHit.apply {
            // The line is built from a prefix and two clickable spans, each covering its whole
            // bracketed title, so a tap anywhere on a title opens its page in WebActivity.
            val builder = SpannableStringBuilder("${titleText}即表示同意")
            val userAgreement = SpannableString("《用户协议》")
            userAgreement.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebActivity.start(this@LoginActivity,"https://app.host.example/agreement/service-6-18.html")
                }
                override fun updateDrawState(ds: TextPaint) {
                    // super applies the default link styling first, and the next two lines then
                    // remove the underline and replace the color.
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = Color.parseColor("#7A482E")
                }
            }, 0, userAgreement.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(userAgreement)
            builder.append("和")
            val privacyAgreement = SpannableString("《隐私协议》")
            privacyAgreement.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebActivity.start(this@LoginActivity, "https://app.host.example/agreement/privacy-6-18.html")
                }
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = Color.parseColor("#7A482E")
                }
            }, 0, privacyAgreement.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(privacyAgreement)
            // Without LinkMovementMethod the TextView does not pass taps to ClickableSpan, so the
            // links would show but not respond.
            movementMethod = LinkMovementMethod.getInstance()
            text = builder
        }

        // 获取验证码
        binding.tvGetCode.onClick {
            val phone = binding.etPhone.text ?: return@onClick
            if (phone.length != 11) {
                toast(
                    this@LoginActivity,
                    StringRes.invalidPhone
                )
                return@onClick
            }

            if (!binding.checkBox.isChecked) {
                showToast("阅读协议并勾选")
                return@onClick
            }

            viewModel.sendCode(phone.toString())
        }

        // 提交
        binding.tvSubmit.onClick {
            // If text is null, toString gives the four-character string "null", which then fails
            // the length check below.
            val phone = binding. etPhone.text.toString()
            val code = binding.etCode.text.toString()
            if (phone.length != 11) {
                toast(
                    this@LoginActivity,
                    StringRes.invalidPhone
                )
                return@onClick
            }
            if (code.length != 6) {
                toast(
                    this@LoginActivity,
                    StringRes.invalidCode
                )
                return@onClick
            }

            // The checkbox is checked last, so a bad phone or code is reported first even when the
            // agreement is unticked.
            if (!binding.checkBox.isChecked) {
                showToast("阅读协议并勾选")
                return@onClick
            }

            if (bindMode) {
                // 绑定模式
                viewModel.loginWithCode(phone, code)
            } else {
                // 普通登录：调用 loginByPhone
                viewModel.loginByPhone(phone, code)
            }
        }

        // UI 状态
        launchInScope {
            // Each emitted state updates the loading indicator and the get-code button.
            viewModel.uiState.collect(::onCountdownChanged)
        }

        launchInScope {
            viewModel.navEvents.collect(::onNavigate)
        }
    }

    /** 单一导航出口：observe navEvents → 这里路由 */
    private fun onNavigate(event: LoginViewModel.LoginEvent) {
        when (event) {
            LoginViewModel.LoginEvent.LoginSuccess -> {
                // 登录成功 → 去 MainActivity
                startActivityWithExtras(MainActivity::class.java)
                // Finishing keeps the login screen from staying beneath MainActivity in the back
                // stack.
                finish()
            }
        }
    }

    private fun onCountdownChanged(state: LoginViewModel.UiState) {
        setLoading(state.isLoading)
        // 倒计时
        binding.tvGetCode.isEnabled =state.timeDown <= 0
        binding.tvGetCode.text      =
            if (state.timeDown > 0)"${state.timeDown}s"
            else "获取验证码"
    }
}
