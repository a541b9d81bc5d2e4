/*
 * Converts dp to pixels with the system display density and exposes debounced clicks to Java.
 */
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
     * Java form of [onClick].
     */
    @JvmStatic
    fun setDebouncedClick(view: View, block: (View) -> Unit) = view.onClick(block)
}

/**
 * The Kotlin form: 16.dp is 32f at density 2.
 */
val Int.dp: Float
    get() = DimenUtils.dp(this)
