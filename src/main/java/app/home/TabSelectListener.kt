/*
 * Restyles the home tabs' custom TextViews, which configureTab creates, when the selection
 * changes. A selected tab gets the default gradient from setTextGradient at 20sp. An unselected
 * tab gets a two-stop gradient of a single color at 18sp, matching its initial size. Reselection
 * changes nothing.
 */
package app.home

import android.graphics.Color
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import app.ui.setTextGradient

class TabSelectListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        tab.customView?.let { view ->
            val textView = (view as TextView)
            textView.setTextGradient()
            textView.textSize = 20f
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        tab.customView?.let { view ->
            val textView = view as TextView
            textView.setTextGradient(
                intArrayOf(
                    Color.parseColor( "#BABABA"), Color.parseColor ("#BABABA")
                )
            )
            textView.textSize = 18f
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }
}
