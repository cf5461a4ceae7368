/*
 * Loads a path into an ImageView through Glide, with the request tied to that view's lifecycle.
 */
package com.evraria.lib_base.utils

import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads the image file at path into this view.
 */
fun ImageView.glide(path: String) {
    Glide.with(this).load(path).into(this)
}
