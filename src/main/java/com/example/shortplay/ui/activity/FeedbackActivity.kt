/*
 * Collects feedback text and an optional contact, rejects blank content locally, and otherwise
 * asks the view model to submit. Two collectors drive the screen from the view model: state passes
 * its isLoading flag to setLoading, and a success event shows a toast and closes the activity.
 */
package com.example.shortplay.ui.activity

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.launchRepeatedOnCreated
import app.ui.onClick
import app.ui.setOnInsetsChanged
import app.ui.showToast
import app.viewmodel.FeedbackViewModel
import com.example.shortplay.databinding.ActivityFeedbackBinding
import kotlinx.coroutines.flow.FlowCollector

class FeedbackActivity : MVVMActivity<ActivityFeedbackBinding, FeedbackViewModel>() {

    override fun initView(savedInstanceState: Bundle?) {
        // Keep the title below the top system inset
        binding.root.setOnInsetsChanged { top, _ ->
            (binding.tvTitle.layoutParams as ConstraintLayout.LayoutParams).topMargin = top
            // Reassigning the same params makes the view lay out again, so the new top margin
            // shows.
            binding.tvTitle.layoutParams = binding.tvTitle.layoutParams
        }

        binding.ivBack.setOnClickListener { finish() }
        binding.tvSubmit.onClick {
            val content = binding.etContent.text.toString()
            val contact = binding.etNumber.text.toString()
            // Whitespace-only content counts as blank and never reaches the view model; contact
            // has no such check and may be passed empty.
            if (content.isBlank()) {
                showToast("请输入反馈内容")
                return@onClick
            }
            viewModel.submitFeedback(content, contact)
        }

        launchRepeatedOnCreated {
            viewModel.uiState.collect(
                collector = SubmitStateCollector(this@FeedbackActivity)
            )
        }
        // Events are collected in a separate block from state, since each collect suspends for as
        // long as its flow runs.
        launchRepeatedOnCreated {
            viewModel.events.collect(
                collector = SubmitResultCollector(this@FeedbackActivity)
            )
        }
    }
    private class SubmitStateCollector(
        private val activity: FeedbackActivity
    ) : FlowCollector<FeedbackViewModel.FeedbackState> {

        override suspend fun emit(value: FeedbackViewModel.FeedbackState) {
            handleSubmitState(value)
        }

        private fun handleSubmitState(state: FeedbackViewModel.FeedbackState) {
            activity.setLoading(state.isLoading)
        }
    }

    private class SubmitResultCollector(
        private val activity: FeedbackActivity
    ) : FlowCollector<FeedbackViewModel.FeedbackEvent> {

        override suspend fun emit(value: FeedbackViewModel.FeedbackEvent) {
            handleSubmitResult(value)
        }

        private fun handleSubmitResult(event: FeedbackViewModel.FeedbackEvent) {
            when (event) {
                FeedbackViewModel.FeedbackEvent.FeedBackSuccess -> {
                    activity.showToast("反馈已提交，请等待处理")
                    // The screen closes only after a success event; a blank submit or no event
                    // leaves it open.
                    activity.finish()
                }
            }
        }
    }

}
