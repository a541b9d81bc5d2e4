package com.netease.nis.quicklogin.helper

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View

/**
 * Stand-in for the one-key login SDK's authorization page config (sign-in is not rebuilt here):
 * it keeps every value and custom view it is given; the stand-in shows no page.
 */
class UnifyUiConfig(val values: Map<String, Any?>, val customViews: List<CustomView>) {

    class CustomView(val view: View, val viewId: String, val type: Int, val listener: ClickListener?)

    fun interface ClickListener {
        fun onClick(context: Context, activity: Activity, view: View?)
    }

    class Builder {
        private val values = HashMap<String, Any?>()
        private val customViews = ArrayList<CustomView>()

        private fun set(key: String, value: Any?) = apply { values[key] = value }

        fun addCustomView(view: View, viewId: String, type: Int, listener: ClickListener?) =
            apply { customViews += CustomView(view, viewId, type, listener) }
        fun setStatusBarColor(color: Int) = set("statusBarColor", color)
        fun setMaskNumberColor(color: Int) = set("maskNumberColor", color)
        fun setMaskNumberSize(size: Int) = set("maskNumberSize", size)
        fun setMaskNumberTopYOffset(offset: Int) = set("maskNumberTopYOffset", offset)
        fun setSloganColor(color: Int) = set("sloganColor", color)
        fun setSloganSize(size: Int) = set("sloganSize", size)
        fun setSloganTopYOffset(offset: Int) = set("sloganTopYOffset", offset)
        fun setLoginBtnText(text: String) = set("loginBtnText", text)
        fun setLoginBtnTextSize(size: Int) = set("loginBtnTextSize", size)
        fun setLoginBtnWidth(width: Int) = set("loginBtnWidth", width)
        fun setLoginBtnHeight(height: Int) = set("loginBtnHeight", height)
        fun setLoginBtnBackgroundDrawable(drawable: Drawable?) = set("loginBtnBackgroundDrawable", drawable)
        fun setLoginBtnTextColor(color: Int) = set("loginBtnTextColor", color)
        fun setLoginBtnTopYOffset(offset: Int) = set("loginBtnTopYOffset", offset)
        fun setPrivacyState(checked: Boolean) = set("privacyState", checked)
        fun setCheckBoxGravity(gravity: Int) = set("checkBoxGravity", gravity)
        fun setPrivacyTextColor(color: Int) = set("privacyTextColor", color)
        fun setPrivacyProtocolColor(color: Int) = set("privacyProtocolColor", color)
        fun setPrivacySize(size: Int) = set("privacySize", size)
        fun setPrivacyCheckBoxWidth(width: Int) = set("privacyCheckBoxWidth", width)
        fun setPrivacyCheckBoxHeight(height: Int) = set("privacyCheckBoxHeight", height)
        fun setCheckedImageName(name: String) = set("checkedImageName", name)
        fun setUnCheckedImageName(name: String) = set("unCheckedImageName", name)
        fun setPrivacyMarginLeft(margin: Int) = set("privacyMarginLeft", margin)
        fun setPrivacyMarginRight(margin: Int) = set("privacyMarginRight", margin)
        fun setBackgroundImageDrawable(drawable: Drawable) = set("backgroundImageDrawable", drawable)

        fun build(context: Context) = UnifyUiConfig(values, customViews)
    }
}
