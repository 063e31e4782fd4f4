package com.lansalia.forum.utils

import android.app.Activity

/** The given percent of the screen's width, in pixels. */
fun screenWidthPercent(activity: Activity, percent: Int): Int =
    activity.resources.displayMetrics.widthPixels * percent / 100
