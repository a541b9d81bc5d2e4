/*
 * Bottom-sheet dialog for choosing and buying a membership plan. On creation it fetches the plan
 * list on an IO scope, marks the first plan selected and hands the list to a horizontal adapter.
 * Both the adapter's item callback and the initial load refresh the price and description labels.
 * Tapping confirm runs pay, which needs the agreement checkbox, requests an order signature for
 * the selected plan and passes it to the Alipay SDK. A success status refreshes the user, records
 * an analytics event, invokes the callback and closes the dialog, and onStop cancels the shared
 * scope.
 */
package app.dialogs

import android.content.Context
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.PayTask
import com.example.shortplay.App
import com.example.shortplay.databinding.DialogVipBinding
import com.example.shortplay.model.local.model.VipListModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.account.AccountRemoteSource
import app.account.AnalyticsTracker
import app.core.ActivityTracker
import app.core.ErrorHandler
import app.core.LoggerKt.loggerOf
import app.info.ColorRes
import app.info.StringRes
import app.info.StyleRes
import app.info.UserHelperKt.getUserData
import app.ui.DimenUtils
import app.ui.launchInCoroutineScopeWithHandler
import app.ui.launchInCoroutineScope
import app.ui.onClick
import app.ui.showToast
import vip.VipListAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

class VipDialog(
    context: Context,
    val callback: () -> Unit,
) : BottomSheetDialog(context, StyleRes.bottomSheetDialogTheme) {

    private val binding = DialogVipBinding.inflate(LayoutInflater.from(context))

    /**
     * SupervisorJob keeps one failed child, such as a failed payment, from cancelling the scope,
     * so the config load and later pay attempts run independently until onStop cancels it all.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Called with a plan model to refresh the labels; pay later finds the chosen plan by its
     * isSelected flag in the adapter's current list.
     */
    private val adapter = VipListAdapter {
        updatePrice(it)
    }

    init {
        setContentView(binding.root)
        binding.tvBottomHit.text = buildAgreementText()
        binding.tvSure.onClick {
            pay()
        }
        binding.rv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rv.adapter = adapter
        // Only the item at adapter position 0 gets a 16dp left inset, so the row starts indented
        // while every later item sits flush.
        binding.rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State,
            ) {
                val adapterPosition = parent.getChildAdapterPosition(view)
                if (adapterPosition == 0) {
                    outRect.left = DimenUtils.dp(16).toInt()
                } else {
                    outRect.left = 0
                }
            }
        })

        scope.launchInCoroutineScope {
            val data = AccountRemoteSource.fetchConfig().data
            // The first plan is flagged before submission, so pay has a selection even if the user
            // taps nothing; an empty list leaves nothing selected and pay then returns early.
            data.firstOrNull()?.isSelected = true
            // The fetch ran on IO, but submitList and the label updates must happen on the main
            // thread.
            withContext(Dispatchers.Main) {
                adapter.submitList(data)
                data.firstOrNull()?.let {
                    updatePrice(it)
                }

            }

        }

    }

    /**
     * Builds prefix, first agreement, separator and second agreement; each agreement carries a
     * ClickableSpan that drops the underline and applies the link color, and
     * SPAN_EXCLUSIVE_EXCLUSIVE stops that styling from spreading to text appended next to it.
     */
    fun buildAgreementText(): SpannableStringBuilder = SpannableStringBuilder().apply {
        this.append(context.getString(StringRes.agreementPrefix))

        val firstAgreement = SpannableString(context.getString(StringRes.firstAgreement))
        val firstSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = ContextCompat.getColor(context, ColorRes.linkColor)
            }
        }

        firstAgreement.setSpan(firstSpan, 0, firstAgreement.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        this.append(firstAgreement)
        this.append(context.getString(StringRes.agreementSeparator))

        val secondAgreement = SpannableString(context.getString(StringRes.secondAgreement))
        val secondSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = ContextCompat.getColor(context, ColorRes.linkColor)
            }
        }
        secondAgreement.setSpan(secondSpan, 0, secondAgreement.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        this.append(secondAgreement)

    }


    override fun onStop() {
        super.onStop()
        // A dismissed dialog cancels its config fetch and payment.
        scope.cancel()
    }

    /**
     * Shared by the adapter callback and the initial load, so both paths show the same fields for
     * a plan.
     */
    private fun updatePrice(model: VipListModel) {
        binding.tvPricePay.text = model.amount.toString()
        binding.textView10.text = model.description
    }

    /**
     * Returns without feedback when no plan has isSelected set; otherwise the agreement checkbox
     * gates the request, and an unchecked box only shows a toast.
     */
    fun pay() {
        val selected =
            adapter.currentList.firstOrNull { it.isSelected } ?: return
        if (binding.checkBox.isChecked) {
            // Runs on IO because payV2 blocks until the Alipay flow returns; exceptions from the
            // order request, the SDK or the later steps go to onError, which forwards them to
            // ErrorHandler and logs them.
            scope.launchInCoroutineScopeWithHandler(Dispatchers.IO, block = {
                val data = AccountRemoteSource.pay(selected.productName).data
                val payTask = PayTask(ActivityTracker.INSTANCE.currentActivity)
                val payV2 = payTask.payV2(data.sign, true)
                loggerOf(this).d(payV2.toString())
                if (payV2.containsKey("resultStatus")) {
                    // A map without resultStatus, or any status other than the two handled, ends
                    // with no toast and no callback.
                    val resultStatus = payV2["resultStatus"]
                    // "9000": paid, "6001": cancelled by the user
                    if (resultStatus == "9000") {
                        // On success the steps are: toast, user refetch by id, analytics event
                        // pairing product name with amount, callback on main, dismiss; if the
                        // refetch or tracking throws, the callback and dismiss are skipped.
                        withContext(Dispatchers.Main) {
                            App.instance.showToast("支付成功")
                        }
                        val userId = getUserData().getUserInfoE().userId
                        AccountRemoteSource.findUser(userId)
                        AnalyticsTracker.track(
                            "pay",
                            selected.productName to selected.amount.toString(),
                        )
                        withContext(Dispatchers.Main) {
                            callback()
                        }
                        dismiss()
                    } else if (resultStatus == "6001") {
                        withContext(Dispatchers.Main) {
                            App.instance.showToast("取消支付")
                        }
                    }
                }

            }, onError = { throwable ->
                ErrorHandler.handle(throwable)
                loggerOf(this).e(throwable)
            }
            )
        } else {
            context.showToast("请阅读并同意勾选会员协议")
        }
    }


}
