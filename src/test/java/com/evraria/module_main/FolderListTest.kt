/*
 * Robolectric tests for ActivityFolderList, the browser of the whole storage root. Each test makes
 * files under the root, opens the screen, and checks listing, the access prompt, search, creating
 * entries and the breadcrumb trail. Others cover opening files, extracting and compressing here or
 * into a picked folder, renaming and deleting.
 */
package com.evraria.module_main

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.os.Environment
import android.view.View
import android.widget.ImageView
import com.evraria.module_main.activity.ActivityFolderList
import com.evraria.module_video.ActivityVideo
import java.io.File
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FolderListTest {
    private lateinit var root: File

    @Before
    fun storage() {
        // root is the storage root that deviceStorage returns, and access starts granted.
        root = deviceStorage()
        allFilesAccess(true)
    }

    private fun open(): ActivityFolderList =
        Robolectric.buildActivity(ActivityFolderList::class.java).setup().get().also { settle() }

    /** The rows but the public folders that the device (here Robolectric) keeps in the root. */
    private fun ActivityFolderList.names() =
        binding.rv.names().filter { it !in listOf("DCIM", "Download", "Music", "Pictures") }.sorted()

    /**
     * trim removes only the outer spaces, so inner crumbs read like >   Songs, with the marker
     * kept.
     */
    private fun ActivityFolderList.crumbs() = texts(binding.rvEnum).map { it.trim() }

    @Test
    fun opensTheStorageRootWithItsBreadcrumb() {
        File(root, "Songs").mkdir()
        File(root, "a.txt").writeText("x")
        val browser = open()
        assertEquals(listOf("Songs", "a.txt"), browser.names())
        assertEquals(listOf("内存目录"), browser.crumbs())
    }

    @Test
    fun withoutAccessTheButtonAsksForItAndThenLists() {
        allFilesAccess(false)
        File(root, "a.txt").writeText("x")
        val browser = open()
        assertEquals(View.VISIBLE, browser.binding.ll.visibility)
        assertEquals(View.GONE, browser.binding.rv.visibility)
        // The prompt also hides cl, and after access is granted the breadcrumb starts again at the
        // root.
        assertEquals(View.GONE, browser.binding.cl.visibility)
        browser.binding.bt.performClick()
        val asked = shadowOf(browser).nextStartedActivityForResult
        allFilesAccess(true)
        shadowOf(browser).receiveResult(asked.intent, Activity.RESULT_OK, null)
        settle()
        assertEquals(View.GONE, browser.binding.ll.visibility)
        assertEquals(listOf("a.txt"), browser.names())
        assertEquals(listOf("内存目录"), browser.crumbs())
    }

    @Test
    fun theSearchBoxFiltersTheFolderByName() {
        listOf("Docs", "Dossier", "Songs").forEach { File(root, it).mkdir() }
        val browser = open()
        browser.binding.et.setText("Do")
        settle()
        assertEquals(listOf("Docs", "Dossier"), browser.names())
        browser.binding.et.setText("")
        settle()
        assertEquals(3, browser.names().size)
    }

    @Test
    fun theAddSheetCreatesAFileAndAFolder() {
        val browser = open()
        browser.binding.add.performClick()
        settle()
        browser.tap(R.id.createll1)
        browser.inputAndConfirm("new.txt")
        browser.binding.add.performClick()
        settle()
        browser.tap(R.id.createll2)
        browser.inputAndConfirm("newdir")
        assertTrue(File(root, "new.txt").isFile)
        assertTrue(File(root, "newdir").isDirectory)
        assertEquals(listOf("new.txt", "newdir"), browser.names())
    }

    @Test
    fun foldersOpenIntoTheBreadcrumbAndItsEntriesGoBack() {
        File(root, "Songs/live").mkdirs()
        File(root, "Songs/live/song.mp3").writeText("x")
        val browser = open()
        browser.binding.rv.tapRow("Songs")
        browser.binding.rv.tapRow("live")
        assertEquals(listOf("song.mp3"), browser.names())
        assertEquals(listOf("内存目录", ">   Songs", ">   live"), browser.crumbs())
        // Crumb 1 is Songs, so the list goes back to Songs, which holds live.
        browser.binding.rvEnum.getChildAt(1).performClick()
        settle()
        assertEquals(listOf("live"), browser.names())
        // Crumb 0 returns to the root and drops the later crumbs.
        browser.binding.rvEnum.getChildAt(0).performClick()
        settle()
        assertEquals(listOf("Songs"), browser.names())
        assertEquals(listOf("内存目录"), browser.crumbs())
    }

    @Test
    fun filesOpenInThePreviewThePlayerOrTheTip() {
        png(File(root, "photo.png"))
        File(root, "clip.mp4").writeText("x")
        File(root, "data.bin").writeBytes(byteArrayOf(0, 1, 2))
        val browser = open()
        browser.binding.rv.tapRow("data.bin")
        assertTrue(texts(browser.window.decorView).contains("未找到打开此文件的方式"))
        browser.binding.rv.tapRow("photo.png")
        val image = ShadowDialog.getLatestDialog().window!!.decorView.all().filterIsInstance<ImageView>().single()
        assertEquals(48, (image.drawable as BitmapDrawable).bitmap.width)
        browser.binding.rv.tapRow("clip.mp4")
        val play = shadowOf(browser).nextStartedActivity
        assertEquals(ActivityVideo::class.java.name, play.component!!.className)
        assertEquals(File(root, "clip.mp4").path, play.getStringExtra("URL"))
    }

    @Test
    fun anArchiveIsExtractedHereOrIntoAPickedFolder() {
        zip(File(root, "pack.zip"), "inside.txt")
        File(root, "pack").mkdir()
        File(root, "target/pack").mkdirs()
        val browser = open()
        browser.binding.rv.tapRow("pack.zip")
        browser.tap(R.id.ll1)
        waitFor { lastToast() == "解压成功" }
        assertEquals("inside", File(root, "pack(1)/inside.txt").readText())

        browser.binding.rv.tapRow("pack.zip")
        browser.tap(R.id.ll2)
        assertEquals(View.VISIBLE, browser.binding.cv.visibility)
        browser.tap(R.id.qx)
        assertEquals(View.GONE, browser.binding.cv.visibility)

        browser.binding.rv.tapRow("pack.zip")
        browser.tap(R.id.ll2)
        browser.binding.rv.tapRow("target")
        // Clears the toasts, so waitFor sees the toast from this extraction and not the earlier
        // 解压成功.
        ShadowToast.reset()
        browser.tap(R.id.selectFile)
        assertEquals(View.GONE, browser.binding.cv.visibility)
        waitFor { lastToast() == "解压成功" }
        assertEquals("inside", File(root, "target/pack(1)/inside.txt").readText())
        // The browser stays in target after the pick, so it lists both folders there.
        assertEquals(listOf("pack", "pack(1)"), browser.names())
    }

    @Test
    fun theFolderSheetRenamesZipsHereAndZipsIntoAPickedFolder() {
        val dir = File(root, "v1.0")
        File(dir, "trip").mkdirs()
        File(dir, "trip/a.jpg").writeText("x")
        File(dir, "target").mkdir()
        val browser = open()
        browser.binding.rv.tapRow("v1.0")
        browser.binding.rv.sheet("trip")
        browser.tap(R.id.llName)
        browser.inputAndConfirm("holiday")
        assertTrue(File(dir, "holiday/a.jpg").exists())

        browser.binding.rv.sheet("holiday")
        browser.tap(R.id.zipll1)
        waitFor { browser.names().contains("holiday.zip") }
        browser.binding.rv.sheet("holiday")
        browser.tap(R.id.zipll1)
        waitFor { browser.names().contains("holiday(1).zip") }

        browser.binding.rv.sheet("holiday")
        // zipll2 sends the archive into a folder picked in the browser; after the pick, the
        // browser shows target.
        browser.tap(R.id.zipll2)
        browser.binding.rv.tapRow("target")
        browser.binding.selectFile.performClick()
        // The archive is made off the main thread, which lists it when it is done.
        assertEquals(0, browser.binding.rv.adapter!!.itemCount)
        waitFor { browser.names() == listOf("holiday.zip") }
        assertEquals("压缩成功", lastToast())
    }

    @Test
    fun theFileSheetRenamesCompressesIntoDownloadAndDeletesAsALongPressDoes() {
        File(root, "notes.txt").writeText("hello")
        File(root, "old.txt").writeText("x")
        val download = publicDir(Environment.DIRECTORY_DOWNLOADS)
        val browser = open()
        browser.binding.rv.sheet("notes.txt")
        browser.tap(R.id.fileName)
        browser.inputAndConfirm("memo")
        assertEquals(listOf("memo.txt", "old.txt"), browser.names())

        browser.binding.rv.sheet("memo.txt")
        browser.tap(R.id.fileYs)
        waitFor { download.list()!!.any { it.matches(Regex("""\d+\.zip""")) } }
        browser.tap(R.id.fileDel)
        browser.confirm()
        assertFalse(File(root, "memo.txt").exists())

        // A long press opens the same delete confirmation as the sheet's fileDel.
        browser.binding.rv.row("old.txt").performLongClick()
        settle()
        browser.confirm()
        assertFalse(File(root, "old.txt").exists())
        assertEquals(listOf<String>(), browser.names())
    }
}
