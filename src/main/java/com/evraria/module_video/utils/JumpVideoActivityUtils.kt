/*
 * Entry point to the player: the path travels as a string extra under URL, which ActivityVideo
 * reads back.
 */
package com.evraria.module_video.utils

import android.content.Context
import android.content.Intent
import com.evraria.module_video.ActivityVideo

object JumpVideoActivityUtils {
    /**
     * One shared key, so the sender and the player agree on the extra's name.
     */
    const val URL = "URL"

    /**
     * Opens the video player on path, a file path or a URL.
     */
    fun jumpUrlVideo(context: Context, path: String) {
        context.startActivity(Intent(context, ActivityVideo::class.java).putExtra(URL, path))
    }
}
