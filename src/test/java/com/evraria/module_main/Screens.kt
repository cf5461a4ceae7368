package com.evraria.module_main

import android.app.Activity
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast

/** Runs what the main thread has due, animations included. */
fun settle() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
}

/** Settles until done() holds; worker threads (zip, unzip) report through the main thread. */
fun waitFor(done: () -> Boolean) {
    repeat(200) {
        settle()
        if (done()) return
        Thread.sleep(50)
    }
    throw AssertionError("timed out")
}

/**
 * Lays out the storage as a device has it, the public folders (Download, Pictures, …) under the
 * storage root, which Robolectric keeps apart; returns the root.
 */
fun deviceStorage(): File {
    val root = RuntimeEnvironment.getTempDirectory().create("storage")
    ShadowEnvironment.setExternalStorageDirectory(root)
    ShadowEnvironment.setExternalStoragePublicDirectory(root)
    return root.toFile()
}

fun publicDir(name: String): File = Environment.getExternalStoragePublicDirectory(name).apply { mkdirs() }

/** The texts shown under view, in order. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> listOf()
}

fun lastToast(): String? = ShadowToast.getLatestToast()?.view?.let { texts(it).firstOrNull() }

/** Taps the view with id in the activity's window, DialogX's dialogs included. */
fun Activity.tap(id: Int) {
    findViewById<View>(id).performClick()
    settle()
}

/** The user's all-files access grant (the system's MANAGE_EXTERNAL_STORAGE, as Environment reads it). */
fun grantAllFiles() {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE)
}
