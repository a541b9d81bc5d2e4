/*
 * Page-change callback for the home pager. Selection reaches only the base implementation.
 */
package app.home

import androidx.viewpager2.widget.ViewPager2

class PageSelectListener : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
    }
}
