/*
 * Hosts three tab pages in a ViewPager2 with swiping turned off, so pages change only through the
 * icon buttons and selectTab, which also highlights exactly one icon. On start it initializes the
 * Unicorn SDK and shows either a phone-bind dialog or a VIP dialog based on the session. It
 * collects update info before asking the view model to check for updates.
 */
package com.example.shortplay.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.core.OneKeyLoginHelper
import app.dialogs.PhoneBindDialog
import app.dialogs.UpdateDialog
import app.dialogs.VipBeforeDialog
import app.home.FindFragment
import app.home.HomeFragment
import app.home.MeFragment
import app.info.AppInfo
import app.info.UserSession
import app.info.UserHelperKt.hasPhone
import app.info.UserHelperKt.isVip
import app.ui.launchInScope
import app.viewmodel.UpdateViewModel
import com.example.shortplay.databinding.ActivityMainBinding
import com.qiyukf.unicorn.api.Unicorn
import kotlinx.coroutines.flow.collect

class MainActivity : BindActivity<ActivityMainBinding>() {

    private val viewModel: UpdateViewModel by viewModels()

    /**
     * Index into fragments; 1 is FindFragment, used both as the pager's first item and for the
     * first tab highlight.
     */
    private val defaultTab = 1

    /**
     * The adapter returns these same instances by position, so the list order must match the
     * indices used by selectTab.
     */
    private val fragments = listOf<Fragment>(
        HomeFragment(),
        FindFragment.newInstance(true),
        MeFragment(),
    )

    override fun initView(savedInstanceState: Bundle?) {
        // ViewPager2 绑定
        binding.vp.apply {
            adapter = object : FragmentStateAdapter(
                supportFragmentManager, this@MainActivity.lifecycle
            ) {
                override fun createFragment(position: Int) = fragments[position]
                override fun getItemCount() = fragments.size
            }
            offscreenPageLimit = 3
            isUserInputEnabled = false   // 禁止左右滑动，只能点 tab 切换
            currentItem = defaultTab
        }

        // Tab 点击
        binding.ivHome.setOnClickListener { selectTab(0) }
        binding.ivFind.setOnClickListener { selectTab(1) }
        binding.ivMe.setOnClickListener { selectTab(2) }

        Unicorn.initSdk()
        // 初始化默认选中
        selectTab(defaultTab)

        launchInScope {
            when {
                // isVip runs only when a user exists; a VIP user who has a phone gets no dialog
                // here.
                UserSession.user != null && isVip() -> {
                    // VIP 用户未绑手机，弹强制绑定框
                    if (!hasPhone()) {
                        PhoneBindDialog(this@MainActivity) {
                            OneKeyLoginHelper.startLogin(this@MainActivity,true)
                        }.show()
                    }
                }

                else -> {
                    // 未登录或非 VIP 用户弹开通 VIP 框
                    VipBeforeDialog(this@MainActivity).show()
                }
            }
        }

        // 订阅更新
        launchInScope {
            // The dialog opens only for a non-null model whose versionCode is higher than
            // AppInfo.versionCode.
            viewModel.updateModel.collect { model ->
                if (model != null && AppInfo.versionCode < model.versionCode) {
                    UpdateDialog(this@MainActivity, model) {
                    }.show()
                }
            }
        }
        // 检查更新
        viewModel.checkUpdate()
    }

    private fun selectTab(index: Int) {
        // setCurrentItem 带 smooth=false 可以避免滑动动画
        binding.vp.setCurrentItem(index, false)
        binding.ivHome.isSelected = index == 0
        binding.ivFind.isSelected = index == 1
        binding.ivMe.isSelected = index == 2
    }

    // 返回键退到后台
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // With true the task moves back even when this activity is not its root, so Back sends the
        // app to the background instead of finishing it.
        moveTaskToBack(true)
    }
}
