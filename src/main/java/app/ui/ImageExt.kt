/*
 * Glide and content-resolver helpers for loading ImageViews and reading Uris.
 */
package app.ui

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * Loads [model] (a URL or a Uri) with Glide, showing [placeholder] while it loads and when it
 * fails (0: none), with the corners rounded by [radius] pixels when above 0.
 */
@JvmOverloads
fun ImageView.loadImage(model: Any?, placeholder: Int = 0, radius: Int = 0) {
    // Glide.with(this) ties the request to the lifecycle of the view's host.
    val request = Glide.with(this).load(model).placeholder(placeholder).error(placeholder)
    if (radius > 0) {
        // CenterCrop runs before the rounding, so the image fills the view first. With radius 12,
        // each corner is cut on a 12-pixel radius.
        request.transform(CenterCrop(), RoundedCorners(radius)).into(this)
    } else {
        request.into(this)
    }
}

/**
 * The content behind this Uri, or null when it cannot be opened.
 */
fun Uri.readBytesFromUri(context: Context): ByteArray? =
    context.contentResolver.openInputStream(this)?.use { it.readBytes() }
