package com.example.shortplay.ui.activity

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialogs.CancellationDialog
import app.info.StringRes
import app.ui.DimenUtils.dp
import app.ui.launchInScope
import app.ui.onClick
import app.ui.setOnInsetsChanged
import app.ui.showToast
import app.ui.toast
import app.viewmodel.AuthViewModel
import com.example.shortplay.databinding.ActivityCancellationBinding

/**
 * Account log-off or phone change; the mode comes from the "type" extra (a [Type] value). Both send
 * a code to the phone typed in; log-off asks for confirmation in a CancellationDialog first.
 */
class CancellationActivity : MVVMActivity<ActivityCancellationBinding, AuthViewModel>() {

    enum class Type(val value: Int) { LOGOFF(0), CHANGE(1) }

    private var type = Type.LOGOFF

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra falls back to log-off.
        type = Type.entries.firstOrNull { it.value == intent.getIntExtra("type", 0) } ?: Type.LOGOFF

        binding.tvTitle.setOnInsetsChanged { top, _ ->
            val params = binding.tvTitle.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = dp(24).toInt() + top
            binding.tvTitle.layoutParams = params
        }
        if (type == Type.CHANGE) {
            binding.tvTitle.text = "更换手机号"
            binding.etPhone.hint = "请输入新手机号"
        }

        // 获取验证码
        binding.tvGetCode.onClick {
            val phone = binding.etPhone.text.toString()
            if (phone.length != 11) {
                toast(this@CancellationActivity, StringRes.invalidPhone)
                return@onClick
            }
            viewModel.requestCode(phone)
        }

        // 提交
        binding.tvSubmit.onClick {
            val phone = binding.etPhone.text.toString()
            val code = binding.etCode.text.toString()
            if (phone.length != 11) {
                toast(this@CancellationActivity, StringRes.invalidPhone)
                return@onClick
            }
            if (code.length != 6) {
                toast(this@CancellationActivity, StringRes.invalidCode)
                return@onClick
            }
            if (type == Type.CHANGE) {
                viewModel.changePhone(phone, code)
            } else {
                lateinit var dialog: CancellationDialog
                dialog = CancellationDialog(this@CancellationActivity) {
                    dialog.dismiss()
                    viewModel.logOff(phone, code)
                }
                dialog.show()
            }
        }

        launchInScope {
            viewModel.uiState.collect { state ->
                setLoading(state.isLoading)
                // 倒计时
                binding.tvGetCode.isEnabled = state.timeDown <= 0
                binding.tvGetCode.text = if (state.timeDown > 0) "${state.timeDown}s" else "获取验证码"
            }
        }

        launchInScope {
            viewModel.events.collect { event ->
                when (event) {
                    AuthViewModel.AuthOutcome.ChangeSuccess -> showToast("手机号已更换")
                    AuthViewModel.AuthOutcome.LogOffSuccess -> showToast("账号已注销")
                }
                finish()
            }
        }
    }
}
