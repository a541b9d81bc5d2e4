/*
 * Runs a one-tap phone login or phone-binding flow through the NetEase QuickLogin SDK. startLogin
 * records the mode and launches loginFlow on the IO scope. loginFlow shows a loading dialog,
 * prefetches the masked number, builds the authorization page from buildUiConfig and waits for
 * onePassLogin to return the tokens. Each listener-based SDK call is wrapped as a suspend function
 * with suspendCancellableCoroutine. The tokens then go to loginApi for a normal login, or to
 * AccountRemoteSource when binding. The singleton holds shared mutable state (actionText,
 * bindMode, loadingDialog), so startLogin sets the mode before any page is built.
 */
package app.core

import app.core.LoggerKt.loggerOf
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.account.AccountRemoteSource
import app.account.AnalyticsTracker
import app.api.LoginApi
import app.dialogs.LoadingDialog
import app.info.AppInfo
import app.info.DrawableIds
import app.info.UserSession
import app.interceptor.CacheService
import app.interceptor.LogService
import app.interceptor.NetworkService
import app.network.LoginException
import app.network.ServiceContainer
import app.ui.DimenUtils
import app.ui.launchInCoroutineScopeWithHandler
import app.ui.showToast

import com.example.shortplay.model.local.model.OneKeyLoginBody
import com.example.shortplay.ui.activity.LoginActivity
import com.netease.nis.quicklogin.QuickLogin
import com.netease.nis.quicklogin.helper.UnifyUiConfig
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import org.json.JSONObject

import java.text.SimpleDateFormat

object OneKeyLoginHelper {

    private val logger = loggerOf(this)
    /**
     * Every SDK call in this object goes through this one instance, and init configures it with
     * the business id and debug flag.
     */
    private val quickLogin: QuickLogin = QuickLogin.getInstance()

    /**
     * The SupervisorJob keeps the scope alive after a launched flow fails, so later startLogin
     * calls can still launch into it.
     */
    val ioScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Holds at most one dialog at a time; loginFlow and the error handler only touch it inside
     * withContext(Dispatchers.Main).
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * buildUiConfig splices this verb into every label when it builds the page, so the labels
     * follow the most recent startLogin call.
     */
    private var actionText = "登录"
    /**
     * Kept so that onOtherLoginClick, whose SDK callback carries no mode, can pass the current
     * mode on to LoginActivity.
     */
    private var bindMode = false

    /**
     * Built once for the object's lifetime, with the three interceptors passed in the order
     * network, cache, log.
     */
    private val loginApi: LoginApi = ServiceContainer(
        interceptors = arrayOf(
            NetworkService(),
            CacheService(),
            LogService()
        )
    ).get(LoginApi::class.java)

    // ---------- UI 配置 ----------
    private fun buildUiConfig(context: Context): UnifyUiConfig.Builder {
        // Custom views are placed with RelativeLayout margins converted through DimenUtils.dp.
        // Elements the SDK draws itself, such as the mask number, slogan and login button, take
        // plain integers.
        return UnifyUiConfig.Builder().apply {
            setStatusBarColor(Color.parseColor("#131522"))

            // 关闭按钮
            addCustomView(TextView(context).apply {
                text = "暂不$actionText"
                textSize = 14f
                setTextColor(Color.parseColor("#EFCFB1"))
                layoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE)
                    setMargins(0, DimenUtils.dp(13).toInt(), DimenUtils.dp(16).toInt(), 0)
                }
            }, "closeView", 0) { ctx, act, _ -> onCloseClick(ctx, act) }

            // 标题
            addCustomView(TextView(context).apply {
                text = "欢迎使用小视界"
                textSize = 32f
                setTextColor(Color.parseColor("#EFCFB1"))
                layoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(DimenUtils.dp(33).toInt(), DimenUtils.dp(50).toInt(), 0, 0)
                }
            }, "textview1", 0, null)

            // 副标题
            addCustomView(TextView(context).apply {
                text = "${actionText}体验更多精彩"
                textSize = 24f
                setTextColor(Color.parseColor("#EFCFB1"))
                layoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(DimenUtils.dp(33).toInt(), DimenUtils.dp(102).toInt(), 0, 0)
                }
            }, "textview1", 0, null)

            // 掩码手机号
            setMaskNumberColor(Color.parseColor("#FFFFFF"))
            setMaskNumberSize(28)
            setMaskNumberTopYOffset(214)

            // 标语
            setSloganColor(Color.parseColor("#E7EEF7"))
            setSloganSize(12)
            setSloganTopYOffset(264)

            // 登录按钮
            setLoginBtnText("一键$actionText")
            setLoginBtnTextSize(18)
            setLoginBtnWidth(234)
            setLoginBtnHeight(50)
            setLoginBtnBackgroundDrawable(ContextCompat.getDrawable(context, DrawableIds.loginBtnBackground))
            setLoginBtnTextColor(Color.parseColor("#7A482E"))
            setLoginBtnTopYOffset(346)

            // 隐私协议
            setPrivacyState(false)
                .setCheckBoxGravity(Gravity.TOP)
                .setPrivacyTextColor(Color.parseColor("#FFF8E9"))
                .setPrivacyProtocolColor(Color.parseColor("#FF4949"))
                .setPrivacySize(10)
                .setPrivacyCheckBoxWidth(12)
                .setPrivacyCheckBoxHeight(12)
                .setCheckedImageName("ic_login_choosed")
                .setUnCheckedImageName("ic_login_choose")
            // The chained privacy calls above leave the checkbox unchecked when the page opens.
            // These margins set the horizontal inset of the privacy block.
            setPrivacyMarginLeft(33)
            setPrivacyMarginRight(33)

            // 切换其他手机号
            addCustomView(TextView(context).apply {
                text = "使用其他手机号$actionText"
                textSize = 18f
                setTextColor(Color.parseColor("#F8DFC3"))
                background = ContextCompat.getDrawable(context, DrawableIds.otherLoginBackground)
                gravity = Gravity.CENTER
                layoutParams = RelativeLayout.LayoutParams(
                    DimenUtils.dp(234).toInt(),
                    DimenUtils.dp(50).toInt()
                ).apply {
                    setMargins(0, DimenUtils.dp(412).toInt(), 0, 0)
                    addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
                }
            }, "otherLogin", 0) { ctx, act, _ -> onOtherLoginClick(ctx, act) }

            // 背景
            val bgDrawable: Drawable = ColorDrawable(Color.parseColor("#131522"))
            // The background uses the same colour as the status bar set at the top of the builder.
            setBackgroundImageDrawable(bgDrawable)
        }
    }

    // ---------- 公共接口 ----------
    fun init(context: Context) {
        // After configuring the SDK, init starts a background prefetch to warm it up. The empty
        // onError ignores a failed prefetch here, and loginFlow prefetches again in any case.
        quickLogin.init(context, "YOUR_QUICKLOGIN_BUSINESS_ID")
        quickLogin.setDebugMode(AppInfo.debug)
        ioScope.launchInCoroutineScopeWithHandler(
            block = { prefetchPhoneNumber() },
            onError = { }
        )
    }


    //Suspend 函数（挂起函数） 必须保证 在 "暂停"（Continuation / CallBack）后，最终会走到"resume"或"抛异常"，绝对不能既不 resume 也不抛异常（——泄漏）
    // 拉取授权页
    private suspend fun onePassLogin(): Map<String, String> =
        suspendCancellableCoroutine { cont ->
            quickLogin.onePass(object : QuickLoginTokenListener {
                override fun onGetTokenSuccess(token: String, accessToken: String) {
                    logger.logWarning("拉取授权页成功")
                    // loginFlow reads both of these keys and returns early if either one is
                    // missing.
                    cont.resumeWith(Result.success(mapOf("token" to token, "accessToken" to accessToken)))
                }

                override fun onGetTokenError(token: String?, code: Int, msg: String?) {
                    logger.logWarning("获取p0: $token" + "p2:$msg")
                    // Code 100 is not 300, so the error handler in startLogin sends the user on to
                    // SMS login.
                    cont.resumeWith(Result.failure(LoginException(100, "Token 获取失败")))
                }

                override fun onExtendMsg(extendMsg: JSONObject?): Boolean {
                    logger.logWarning("拉取授权页失败 - extendMsg: $extendMsg")
                    // Code 200 also falls through to SMS login. The listener still returns the
                    // SDK's default result.
                    cont.resumeWith(Result.failure(LoginException(200, "拉取授权页失败")))
                    return super.onExtendMsg(extendMsg)
                }

                override fun onCancelGetToken() {
                    super.onCancelGetToken()
                    logger.logWarning("拉取授权页取消")
                    // Code 300 is the only code that startLogin treats as a user cancel: it
                    // dismisses the dialog and opens nothing else.
                    cont.resumeWith(Result.failure(LoginException(300, "拉取授权页取消")))
                }

            })
        }

    // 预取手机号
    private suspend fun prefetchPhoneNumber(): Boolean =
        suspendCancellableCoroutine { cont ->
            quickLogin.prefetchMobileNumber(object : QuickLoginPreMobileListener {
                override fun onGetMobileNumberSuccess(token: String?, maskPhone: String?) {
                    // The formatter only timestamps this log line.
                    val formatter = SimpleDateFormat("MM-dd HH:mm:ss")
                    logger.logWarning("YDToken: $token" + "mobileNumber:$maskPhone" + "获取时间：" + formatter.format(System.currentTimeMillis()))
                    // Both callers ignore the Boolean; only success versus a thrown exception
                    // affects the flow.
                    cont.resumeWith(Result.success(true))
                }

                override fun onGetMobileNumberError(token: String?, msg: String?) {
                    logger.logWarning("YDToken: $token" + "msg:$msg")
                    // This failure escapes loginFlow before the authorization page is built, so
                    // the handler dismisses the dialog and opens LoginActivity.
                    cont.resumeWith(Result.failure(LoginException(400, "获取预取号失败")))
                }
            })
        }

    // ---------- 加载框 ----------
    private fun showLoadingDialog(context: Context) {
        // A dialog is kept until it is dismissed, so each login shows one made with its own
        // context.
        loadingDialog?.let { it.show() } ?: run {
            // Runs only when no dialog is currently held.
            val dialog = LoadingDialog(context)
            dialog.show()
            loadingDialog = dialog
        }
    }

    private fun dismissDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    // ---------- 业务入口 ----------
    fun startLogin(context: Context, bind: Boolean) {
        // Both fields are set before launching, so buildUiConfig and onOtherLoginClick read the
        // mode of this call.
        bindMode = bind
        actionText = if (bind) "绑定" else "登录"

        // onError switches to Main because it dismisses the dialog and starts an activity, which
        // are UI work.
        ioScope.launchInCoroutineScopeWithHandler(
            block = { loginFlow(context, bind) },
            onError = { throwable ->
                withContext(Dispatchers.Main) {
                    dismissDialog()
                    when (throwable) {
                        is LoginException -> {
                            // For example, a 400 prefetch failure opens LoginActivity in the same
                            // mode, while a 300 cancel leaves the user where they were.
                            if (throwable.code != 300) {
                                // 非用户取消，转短信登录
                                LoginActivity.start(context, bind)
                            }
                        }
                        else -> {
                            // Any other throwable, such as an error thrown by loginApi, shows a
                            // toast, opens SMS login and closes the SDK page.
                            showToast(context, "一键${actionText}已过期，请试用短信验证码登录")
                            LoginActivity.start(context, bind)
                            quickLogin.quitActivity()
                        }
                    }
                }
            }
        )
    }

    // 核心流程
    private suspend fun loginFlow(context: Context, bind: Boolean) {
        // The dialog covers only the prefetch, and it is dismissed before the SDK page opens.
        withContext(Dispatchers.Main) { showLoadingDialog(context) }
        prefetchPhoneNumber()
        withContext(Dispatchers.Main) { dismissDialog() }
        // The config is built here, after startLogin has set actionText, so the labels match the
        // mode of this call.
        quickLogin.setUnifyUiConfig(buildUiConfig(context).build(context))
        val map = onePassLogin()
        val token = map["token"] ?: return
        val accessToken = map["accessToken"] ?: return
        if (!bind) {
            //正常登陆 或 注册
            val result = loginApi.loginByOneKey(
                OneKeyLoginBody(
                    token,
                    accessToken,
                    AppInfo.deviceId
                )
            )
            // isRegister picks the analytics event name, "register" or "login", and the user id
            // goes with it.
            val user = result.data
            AnalyticsTracker.track(
                if (user.isRegister) "register" else "login",
                "userId" to user.userInfo.userId
            )
            // The order is: save the new user, destroy any existing session, save again, then
            // install the user in UserSession.
            val userInfo = AccountRemoteSource.saveUser(user.userInfo)
            UserSession.getInstance()?.destroy()
            AccountRemoteSource.saveUser(userInfo)
            UserSession.setUser(userInfo)
            // The SDK page is closed here only on success; a failure leaves the closing to the
            // error handler.
            quickLogin.quitActivity()
        } else {
            // 绑定模式
            val oneKey = AccountRemoteSource.oneKeyLogin(token, accessToken)
            // Binding stores the returned account but skips analytics and UserSession.
            AccountRemoteSource.saveUser(oneKey)
            quickLogin.quitActivity()
        }
    }

    // ---------- UI 回调 ----------
    private fun onCloseClick(context: Context, activity: Activity) {
        // Closing only quits the SDK activity; no login activity is started.
        quickLogin.quitActivity()
    }

    private fun onOtherLoginClick(context: Context, activity: Activity) {
        // Starts LoginActivity from the SDK's activity with the mode saved by startLogin, then
        // closes the SDK page.
        LoginActivity.start(activity, bindMode)
        quickLogin.quitActivity()
    }

}
