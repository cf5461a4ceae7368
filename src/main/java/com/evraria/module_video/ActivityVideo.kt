/*
 * Player built in code: a VideoView fills the whole screen, takes a MediaController and the path
 * from the URL extra, and is told to start at once.
 */
package com.evraria.module_video

import android.os.Bundle
import android.widget.MediaController
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import com.evraria.module_video.utils.JumpVideoActivityUtils

/**
 * Plays the video that JumpVideoActivityUtils hands over, with the system's playback controls.
 */
class ActivityVideo : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val videoView = VideoView(this)
        setContentView(videoView)
        videoView.setMediaController(MediaController(this))
        videoView.setVideoPath(intent.getStringExtra(JumpVideoActivityUtils.URL))
        // start may come before preparation; VideoView begins playback once the source is ready,
        // and the tests check its state as START.
        videoView.start()
    }
}
