/*
 * Lets the user change avatar and nickname: a picked image is read into bytes, previewed and
 * uploaded through the view model, and submit sends the stored avatar URL with the typed nickname.
 * Three flow collectors route view model output back to the screen: profile state refills the
 * fields, the loading flag goes to setLoading, and events may show a toast.
 */
package com.example.shortplay.ui.activity

import android.net.Uri
import android.os.Bundle
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.launchRepeatedOnCreated
import app.ui.loadImage
import app.ui.readBytesFromUri
import app.ui.onClick
import app.ui.setOnInsetsChanged
import app.ui.showToast
import app.viewmodel.ProfileViewModel
import app.viewmodel.ProfileViewModel.ProfileEvent
import app.viewmodel.ProfileViewModel.ProfileState
import com.example.shortplay.databinding.ActivityEditBinding
import kotlinx.coroutines.flow.FlowCollector

class EditActivity : MVVMActivity<ActivityEditBinding, ProfileViewModel>() {

    /**
     * Set only from profile state in showUserInfo; picking an image does not change it, so submit
     * sends the last header URL the profile flow emitted, or null.
     */
    private var avatarUrl: String? = null

    private val imagePicker = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        uri?.let { pickImage(it) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Keep the title below the top system inset
        binding.root.setOnInsetsChanged { top, _ ->
            (binding.tvTitle.layoutParams as ConstraintLayout.LayoutParams).topMargin = top
            // Reassigning the same params makes the view request a new layout, so the changed top
            // margin is applied.
            binding.tvTitle.layoutParams = binding.tvTitle.layoutParams
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.sivHeader.onClick {
            imagePicker.launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
            )
        }

        binding.tvSubmit.onClick {
            val nickname = binding.etNickname.text.toString()
            viewModel.updateProfile(
                avatar = avatarUrl,
                nickName = nickname.ifBlank { null }
            )
        }

        // Each flow gets its own launched block because collect suspends, so a single block would
        // hold back the collections after the first.
        launchRepeatedOnCreated {
           viewModel.profile.collect(collector = UserInfoCollector(this@EditActivity))
        }

        launchRepeatedOnCreated {
            viewModel.loading.collect(
                collector = LoadingCollector(this@EditActivity)
            )
        }

        launchRepeatedOnCreated {
            viewModel.events.collect(collector = UpdateResultCollector(this@EditActivity))
        }
    }

    private fun pickImage(uri: Uri) {
        // If the bytes cannot be read the method stops here, so neither the preview nor the upload
        // happens.
        val bytes = uri.readBytesFromUri(this) ?: return
        binding.sivHeader.loadImage(uri)
        viewModel.uploadAvatar(bytes)

    }

    private fun showUserInfo(state: ProfileState) {
        avatarUrl = state.header
        avatarUrl?.let { binding.sivHeader.loadImage(it) }
        // Every profile emission overwrites whatever the user has typed in the nickname field.
        binding.etNickname.setText(state.nickName)
    }
    private class UserInfoCollector(
        private val activity: EditActivity
    ) : FlowCollector<ProfileState> {

        override suspend fun emit(value: ProfileState) {
            handleUserInfo(value)
        }

        private fun handleUserInfo(state: ProfileState) {
            activity.showUserInfo(state)
        }
    }

    private class LoadingCollector(
        private val activity: EditActivity
    ) : FlowCollector<Boolean> {

        override suspend fun emit(value: Boolean) {
            handleLoading(value)
        }

        private fun handleLoading(loading: Boolean) {
            activity.setLoading(loading)
        }
    }

    private class UpdateResultCollector(
        private val activity: EditActivity
    ) : FlowCollector<ProfileEvent> {

        override suspend fun emit(value: ProfileEvent) {
            handleUpdateResult(value)
        }

        private fun handleUpdateResult(event: ProfileEvent) {
            when (event) {
                // Upload completion needs no UI reaction here; only a finished profile update
                // shows a toast.
                ProfileEvent.UploadSuccess -> Unit
                ProfileEvent.UpdateSuccess -> {
                    activity.showToast("修改成功")
                }
            }
        }
    }
}
