/*
 * Renders one activity, chosen by system property, to a PNG file and prints its visible texts,
 * using the helpers from Screens.kt to grant all-files access and lay out the device's public
 * folders first.
 */
package com.evraria.module_main

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * The host's part of starting the app, not a test (the normal test run leaves it out):
 * mvn -q test -Dtest=Start [-Dscreen=ActivityFileList -Dtype=图片 | -Dscreen=ActivityLock]
 * Starts the screen through the app's manifest, Application and resources on a storage that has
 * the device's public folders, with all-files access granted, then writes target/<screen>.png and
 * prints the texts on screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    fun start() {
        // Access and storage are set up before buildActivity, so whatever the screen checks during
        // setup already holds.
        allFilesAccess(true)
        deviceStorage()
        listOf(
            Environment.DIRECTORY_DOWNLOADS, Environment.DIRECTORY_MOVIES, Environment.DIRECTORY_PICTURES,
            Environment.DIRECTORY_MUSIC, Environment.DIRECTORY_DOCUMENTS, Environment.DIRECTORY_DCIM
        ).forEach { publicDir(it) }

        val screen = System.getProperty("screen") ?: "ActivityFolderList"
        // An unknown simple name throws ClassNotFoundException, and a class that is not an
        // Activity throws ClassCastException.
        val type = Class.forName("com.evraria.module_main.activity.$screen").asSubclass(Activity::class.java)
        val intent = Intent(RuntimeEnvironment.getApplication(), type)
        // TYPE is put on the intent only when -Dtype is given.
        System.getProperty("type")?.let { intent.putExtra("TYPE", it) }
        val activity: Activity = Robolectric.buildActivity(type, intent).setup().get()
        settle()

        val root = activity.window.decorView
        // After setup and settle the decor view has been laid out; a width or height of 0 would
        // make createBitmap throw. NATIVE graphics mode is what makes draw paint real pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/$screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("${activity.javaClass.simpleName} -> ${png.absolutePath}")
        println(shown(root).filter { it.isNotBlank() }.joinToString("\n"))
    }

    /**
     * Hidden subtrees are skipped whole, so text on pages set to GONE is left out; buttons and
     * edit texts count because they are TextViews.
     */
    private fun shown(view: View): List<String> = when {
        !view.isShown -> listOf()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        else -> listOf()
    }
}
