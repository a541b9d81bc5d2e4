/*
 * View helpers: a debounced click listener, a single-turn spin started on the view, and a
 * horizontal gradient painted over a TextView's text.
 */
package app.ui

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.SystemClock
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.TextView

/**
 * A second tap on the same view within this many milliseconds of the last accepted one is dropped.
 */
private const val CLICK_INTERVAL = 500L

/**
 * Runs [block] on a tap, dropping taps that come within [CLICK_INTERVAL] of the last accepted one.
 */
fun View.onClick(block: (View) -> Unit) {
    // Each call keeps its own lastClick in the listener's closure, so setting a new listener
    // starts a fresh timer.
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        // For taps at 0, 300 and 600 ms after the first accepted one, the 300 ms tap is dropped
        // and the 600 ms tap runs.
        if (lastClick == 0L || now - lastClick >= CLICK_INTERVAL) {
            lastClick = now
            block(it)
        }
    }
}

/**
 * Turns this view once; cancelling the returned animation cuts the turn short.
 */
fun View.rotateAnimation(): RotateAnimation =
    RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        .apply {
            duration = 800L
            interpolator = LinearInterpolator()
            this@rotateAnimation.startAnimation(this)
        }

/**
 * Paints the text with a left-to-right gradient of [colors]; the default is the selected tab's
 * gold.
 */
fun TextView.setTextGradient(
    colors: IntArray = intArrayOf(Color.parseColor("#FFF1D6"), Color.parseColor("#FFC46E"))
) {
    // The gradient spans the text's width as measured at this moment, from x 0. CLAMP holds the
    // end colours beyond that width.
    paint.shader = LinearGradient(
        0f, 0f, paint.measureText(text.toString()), 0f, colors, null, Shader.TileMode.CLAMP
    )
    invalidate()
}
