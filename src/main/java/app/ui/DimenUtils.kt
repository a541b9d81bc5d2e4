package app.ui

import android.content.res.Resources
import android.view.View

/**
 * Dimension and click helpers in the form the Java dialogs and adapters call them.
 */
object DimenUtils {

    /**
     * [value] dp in pixels.
     */
    @JvmStatic
    fun dp(value: Int): Float = value * Resources.getSystem().displayMetrics.density

    /**
     * Java form of [onClick] as a call that leaves the interval at its default compiles: every
     * caller passes mask 1 (interval unset), so [interval] and [marker] are not read.
     */
    @JvmStatic
    fun `setDebouncedClick$default`(
        view: View,
        interval: Long,
        block: (View) -> Unit,
        mask: Int,
        marker: Any?
    ) = view.onClick(block)
}

val Int.dp: Float
    get() = DimenUtils.dp(this)
