/*
 * Builds the home screen as a TabLayout over a ViewPager2, with one page per video category from
 * AppInfo.config. setupTabsAndPager fills tabs first, then installs the adapter and
 * TabLayoutMediator, which both read tabs by position, so the list must be complete before attach.
 * The first category gets a HomeListFragment and every later one an MvListFragment carrying the
 * category id. configureTab styles the tab text and TabSelectListener restyles it on selection.
 * The top system inset is applied as the tab bar's top margin.
 */
package app.home

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.example.shortplay.databinding.FragmentHomeBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.info.AppInfo
import app.info.ColorRes
import app.ui.dp
import app.ui.setOnInsetsChanged

/**
 * Each entry in tabs is a single-pair map from page fragment to tab title. The adapter reads the
 * key and configureTab reads the value.
 */
class HomeFragment : BaseBindingFragment<FragmentHomeBinding>() {
    // 标签项数据管理
    private val tabs = mutableListOf<Map<Fragment,String>>()

    override fun setupViews(savedInstanceState: Bundle?) {
        binding.root.setOnInsetsChanged { top, bottom ->
            binding.tl.apply {
                layoutParams=(layoutParams as ConstraintLayout.LayoutParams).apply {
                    topMargin=top;
                }
            }
        }
        setupTabsAndPager()
    }

    /**
     * 配置每个标签项的样式
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // 配置文字样式
        val textView = TextView(requireContext()).apply {
            textSize = 18f
            gravity = Gravity.BOTTOM
            setTextColor(ContextCompat.getColor(requireContext(), ColorRes.primary))
            val padding = 8.dp.toInt()
            val verticalPadding = 4.dp.toInt()
            setPadding(padding, verticalPadding, padding, verticalPadding)
            text = tabs[position].values.first()
        }
        tab.customView = textView
    }

    /**
     * 绑定 TabLayout 和 ViewPager2
     */
    private fun setupTabsAndPager() {
        // When config or its category list is null, tabs stays empty and the pager shows no pages.
        AppInfo.config?.videosCategoryList?.let {
            it.forEachIndexed { index, videosCategory ->
                this.tabs.add(  hashMapOf( (if(index==0) HomeListFragment.newInstance(videosCategory.categoryName) else MvListFragment.newInstance(videosCategory.categoryName,videosCategory.id)) to  videosCategory.categoryName))
            }
        }
        // 监听标签切换,处理选中标签的文字变化
        binding.tl.addOnTabSelectedListener(TabSelectListener())

        // 配置 ViewPager2
        binding.vp.apply {
            // Keeps up to ten pages on each side of the current one alive.
            offscreenPageLimit = 10 // 预加载相邻页面
            adapter = object : FragmentStateAdapter(this@HomeFragment) {
                override fun getItemCount() = tabs.size
                override fun createFragment(position: Int) = tabs[position].keys.first()
            }
            // 添加页面切换监听
            registerOnPageChangeCallback(PageSelectListener())
        }
        // 关联 TabLayout 和 ViewPager2
        TabLayoutMediator(binding.tl, binding.vp) { tab, position ->
            configureTab(tab, position)
        }.attach()
    }

}
