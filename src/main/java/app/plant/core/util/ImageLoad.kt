package app.plant.core.util

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads url into iv, showing placeHolderId while it loads and when it fails (the image helper R8
 * merged into FcmExecutors.F0).
 */
fun Context.loadImageFromUrl(iv: ImageView, url: String?, placeHolderId: Int) {
    Glide.with(this).load(url).placeholder(placeHolderId).error(placeHolderId).into(iv)
}
