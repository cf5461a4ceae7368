/*
 * Test helpers shared by the Robolectric tests: advancing the paused main looper, laying out a
 * storage root with the device's public folders, setting all-files access, finding and clicking
 * views by id or by shown text (DialogX dialogs and file-list rows included), and writing small
 * zip and PNG files. Every clicking helper settles after its click, so a caller can assert right
 * after it; results from worker threads are awaited through waitFor.
 */
package com.evraria.module_main

import android.app.Activity
import android.app.AppOpsManager
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast

/** Runs what the main thread has due, animations included. */
fun settle() {
    // idleFor moves the looper's clock two seconds ahead and runs everything due by then, so
    // delayed posts and animations up to that length finish, not only what is due now.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
}

/** Settles until done() holds; worker threads (zip, unzip) report through the main thread. */
fun waitFor(done: () -> Boolean) {
    // Up to 200 rounds of settle and a real 50 ms sleep, about 10 seconds of wall time, before
    // failing; the sleep gives worker threads real time, since settle moves only the main looper's
    // clock.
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
    // A new temp folder on each call serves as both the storage directory and the base of the
    // public directories, so getExternalStoragePublicDirectory(name) resolves to root/name as on a
    // device.
    val root = RuntimeEnvironment.getTempDirectory().create("storage")
    ShadowEnvironment.setExternalStorageDirectory(root)
    ShadowEnvironment.setExternalStoragePublicDirectory(root)
    return root.toFile()
}

/**
 * mkdirs makes the folder exist so screens that list storage find it; an existing folder stays as
 * it is.
 */
fun publicDir(name: String): File = Environment.getExternalStoragePublicDirectory(name).apply { mkdirs() }

/** view and every view under it, in order. */
fun View.all(): List<View> =
    listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all() } else listOf()

fun texts(view: View): List<String> = view.all().filterIsInstance<TextView>().map { it.text.toString() }

/**
 * Takes the first TextView inside the latest toast's view; null when no toast has been shown or it
 * has no view.
 */
fun lastToast(): String? = ShadowToast.getLatestToast()?.view?.let { texts(it).firstOrNull() }

/** Taps the view with id in the activity's window, in the dialog that DialogX showed last. */
fun Activity.tap(id: Int) {
    // all() lists views in tree order, so last() takes the match added most recently, and isShown
    // skips hidden copies; no match throws NoSuchElementException.
    window.decorView.all().last { it.id == id && it.isShown }.performClick()
    settle()
}

/** The user's all-files access (the app op that Environment.isExternalStorageManager reads). */
fun allFilesAccess(granted: Boolean) {
    val app = RuntimeEnvironment.getApplication()
    app.getSystemService(AppOpsManager::class.java).setMode(
        AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName,
        if (granted) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_ERRORED
    )
}

/** The file names that the list shows. */
fun RecyclerView.names(): List<String> = all().filter { it.id == R.id.tvFileName }.map { (it as TextView).text.toString() }

fun RecyclerView.row(name: String): View =
    (0 until childCount).map { getChildAt(it) }.first { it.findViewById<TextView>(R.id.tvFileName).text == name }

fun RecyclerView.tapRow(name: String) {
    row(name).performClick()
    settle()
}

/** Opens the row's sheet through its setting button. */
fun RecyclerView.sheet(name: String) {
    row(name).findViewById<View>(R.id.setting).performClick()
    settle()
}

/** Types text into the DialogX input dialog that is showing and confirms it. */
fun Activity.inputAndConfirm(text: String) {
    // As in tap, last() with isShown picks the input of the newest showing dialog.
    window.decorView.all().filterIsInstance<EditText>().last { it.id == com.kongzue.dialogx.R.id.txt_input && it.isShown }.setText(text)
    confirm()
}

/** Confirms the DialogX dialog that is showing. */
fun Activity.confirm() = tap(com.kongzue.dialogx.R.id.btn_selectPositive)

/** A zip archive holding one text file, entry. */
fun zip(file: File, entry: String): File {
    // use closes the stream, which finishes the archive; the single entry holds the bytes of
    // "inside".
    ZipOutputStream(file.outputStream()).use {
        it.putNextEntry(ZipEntry(entry))
        it.write("inside".toByteArray())
    }
    return file
}

/** A real PNG image (the app's folder icon). */
fun png(file: File): File {
    // The resource is copied byte for byte, so the result is a PNG only while ic_folder is a
    // bitmap drawable; a vector drawable would copy XML.
    RuntimeEnvironment.getApplication().resources.openRawResource(R.drawable.ic_folder).use { input ->
        file.outputStream().use { input.copyTo(it) }
    }
    return file
}
