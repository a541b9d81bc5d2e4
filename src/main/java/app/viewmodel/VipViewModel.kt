/*
 * Loads the VIP plans with the first plan preselected, runs an Alipay payment for a named product
 * and looks the user up again after a successful payment. It also loads a recommendation list when
 * asked. The init load and startPay set uiState.isLoading to true before their work and back to
 * false after success or failure.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.account.AccountRemoteSource
import app.account.InteractionRepository
import app.core.ErrorHandler
import app.core.LoggerKt.loggerOf
import app.info.UserHelperKt.getUserData
import app.ui.launchInScope
import app.ui.launchInScopeWithHandler
import app.ui.showToast
import com.alipay.sdk.app.PayTask
import com.example.shortplay.App
import com.example.shortplay.model.local.model.BannerModel
import com.example.shortplay.model.local.model.VipListModel
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class VipViewModel: ViewModel() {
    private val uiState = MutableStateFlow(UiState())
    private val vipList = MutableStateFlow<List<VipListModel>>(listOf())
    private val recommendList = MutableStateFlow<List<BannerModel>>(listOf())
    init {
        // If the fetched list is empty, elementAtOrNull returns null and no plan is marked
        // selected. Otherwise the first item is changed in place before the list is published.
        launchInScopeWithHandler(
            block = {
                uiState.update { state -> state.copy(isLoading = true) }
                val fetchResult = AccountRemoteSource.fetchConfig()
                val list = fetchResult.data
                list.elementAtOrNull(0)?.isSelected = true
                vipList.update { list }
                uiState.update { state -> state.copy(isLoading = false) }
            },
            onError = { e ->
                ErrorHandler.handle(e)
                uiState.update { state -> state.copy(isLoading = false) }
            }
        )
    }

    fun getUiState(): MutableStateFlow<UiState> = uiState
    fun getVipList(): MutableStateFlow<List<VipListModel>> = vipList
    fun getRecommendList(): MutableStateFlow<List<BannerModel>> = recommendList

    fun startPay(activity: AppCompatActivity, productName: String) {
        // The server call and payV2 both run on the IO dispatcher, and each toast switches to Main
        // with withContext.
        launchInScopeWithHandler(
            context = Dispatchers.IO,
            block = {
                uiState.update { state -> state.copy(isLoading = true) }
                val payResult = AccountRemoteSource.pay(productName)
                val payTask = PayTask(activity)
                val result = payTask.payV2(payResult.data.sign, true)
                loggerOf(this).d(result.toString())
                // "9000" means the payment went through, "6001" that the user cancelled it
                if (result.containsKey("resultStatus")) {
                    // A missing resultStatus key, or any status other than these two, shows no
                    // toast, but isLoading is still cleared below.
                    if (result["resultStatus"] == "9000") {
                        withContext(Dispatchers.Main) { showToast(App.instance, "支付成功") }
                        // The returned user is not used here.
                        AccountRemoteSource.findUser(getUserData().user.userId)
                    } else if (result["resultStatus"] == "6001") {
                        withContext(Dispatchers.Main) { showToast(App.instance, "取消支付") }
                    }
                }
                uiState.update { state -> state.copy(isLoading = false) }
            },
            onError = { e ->
                uiState.update { state -> state.copy(isLoading = false) }
                loggerOf(this).e(e)
            }
        )
    }

    fun loadRecommend() {
        // Unlike the other jobs, this one neither toggles isLoading nor supplies an error handler.
        launchInScope(context = Dispatchers.IO) {
            val list = InteractionRepository.fetchDefault().data
            recommendList.update { list }
        }
    }

    /**
     * Screen state shared by the init load and startPay.
     */
    data class UiState(
        val isLoading: Boolean = false,
    )
}
