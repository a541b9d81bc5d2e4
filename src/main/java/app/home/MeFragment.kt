/*
 * Shows the signed-in user's profile header and routes each tap on the "me" screen to another
 * screen, a dialog, or a customer-service session. setupViews wires every control to a handler and
 * keeps collecting the view model's user state, so bindUser redraws the header whenever that state
 * emits. Most handlers pass their real action to runIfLoggedIn; login, bind phone, service terms,
 * privacy and about act directly. Some handlers, such as showCancellationOrBind and
 * openCustomerService, read userData.user rather than the view model's state.
 */
package app.home

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import app.core.OneKeyLoginHelper
import app.dialogs.LogoutDialog
import app.info.AppInfo
import app.info.userData
import app.ui.dp
import app.ui.loadImage
import app.ui.launchRepeatedOnCreated
import app.ui.onClick
import app.ui.runIfLoggedIn
import app.ui.setOnInsetsChanged
import app.ui.showToast
import app.ui.startActivityWithExtras
import app.viewmodel.UserViewModel
import com.example.shortplay.databinding.FragmentMeBinding
import com.example.shortplay.model.local.model.User
import com.example.shortplay.ui.activity.AboutActivity
import com.example.shortplay.ui.activity.CancellationActivity
import com.example.shortplay.ui.activity.CollectActivity
import com.example.shortplay.ui.activity.EditActivity
import com.example.shortplay.ui.activity.FeedbackActivity
import com.example.shortplay.ui.activity.HistoryActivity
import com.example.shortplay.ui.activity.LikeActivity
import com.example.shortplay.ui.activity.VipCenterActivity
import com.example.shortplay.ui.activity.WebActivity
import com.qiyukf.unicorn.api.ConsultSource
import com.qiyukf.unicorn.api.Unicorn

class MeFragment : BaseVmFragment<FragmentMeBinding, UserViewModel>() {
    /**
     * A non-null user whose phone is blank gets tvLogin and ivBind shown. A user with a phone has
     * them hidden. For example, a user with a phone and userLevel 0 has ivVip and tvVipDay hidden.
     * tvVipDay needs all three of a phone, userLevel above 0 and a non-blank expiry. A null avatar
     * skips loadImage, so the previous image stays. A null user resets every field and passes an
     * empty string to loadImage.
     */
    private fun bindUser(user: User?) {
        if (user != null) {
            user.avatar?.let { binding.sivHeader.loadImage(it) }
            binding.tvNickname.text = user.nickName
            binding.ivVip.isVisible = user.userLevel > 0
            binding.tvLogin.isVisible = user.phone.isNullOrBlank()
            binding.ivBind.isVisible = user.phone.isNullOrBlank()
            binding.tvVipDay.isVisible =
                !user.phone.isNullOrBlank() && user.userLevel > 0 && !user.vipExpiresTime.isNullOrBlank()
            binding.tvVipDay.text = "${user.vipExpiresTime}到期"
        } else {
            binding.tvNickname.text = "请登录"
            binding.ivVip.isVisible = false
            binding.tvLogin.isVisible = true
            binding.ivBind.isVisible = false
            binding.tvVipDay.isVisible = false
            binding.sivHeader.loadImage("")
        }
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        // Only the top inset is used: the header's top margin becomes that inset plus 20.dp, so it
        // sits below the status area. The bottom inset is ignored.
        binding.root.setOnInsetsChanged { top, bottom ->
            binding.sivHeader.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = top + 20.dp.toInt()
            }
        }
        binding.tvLogin.onClick(this::onLoginClicked)
        binding.ivBind.onClick(this::onBindPhoneClicked)
        binding.tvFeedback.onClick(this::onFeedbackClicked)
        binding.tvLike.onClick(this::onLikeClicked)
        binding.tvCollection.onClick(this::onCollectionClicked)
        binding.tvHistory.onClick(this::onHistoryClicked)
        binding.tvCancellation.onClick(this::onCancellationClicked)
        binding.appCompatImageView.onClick(this::onVipClicked)
        binding.sivHeader.onClick(this::onEditClicked)
        binding.tvLogout.onClick(this::onLogoutClicked)
        binding.tvChangePhone.onClick(this::onChangePhoneClicked)
        binding.tvServiceTerms.onClick(this::onServiceTermsClicked)
        binding.tvAgreement.onClick(this::onPrivacyClicked)
        binding.tvAbout.onClick(this::onAboutClicked)
        binding.tvCustomer.onClick(this::onCustomerServiceClicked)
        // Each value collected from getUserState goes to bindUser, so a later emission such as
        // null after logout redraws the header.
        launchRepeatedOnCreated {
            viewModel.getUserState().collect { bindUser(it) }
        }
    }

    private fun onBindPhoneClicked(v: View) {
        // Passes true, as the guest branch of showCancellationOrBind does, while onLoginClicked
        // passes false for the same helper.
        OneKeyLoginHelper.startLogin(requireContext(), true)
    }

    private fun onLoginClicked(v: View) {
        OneKeyLoginHelper.startLogin(requireContext(), false)
    }

    private fun onCollectionClicked(v: View) {
        requireContext().runIfLoggedIn(::openCollect)
    }

    private fun openCollect() {
        requireContext().startActivityWithExtras<CollectActivity>()
    }

    private fun onLikeClicked(v: View) {
        requireContext().runIfLoggedIn(::openLike)
    }

    private fun openLike() {
        // Sends type 1 as an extra to LikeActivity.
        requireContext().startActivityWithExtras<LikeActivity>(
            "type" to 1
        )
    }

    private fun onHistoryClicked(v: View) {
        requireContext().runIfLoggedIn(::openHistory)
    }

    private fun openHistory() {
        requireContext().startActivityWithExtras<HistoryActivity>()
    }

    private fun onCancellationClicked(v: View) {
        requireContext().runIfLoggedIn(::showCancellationOrBind)
    }

    /**
     * Users with a phone open CancellationActivity in LOGOFF mode. Users without one get a toast
     * and are sent into the bind flow instead.
     */
    private fun showCancellationOrBind() {
        if (!userData.user.phone.isNullOrBlank()) {
            requireContext().startActivityWithExtras<CancellationActivity>(
                "type" to CancellationActivity.Type.LOGOFF.value
            )
        } else {
            requireContext().showToast("您目前是游客，请先绑定")
            OneKeyLoginHelper.startLogin(requireContext(), true)
        }
    }

    private fun onFeedbackClicked(v: View) {
        requireContext().runIfLoggedIn(::openFeedback)
    }

    private fun openFeedback() {
        requireContext().startActivityWithExtras<FeedbackActivity>()
    }

    private fun onVipClicked(v: View) {
        requireContext().runIfLoggedIn(::openVipCenter)
    }

    private fun openVipCenter() {
        requireContext().startActivityWithExtras<VipCenterActivity>()
    }

    private fun onEditClicked(v: View) {
        requireContext().runIfLoggedIn(::openEdit)
    }

    private fun openEdit() {
        requireContext().startActivityWithExtras<EditActivity>()
    }

    private fun onLogoutClicked(v: View) {
        requireContext().runIfLoggedIn(::showLogoutDialog)
    }

    private fun showLogoutDialog() {
        // The lambda runs logout only when LogoutDialog invokes it, so closing the dialog another
        // way does nothing here.
        LogoutDialog(requireContext()) {
            logout()
        }.show()
    }

    /**
     * Logout only asks the view model to end the session. The header changes only when userState
     * then emits null.
     */
    private fun logout() {
        viewModel.logout()
    }

    private fun onChangePhoneClicked(v: View) {
        requireContext().runIfLoggedIn(::openChangePhone)
    }

    /**
     * Reuses CancellationActivity and selects CHANGE rather than LOGOFF through the type extra.
     */
    private fun openChangePhone() {
        requireContext().startActivityWithExtras<CancellationActivity>(
            "type" to CancellationActivity.Type.CHANGE.value
        )
    }

    private fun onServiceTermsClicked(v: View) {
        // Opens WebActivity with a fixed service-terms page. There is no login check, so guests
        // can read it.
        WebActivity.start(requireContext(), "https://app.example/agreement/service-6-18.html")
    }

    private fun onPrivacyClicked(v: View) {
        WebActivity.start(requireContext(), "https://app.example/agreement/privacy-6-18.html")
    }

    /**
     * Opens AboutActivity directly, with no login check.
     */
    private fun onAboutClicked(v: View) {
        requireContext().startActivityWithExtras<AboutActivity>()
    }

    private fun onCustomerServiceClicked(v: View) {
        requireContext().runIfLoggedIn(::openCustomerService)
    }

    private fun openCustomerService() {
        // The source label is the package name with a fixed prefix. The user's nickname and the
        // full toString of userData.user are sent as the user information.
        val info = ConsultSource(
            "Android-APP-${AppInfo.packageName}",
            userData.user.nickName,
            userData.user.toString()
        )
        // Opens the Unicorn customer-service screen with the fragment's context, a fixed title and
        // the ConsultSource built above.
        Unicorn.openServiceActivity(
            context,
            "在线客服",  //对方名称
            info //用户信息
        )
    }
}
