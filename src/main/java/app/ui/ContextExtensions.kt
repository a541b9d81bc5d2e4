/*
 * Android helpers for window setup, actions gated on login and VIP status, inset reporting,
 * activity launches with extras, and toasts. isVipOrToPay wraps checkVipOrPay in runIfLoggedIn, so
 * a logged-out user is sent to login first. Only a logged-in user reaches the VIP check, which
 * runs the callback or shows the dialog.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import app.core.DialogHelper
import app.core.OneKeyLoginHelper
import app.info.UserHelperKt.hasUser
import app.info.UserHelperKt.isVip
import java.io.Serializable

fun Activity.setImmersive(immersive: Boolean) {
    // With immersive false, content draws behind the status and navigation bars; with true, it
    // stays inside them.
    WindowCompat.setDecorFitsSystemWindows(window, immersive)
    window.statusBarColor = Color.TRANSPARENT
    window.navigationBarColor = Color.BLACK
}

fun Context.runIfLoggedIn(callback: () -> Unit) {
    // On the login path the callback is not kept, so it does not run when login finishes.
    if (hasUser()) callback()
    else OneKeyLoginHelper.startLogin(this, false)
}

fun Context.isVipOrToPay(callback: () -> Unit) {
    runIfLoggedIn {
        checkVipOrPay(callback, this)
    }
}

fun checkVipOrPay(
    callback: () -> Unit, context: Context
) {
    if (isVip()) callback()
    else DialogHelper.INSTANCE.show(context)
}

fun View.setOnInsetsChanged(onHeightChanged: (toolbar: Int, keyboard: Int) -> Unit) {
    // toolbar is the top system-bar inset and keyboard is the IME bottom inset, which is 0 while
    // the keyboard is hidden; insets are returned unconsumed so child views still receive them.
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        val toolbar = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
        val keyboard = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        onHeightChanged(toolbar, keyboard)
        insets
    }
}

fun Context.startActivityWithExtras(clazz: Class<*>, vararg pairs: Pair<String, Any?>) {
    Intent(this, clazz).let {
        // Order matters: String and Int are also Serializable, and an object that is both
        // Parcelable and Serializable goes in as Parcelable; any other type, or null, adds no
        // extra.
        pairs.forEach { (key, value) ->
            when (value) {
                is String -> it.putExtra(key, value)
                is Int -> it.putExtra(key, value)
                is Float -> it.putExtra(key, value)
                is Double -> it.putExtra(key, value)
                is Parcelable -> it.putExtra(key, value)
                is Serializable -> it.putExtra(key, value)
            }
        }
        this.startActivity(it)
    }
}

inline fun <reified T : Activity> Context.startActivityWithExtras(vararg pairs: Pair<String, Any?>) =
    startActivityWithExtras(T::class.java, *pairs)

fun Context.toast(@StringRes id: Int) {
    showToast(getString(id))
}

/**
 * Without a distinct JVM name, this function and the Context.toast extension would compile to the
 * same static signature.
 */
@JvmName("toastIn")
fun toast(context: Context, @StringRes id: Int) = context.toast(id)

fun showToast(context: Context, content: String) = context.showToast(content)

fun Context.showToast(content: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, content, duration).show()
}
