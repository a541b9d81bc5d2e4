/*
 * Runs the app's startup gate. A relaunch of an already running instance only forwards the intent
 * to OpenInstall wake-up handling and closes. Otherwise it shows loading state and moves to
 * MainActivity when the view model reports LoginSuccess. Before any SDK is initialized, it checks
 * the stored privacy consent, and an unconsented user gets the agreement dialog first. Accepting
 * stores consent and then runs the same initialization as a consented user, and declining finishes
 * the activity.
 */
package com.example.shortplay.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.content.Intent
import android.util.Log
import androidx.lifecycle.lifecycleScope
import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface
import com.example.shortplay.App
import com.example.shortplay.databinding.ActivitySplashBinding
import com.tencent.bugly.crashreport.CrashReport
import com.fm.openinstall.OpenInstall
import com.fm.openinstall.listener.AppWakeUpAdapter
import app.core.OneKeyLoginHelper
import app.core.PreferenceStore
import app.dialogs.AgreementDialog
import app.info.AppInfo
import app.ui.launchInScope
import app.ui.launchInCoroutineScope
import app.ui.startActivityWithExtras
import app.viewmodel.SplashViewModel

@SuppressLint("CustomSplashScreen")
class SplashActivity : MVVMActivity<ActivitySplashBinding, SplashViewModel>() {


    /**
     * One listener instance serves every getWakeUp call here, including those from onNewIntent.
     */
    private var wakeUpListener:AppWakeUpAdapter= WakeUpListener()


  override fun initView(savedInstanceState: Bundle?) {
    // Checked before any collector is launched, so a relaunched instance starts no subscriptions
    // or initialization.
    val flags = intent.flags
    // Activity已经启动且在运行中，再次点击icon重新启动此activity时会收到此flag
    if ((flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
      OpenInstall.getWakeUp(intent, wakeUpListener)
      finish()
      return
    }

      // 订阅 Loading 状态并更新 UI
      launchInScope {
          viewModel.uiState.collect { uiState ->
              setLoading(uiState.isLoading)
          }
      }
      launchInScope {
          viewModel.loginEvents.collect { event ->
              if (event == SplashViewModel.LoginState.LoginSuccess) {

                      // Wake-up data is handed over before finish, while this activity's intent is
                      // still available.
                      startActivityWithExtras(MainActivity::class.java)
                      OpenInstall.getWakeUp(intent, wakeUpListener)
                      finish()

              }
          }
      }

      launchInScope {

        JPushInterface.setDebugMode(true)

        // Any value other than true, including no stored value, leads to the agreement dialog.
        val privacyAccepted = PreferenceStore.read("is_show_privacy")
        if (privacyAccepted != true) {
              val dialog = AgreementDialog(this@SplashActivity) {
                  if (it) {
                      // Consent is written before initialization, so the next launch skips the
                      // dialog, and collection authorization is granted before the SDKs start.
                      lifecycleScope.launchInCoroutineScope {
                          PreferenceStore.write("is_show_privacy",true)
                          JCollectionAuth.setAuth(App.instance, true)
                          initServices()
                          initPush()
                      }
                  } else {
                      finish()
                  }
              }
              dialog.show()


        } else {
            initServices()
            initPush()
        }
      }
  }

  /**
   * AppInfo must be initialized first, because initCrashReport reads deviceId, model and
   * packageName from it.
   */
  private fun initServices() {
      AppInfo.INSTANCE.initAppInfo(App.instance)
      OneKeyLoginHelper.init(App.instance)
      initCrashReport()

  }
  private fun initCrashReport() {

      val userStrategy = CrashReport.UserStrategy(App.instance)
      userStrategy.setDeviceID(AppInfo.deviceId)
      userStrategy.setDeviceModel(AppInfo.model)
      userStrategy.setAppPackageName(AppInfo.packageName)
      CrashReport.initCrashReport(
          App.instance,
          "YOUR_BUGLY_APP_ID",
          false,
          userStrategy
      )
  }

    private fun initPush() {
        val TAG = "OpenInstall"
        Log.e(TAG, "initView: --------" )
        OpenInstall.init(App.instance)
        JPushInterface.init(App.instance)


        // Runs only after OpenInstall and JPush are initialized, on both the consented and the
        // newly accepted path.
        viewModel.startInstallCheck()

    }


  /**
   * An intent delivered to the existing instance also goes to wake-up handling, through the same
   * listener.
   */
  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    // 处理新 Intent 中的唤醒数据
    OpenInstall.getWakeUp(intent, wakeUpListener)
  }

}
