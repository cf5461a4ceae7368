/*
 * Robolectric tests that drive ActivityFileList with real files in the device's public folders.
 * Each test prepares storage, creates files, opens the screen with a TYPE extra, and then checks
 * rows, sheets, dialogs, toasts and started activities. Background work such as zipping and
 * extracting is awaited with waitFor until its toast or its file appears.
 */
package com.evraria.module_main

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.BitmapDrawable
import android.os.Environment
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import com.evraria.module_main.activity.ActivityFileList
import com.evraria.module_video.ActivityVideo
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowVideoView

@RunWith(RobolectricTestRunner::class)
class FileListTest {
    private lateinit var pictures: File

    /**
     * Runs before each test. Most tests fill Pictures, and all-files access starts granted; the
     * access test turns it off first thing.
     */
    @Before
    fun storage() {
        deviceStorage()
        pictures = publicDir(Environment.DIRECTORY_PICTURES)
        allFilesAccess(true)
    }

    /**
     * TYPE chooses the folder and the title; the tests also pass null, which must make the screen
     * finish.
     */
    private fun open(type: String?): ActivityFileList {
        val intent = Intent().putExtra("TYPE", type)
        // setup drives the activity through create, start and resume, so the list has loaded
        // before the test reads it.
        return Robolectric.buildActivity(ActivityFileList::class.java, intent).setup().get().also { settle() }
    }

    /**
     * Sorted, so the assertions do not depend on the order the screen shows its rows in.
     */
    private fun ActivityFileList.names() = binding.rv.names().sorted()

    @Test
    fun opensTheTypesFolderWithTimesTypesAndCounts() {
        png(File(pictures, "photo.png"))
        // .hidden must not appear, as the expected names show.
        File(pictures, ".hidden").writeText("x")
        File(pictures, "trip").mkdir()
        File(pictures, "trip/a.jpg").writeText("x")
        File(pictures, "trip/b.jpg").writeText("x")
        val list = open("图片")
        assertEquals("手机图片", list.binding.title.text.toString())
        assertEquals(listOf("photo.png", "trip"), list.names())
        val trip = list.binding.rv.row("trip")
        assertEquals("文件夹", trip.findViewById<TextView>(R.id.tvFileType).text.toString())
        // trip holds a.jpg and b.jpg, so its count reads 2项.
        assertEquals("2项", trip.findViewById<TextView>(R.id.count).text.toString())
        assertEquals(View.VISIBLE, trip.findViewById<View>(R.id.count).visibility)
        val photo = list.binding.rv.row("photo.png")
        assertEquals("图像文件", photo.findViewById<TextView>(R.id.tvFileType).text.toString())
        assertEquals(View.INVISIBLE, photo.findViewById<View>(R.id.count).visibility)
        assertTrue(photo.findViewById<TextView>(R.id.tvTime).text.matches(Regex("""\d{4}/\d\d/\d\d \d\d:\d\d:\d\d""")))

        assertEquals("手机下载", open("下载").binding.title.text.toString())
        // Without a TYPE, the screen finishes itself right away.
        assertTrue(open(null).isFinishing)
    }

    @Test
    fun withoutAccessTheButtonAsksForItAndThenLists() {
        allFilesAccess(false)
        File(pictures, "photo.png").writeText("x")
        val list = open("图片")
        assertEquals(View.VISIBLE, list.binding.ll.visibility)
        assertEquals(View.GONE, list.binding.rv.visibility)
        list.binding.bt.performClick()
        val asked = shadowOf(list).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, asked.intent.action)
        // Access is granted before the result is delivered, so the list can appear once the result
        // arrives.
        allFilesAccess(true)
        shadowOf(list).receiveResult(asked.intent, Activity.RESULT_OK, null)
        settle()
        assertEquals(View.GONE, list.binding.ll.visibility)
        assertEquals(listOf("photo.png"), list.names())
    }

    @Test
    fun tappingAFolderListsIt() {
        File(pictures, "trip").mkdir()
        File(pictures, "trip/a.jpg").writeText("x")
        val list = open("图片")
        list.binding.rv.tapRow("trip")
        assertEquals(listOf("a.jpg"), list.names())
    }

    @Test
    fun filesOpenInThePreviewThePlayerOrTheSystemsViewer() {
        val photo = png(File(pictures, "photo.png"))
        File(pictures, "clip.mp4").writeText("x")
        File(pictures, "notes.txt").writeText("hello")
        val list = open("图片")

        list.binding.rv.tapRow("photo.png")
        val preview = ShadowDialog.getLatestDialog()
        assertTrue(preview.isShowing)
        val image = preview.window!!.decorView.all().filterIsInstance<ImageView>().single()
        assertEquals(48, (image.drawable as BitmapDrawable).bitmap.width)

        // No app answers text/plain yet, so the screen shows its tip instead of starting anything.
        list.binding.rv.tapRow("notes.txt")
        assertTrue(texts(list.window.decorView).contains("未找到打开此文件的方式"))
        // Registers an activity that answers ACTION_VIEW for text/plain, so the second tap has an
        // activity to start.
        val viewer = ComponentName("com.example.viewer", "com.example.viewer.View")
        shadowOf(list.packageManager).addActivityIfNotPresent(viewer)
        shadowOf(list.packageManager).addIntentFilterForActivity(
            viewer, IntentFilter(Intent.ACTION_VIEW, "text/plain").apply { addCategory(Intent.CATEGORY_DEFAULT) }
        )
        list.binding.rv.tapRow("notes.txt")
        val view = shadowOf(list).nextStartedActivity
        assertEquals("text/plain", view.type)
        // The file is handed over as a content URI, not as a file path.
        assertEquals("content", view.data!!.scheme)
        assertTrue(photo.exists())

        list.binding.rv.tapRow("clip.mp4")
        val play = shadowOf(list).nextStartedActivity
        // Building the player from the recorded intent checks that the player gets the file's path
        // and has been told to start.
        val player = Robolectric.buildActivity(ActivityVideo::class.java, play).setup().get()
        val video = shadowOf(player.window.decorView.all().filterIsInstance<VideoView>().single())
        assertEquals(File(pictures, "clip.mp4").path, video.videoPath)
        assertEquals(ShadowVideoView.START, video.currentVideoState)
    }

    @Test
    fun anArchiveIsExtractedNextToItUnderAFreeName() {
        zip(File(pictures, "pack.zip"), "inside.txt")
        File(pictures, "pack").mkdir()
        File(pictures, "bad.zip").writeText("not an archive")
        val list = open("图片")
        list.binding.rv.tapRow("pack.zip")
        // ll1 is the archive sheet's extract-here entry.
        list.tap(R.id.ll1)
        waitFor { lastToast() == "解压成功" }
        assertEquals("inside", File(pictures, "pack(1)/inside.txt").readText())

        list.binding.rv.tapRow("bad.zip")
        list.tap(R.id.ll1)
        waitFor { lastToast() == "解压失败" }
        // Lets the dismissal run before the screen's texts are read.
        settle()
        assertFalse(texts(list.window.decorView).contains("解压中，请稍后..."))
    }

    @Test
    fun theFolderSheetRenamesAndZipsNextToIt() {
        File(pictures, "trip").mkdir()
        File(pictures, "trip/a.jpg").writeText("x")
        // A folder that can't be compressed: its link points at a file that is gone.
        File(pictures, "album").mkdir()
        Files.createSymbolicLink(File(pictures, "album/gone.jpg").toPath(), File(pictures, "removed.jpg").toPath())
        val list = open("图片")
        list.binding.rv.sheet("trip")
        list.tap(R.id.llName)
        // Whitespace alone counts as no name.
        list.inputAndConfirm("  ")
        assertEquals("请输入新的命名", lastToast())
        list.binding.rv.sheet("trip")
        list.tap(R.id.llName)
        list.inputAndConfirm("holiday")
        assertEquals(listOf("album", "holiday"), list.names())

        list.binding.rv.sheet("holiday")
        list.tap(R.id.zipll1)
        waitFor { list.names().contains("holiday.zip") }
        list.binding.rv.sheet("holiday")
        list.tap(R.id.zipll1)
        // The second archive gets (1) because holiday.zip already exists.
        waitFor { list.names().contains("holiday(1).zip") }
        assertEquals("压缩成功", lastToast())

        list.binding.rv.sheet("album")
        list.tap(R.id.zipll1)
        waitFor { lastToast() == "压缩失败" }
        settle()
        assertFalse(texts(list.window.decorView).contains("压缩中，请稍后..."))
    }

    @Test
    fun theFileSheetRenamesCompressesIntoDownloadAndDeletes() {
        File(pictures, "notes.txt").writeText("hello")
        val download = publicDir(Environment.DIRECTORY_DOWNLOADS)
        val list = open("图片")
        list.binding.rv.sheet("notes.txt")
        list.tap(R.id.fileName)
        list.inputAndConfirm("memo")
        assertEquals(listOf("memo.txt"), list.names())

        list.binding.rv.sheet("memo.txt")
        list.tap(R.id.fileYs)
        // The archive's name is only digits, so the check matches a pattern instead of a fixed
        // name.
        waitFor { download.list()!!.any { it.matches(Regex("""\d+\.zip""")) } }

        // No new sheet is opened before fileDel, so the sheet used for compressing is still
        // showing.
        list.tap(R.id.fileDel)
        list.confirm()
        assertFalse(File(pictures, "memo.txt").exists())
        assertEquals(listOf<String>(), list.names())
    }

    @Test
    fun aLongPressDeletesThatRowAlsoAfterAnEarlierDeletion() {
        val names = listOf("a.txt", "b.txt", "c.txt", "d.txt")
        names.forEach { File(pictures, it).writeText("x") }
        val list = open("图片")
        // Left unsorted, so the rows picked are the ones at those places on screen.
        val shown = list.binding.rv.names()
        listOf(shown[0], shown[2]).forEach {
            list.binding.rv.row(it).performLongClick()
            settle()
            list.confirm()
        }
        val left = listOf(shown[1], shown[3]).sorted()
        assertEquals(left, list.names())
        // Both the list and the folder on disk must be left with the same two files.
        assertEquals(left, pictures.list()!!.sorted())
    }
}
