/*
 * Browses one of five public storage folders as a list: the "TYPE" extra picks Downloads, Movies,
 * Pictures, Music or Documents, setData fixes that root, and getFiles fills fileList with pairs of
 * name and creation time for the adapter. getFiles also sets rootFileName to whatever folder it
 * lists. Every row builds its path from rootFileName when it is bound, so tapping a folder both
 * navigates and redirects later row actions. Rows are typed by extension, get an icon, and open,
 * extract, compress, rename or delete their entry through DialogX dialogs. After a change the code
 * either reloads the current folder with refreshFileAndData or drops one row with
 * refreshFileAndDataInt.
 */
package com.evraria.module_main.activity

import android.Manifest
import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.LinearLayout
import cc.shinichi.library.ImagePreview
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.ZipUtils
import com.hjq.permissions.XXPermissions
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.lib_base.model.bindAdapter
import com.evraria.lib_base.model.hide
import com.evraria.lib_base.model.invisible
import com.evraria.lib_base.model.show
import com.evraria.lib_base.utils.glide
import com.evraria.module_main.R
import com.evraria.module_main.databinding.ActivityFileListBinding
import com.evraria.module_main.databinding.ItemHomeRvBinding
import com.evraria.module_permission.requestPermission
import com.evraria.module_video.utils.JumpVideoActivityUtils
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.dialogs.InputDialog
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.PopTip
import com.kongzue.dialogx.interfaces.OnBindView
import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.nio.file.Paths
import java.nio.file.attribute.BasicFileAttributes
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import org.apache.tika.Tika

/**
 * Uses the plain BaseViewModel; all state lives in the activity fields, which the adapter's row
 * handlers both read and write.
 */
class ActivityFileList : BaseViewModelActivity<ActivityFileListBinding, BaseViewModel>() {

    /**
     * Backing rows for the adapter, each a Pair of entry name and formatted creation time;
     * getFiles clears and refills it on every listing, so it only holds the folder being shown.
     */
    private val fileList = mutableListOf<Pair<String, String>>()
    private var fileNameList = mutableListOf<String>()
    /**
     * Detects a MIME type from the file for entries with no dedicated viewer, so that other apps
     * can match the ACTION_VIEW intent.
     */
    val mTika: Tika = Tika()
    /**
     * Path of the folder currently shown. setData or getFiles must set it before the adapter binds
     * rows, because every row path and every reload is built from it.
     */
    lateinit var rootFileName: String

    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun createViewBinding(): ActivityFileListBinding {
        return ActivityFileListBinding.inflate(layoutInflater)
    }

    /**
     * Renames within the same parent and keeps the old extension, which is cut from the last dot
     * of the full path, but only when the file name itself contains a dot. Example: oldName
     * /d/photo.jpg with newName trip gives suffix .jpg and the name trip.jpg, while a folder named
     * v1.2 keeps .2. A blank or whitespace-only input is refused with a toast, and nothing is
     * renamed.
     */
    fun refreshName(oldName: String, newName: String) {
        if (newName.trim().isNotEmpty()) {
            // 保留原文件的扩展名
            val suffix = if (File(oldName).name.contains(".")) {
                oldName.substring(oldName.lastIndexOf("."))
            } else {
                ""
            }
            // On success the current folder is listed again, so the row shows the name as it now
            // is on disk.
            if (FileUtils.rename(File(oldName), newName + suffix)) {
                toastShort("重命名成功")
                refreshFileAndData(rootFileName)
            } else {
                toastShort("重命名失败")
            }
        } else {
            toastShort("请输入新的命名")
        }
    }

    /**
     * Indexed roots for setData: 0 Downloads, 1 Movies, 2 Pictures, 3 Music, 4 Documents. The
     * indices passed in initView depend on this order.
     */
    private val rootPathList: MutableList<String> = mutableListOf(
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath,
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).absolutePath,
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath,
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).absolutePath,
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).absolutePath
    )

    /**
     * Reads the category label once and loads its root right away. If the storage grant is
     * missing, setData shows the ll view instead, and the bt click handler asks for
     * MANAGE_EXTERNAL_STORAGE and then loads the same root.
     */
    override fun initView() {
        val type = getString("TYPE")
        // With no type the activity finishes. Neither when block below has a branch for null, so
        // nothing is listed.
        if (type == null) {
            finish()
        }
        binding.back.setOnClickListener { finish() }
        binding.bt.setOnClickListener {
            // The callback runs after requestPermission. rv and ll are switched here, and setData
            // still checks the grant itself before listing.
            requestPermission(
                mutableListOf(Pair(Manifest.permission.MANAGE_EXTERNAL_STORAGE, ""))
            ) {
                binding.rv.show()
                binding.ll.hide()
                // Same mapping from label to root index as the start-up block below; the two must
                // change together.
                when (type) {
                    "图片" -> {
                        binding.title.text = "手机图片"
                        setData(2)
                    }

                    "文件" -> {
                        binding.title.text = "手机文档"
                        setData(4)

                    }

                    "音频" -> {
                        binding.title.text = "手机音频"
                        setData(3)

                    }

                    "视频" -> {
                        binding.title.text = "手机视频"
                        setData(1)

                    }

                    "下载" -> {
                        binding.title.text = "手机下载"
                        setData(0)
                    }
                }
            }

        }
        // Initial load: when the grant is already present the list appears at once, otherwise
        // setData leaves ll showing.
        when (type) {
            "图片" -> {
                binding.title.text = "手机图片"
                setData(2)
            }

            "文件" -> {
                binding.title.text = "手机文档"
                setData(4)

            }

            "音频" -> {
                binding.title.text = "手机音频"
                setData(3)

            }

            "视频" -> {
                binding.title.text = "手机视频"
                setData(1)

            }

            "下载" -> {
                binding.title.text = "手机下载"
                setData(0)
            }
        }
    }

    /**
     * Used after changes that add or rename entries. The media scanner is asked to index path, and
     * the folder is listed again, which also resets rootFileName to path.
     */
    fun refreshFileAndData(path: String) {
        LogUtils.json(path)
        FileUtils.notifySystemToScan(path)
        getFiles(File(path))
    }

    /**
     * Removes only the row at index, without listing the folder again. The index is the position
     * captured when that row was bound.
     */
    fun refreshFileAndDataInt(index: Int) {
        adapter.removeItem(index)
    }

    /**
     * Resets navigation to a root: rootFileName returns to rootPathList[index] even if a subfolder
     * was open. The index must be 0 to 4, or the list lookup throws.
     */
    fun setData(index: Int) {
        if (XXPermissions.isGranted(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            binding.rv.show()
            binding.ll.hide()
            rootFileName = rootPathList[index]
            fileNameList.clear()

            getFiles(File(rootFileName))
        } else {
            binding.ll.show()
            binding.rv.hide()
        }
    }

    /**
     * Lists one folder level and never recurses. Names starting with a dot are skipped, and with
     * the default empty query every other name passes contains. A null or non-directory argument
     * yields an empty list, yet rootFileName is still set to its string form.
     */
    private fun getFiles(directory: File?, query: String = "") {
        fileList.clear()
        // Set before listing, so that rows bound through refreshData build their paths from this
        // folder.
        rootFileName = directory.toString()
        if (directory != null && directory.isDirectory) {
            // listFiles returns null when the folder cannot be read; the empty array then gives an
            // empty list.
            val files = directory.listFiles() ?: arrayOf()

            files.forEach { file ->
                if (file.name.indexOf(".") != 0) {
                    if (file.name.contains(query)) {
                        fileList.add(
                            Pair(
                                file.name,
                                formatTimestamp(
                                    Files.readAttributes(
                                        Paths.get(file.path),
                                        BasicFileAttributes::class.java
                                    ).creationTime().toString()
                                )
                            )
                        )
                    }
                }
            }
        }
        // Pushes the refilled list to the adapter. Rows keep the order that listFiles returned,
        // with no sorting.
        adapter.refreshData(fileList)
    }

    /**
     * Tri-state result: null when the path does not exist, true when read and write are allowed
     * (and execute too, for a folder), false otherwise. Callers use null to show "文件不存在" and
     * false to show a permission message.
     */
    fun checkFileCanReadCanWriteCanExecute(directory: File): Boolean? {
        if (directory.exists()) {
            val readable = directory.canRead()
            val writable = directory.canWrite()
            val executable = directory.canExecute()

            LogUtils.json("Readable: $readable")
            LogUtils.json("Writable: $writable")
            LogUtils.json("Executable: $executable")

            // 检查读、写权限，文件夹还需执行权限
            if (readable && writable && (executable || directory.isFile)) {
                return true

            } else {
                //无法读取,写入或执行文件夹
                return false
            }
        } else {
            LogUtils.json("File does not exist.")
        }
        return null

    }

    /**
     * FileTime prints in UTC with a trailing Z, which ISO_ZONED_DATE_TIME parses. The parsed zone
     * is kept, so the time shown is UTC rather than device-local time. The output pattern drops
     * any fractional seconds.
     */
    private fun formatTimestamp(timestamp: String): String {
        val formatter = DateTimeFormatter.ISO_ZONED_DATE_TIME
        val date = ZonedDateTime.parse(timestamp, formatter)
        val newFormatter = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss")
        return date.format(newFormatter)
    }

    /**
     * Counts one level of entries whose name does not start with a dot; a folder holding a.txt,
     * .nomedia and sub gives 2. Files, missing paths and unreadable folders all give 0. It runs
     * for every bound row, including files whose count view is then hidden.
     */
    fun getFileCountInDirectory(directory: File?): Int {
        // 检查路径是否有效

        if (directory != null && directory.exists() && directory.isDirectory) {
            // 获取目录下的所有文件和文件夹
            val files = directory.listFiles() ?: return 0 // 如果无法读取目录，返回0

            // 统计不以.开头的文件数量
            return files.count { it.name.isNotEmpty() && it.name[0] != '.' }
        } else {
            // 如果路径无效或不是一个目录，返回0
            LogUtils.json("提供的路径无效或不是一个目录")
            return 0
        }
    }

    /**
     * True only for an existing directory. A regular file, a missing path or any other kind of
     * entry gives false. The println calls write to standard output only.
     */
    fun checkFile(filePath: String): Boolean {
        val file = File(filePath)
        // 检查文件是否存在并判断类型
        when {
            file.exists() -> {
                when {
                    file.isDirectory -> {
                        println("$filePath 是一个文件夹")
                        return true
                    }

                    file.isFile -> {
                        println("$filePath 是一个文件")
                    }

                }
                return false
            }
        }
        println("$filePath 不存在")
        return false


    }

    /**
     * Chooses a category from the extension alone, lowercased first, so PHOTO.JPG counts as an
     * image; file contents are not read. A missing path gives 文件不存在, and no branch in the row
     * binder sets an icon for that label. A folder with no listed extension falls to 未知文件类型, which
     * the binder resolves with checkFile.
     */
    fun getFileType(filePath: String): String {
        val file = File(filePath)
        // 检查文件是否存在
        if (!file.exists()) {
            return "文件不存在"
        }
        // 获取文件扩展名
        val extension = file.extension.lowercase()
        // 根据扩展名判断文件类型
        return when (extension) {
            "mp4", "avi", "mkv", "mov" -> "视频文件"
            "mp3", "wav", "aac", "flac" -> "音频文件"
            "jpg", "jpeg", "png", "gif" -> "图像文件"
            "pdf", "docx", "txt" -> "文档文件"
            "zip", "rar", "7z", "tar", "gz" -> "压缩包文件"
            "json" -> "JSON文件"
            "html" -> "HTML文件"
            else -> "未知文件类型"
        }
    }


    /**
     * Full path of the chosen entry. It is written, together with targetFileName and flag, by the
     * second option of the folder dialog and by the second option of the archive dialog.
     */
    var oldRootPathFileName = ""
    /**
     * Bare name of that same chosen entry.
     */
    var targetFileName = ""

    /**
     * Stays 0 until one of those two options is chosen, then holds 1 from the folder dialog or 2
     * from the archive dialog.
     */
    var flag = 0
    /**
     * Created on first use, which is the first getFiles call, so binding must already be inflated
     * by then.
     */
    private val adapter by lazy {
        binding.rv.bindAdapter<Pair<String, String>, ItemHomeRvBinding>(this) {
            // Runs for each row. It builds the row path from the current rootFileName, sets the
            // type label and icon, and then installs long-click, click and settings handlers.
            // These handlers capture this binding's filePath, fileType and position.
            onBindView { vh, itemData, position, viewType ->
                vh.tvFileName.text = itemData.first
                vh.tvTime.text = itemData.second
                // The count is filled before the type is known, and every non-folder branch below
                // hides it again with invisible.
                vh.count.text = getFileCountInDirectory(File(rootFileName + "/" + itemData.first)).toString() + "项"
                val filePath = rootFileName + "/" + itemData.first
                val fileType = getFileType(filePath)
                vh.tvFileType.text = fileType
                // These branches must match the strings getFileType returns exactly; if a label
                // there changes, the row here gets no icon.
                when (fileType) {
                    "图像文件" -> {
                        vh.count.invisible()
                        vh.ivImage.glide(filePath)
                    }

                    "音频文件" -> {
                        vh.count.invisible()
                        vh.ivImage.setImageResource(R.drawable.ic_audio_file)
                    }

                    "视频文件" -> {
                        vh.count.invisible()
                        vh.ivImage.setImageResource(R.drawable.ic_video_file)
                    }

                    "文档文件" -> {
                        vh.count.invisible()
                        vh.ivImage.setImageResource(R.drawable.ic_file_file)
                    }

                    "压缩包文件" -> {
                        vh.count.invisible()
                        vh.ivImage.setImageResource(R.drawable.ic_zip_file)
                    }

                    "JSON文件" -> {
                        vh.count.invisible()
                        vh.ivImage.setImageResource(R.drawable.ic_json_file)
                    }

                    "HTML文件" -> {
                        vh.count.invisible()
                        vh.ivImage.setImageResource(R.drawable.ic_html_file)
                    }

                    "未知文件类型" -> {
                        //判断是否是文件夹
                        if (checkFile(filePath)) {
                            vh.ivImage.setImageResource(R.drawable.ic_folder)
                            vh.count.show()
                            vh.tvFileType.text = "文件夹"
                        } else {
                            vh.count.invisible()
                            vh.ivImage.setImageResource(R.drawable.ic_unknown_file)
                        }
                    }
                }

                // A long press offers recursive deletion for any entry. Returning true consumes
                // the press, so no click follows.
                vh.root.setOnLongClickListener {
                    MessageDialog.show("删除文件夹", "是否删除文件夹 " + itemData.first + " 及其所有内容", "确定", "取消")
                        .setOkButton { baseDialog, v ->
                            val canDelete = checkFileCanReadCanWriteCanExecute(File(filePath))
                            if (canDelete != null) {
                                if (canDelete) {
                                    if (FileUtils.delete(filePath)) {
                                        refreshFileAndDataInt(position)
                                    } else {
                                        toastShort("删除失败")
                                    }
                                } else {
                                    toastShort("没有权限删除")

                                }
                            } else{
                                toastShort("文件不存在")
                            }
                            // Returning false lets the dialog close after OK is pressed.
                            false
                        }
                    true
                }

                // Folders open in place. Any other entry is handled according to the fileType
                // label computed at bind time.
                vh.root.setOnClickListener {
                    if (checkFile(filePath)) {
                        val canOpen = checkFileCanReadCanWriteCanExecute(File(filePath))
                        if (canOpen != null) {
                            if (canOpen) {
                                // rootFileName becomes this folder, so later reloads and new row
                                // paths use it.
                                getFiles(File(filePath))
                            } else {
                                toastShort("没有权限访问该目录")
                            }
                        }else{
                            toastShort("文件不存在")
                        }
                    } else {
                        when (fileType) {
                            "图像文件" -> {
                                ImagePreview.instance.setContext(this@ActivityFileList)
                                    .setImage(filePath)
                                    .setShowDownButton(false)
                                    .start()
                            }

                            "视频文件" -> {
                                JumpVideoActivityUtils.jumpUrlVideo(
                                    this@ActivityFileList,
                                    filePath
                                )
                            }

                            "压缩包文件" -> {
                                // Archive dialog: ll1 extracts next to the archive, and ll2 only
                                // records the archive for later use.
                                BottomDialog.show(
                                    itemData.first,
                                    object : OnBindView<BottomDialog>(R.layout.bottom_dialog) {
                                        override fun onBind(dialog: BottomDialog?, v: View) {

                                            val ll1 = v.findViewById<LinearLayout>(R.id.ll1)
                                            ll1.setOnClickListener {
                                                // The target folder is the archive path up to its
                                                // last dot: /d/a.zip gives /d/a, and /d/a.tar.gz
                                                // gives /d/a.tar. If that path exists, the loop
                                                // tries /d/a(1), /d/a(2) and so on until a name is
                                                // free.
                                                val folderPath = filePath.substring(0, filePath.lastIndexOf("."))
                                                // 目标文件夹已存在时追加序号
                                                var newFileName = folderPath
                                                var index = 0
                                                while (FileUtils.isFileExists(newFileName)) {
                                                    index++
                                                    newFileName = folderPath + "($index)"
                                                }

                                                // The empty folder is created and the list reloaded
                                                // before extraction. The new folder appears at once,
                                                // but its contents show only after a later reload.
                                                if (FileUtils.createOrExistsDir(newFileName)) {
                                                    refreshFileAndData(rootFileName)
                                                    try {
                                                        showLoadingDialog("解压中，请稍后...")
                                                        // Extraction runs on a new thread. On both success
                                                        // and IOException, hideLoadingDialog and the toast
                                                        // are called from that thread.
                                                        Thread {
                                                            try {
                                                                ZipUtils.unzipFile(
                                                                    filePath,
                                                                    newFileName
                                                                )
                                                                hideLoadingDialog()
                                                                toastShort("解压成功")
                                                            } catch (e: IOException) {
                                                                e.printStackTrace()
                                                                hideLoadingDialog()
                                                                toastShort("解压失败")
                                                            }
                                                        }.start()

                                                    } catch (e: IOException) {
                                                        e.printStackTrace()
                                                        toastShort("解压失败")
                                                    }
                                                } else {
                                                    LogUtils.json("创建文件夹失败")
                                                    toastShort("创建文件夹失败")
                                                }
                                                // The bottom dialog closes right away, without
                                                // waiting for the extraction.
                                                dialog?.dismiss()
                                            }

                                            val ll2 = v.findViewById<LinearLayout>(R.id.ll2)
                                            // Records the archive and sets flag to 2 before
                                            // closing; no file is touched here.
                                            ll2.setOnClickListener {
                                                targetFileName = itemData.first
                                                oldRootPathFileName = filePath
                                                LogUtils.json(targetFileName)
                                                LogUtils.json(oldRootPathFileName)
                                                flag = 2
                                                dialog?.dismiss()
                                            }

                                        }
                                    }
                                )

                            }

                            else -> {
                                // Every other label, including audio, documents, JSON, HTML and
                                // unknown types, lands here. Tika picks the MIME type from the
                                // file, and the intent grants read access on the URI to the app
                                // that receives it.
                                val file = File(filePath)
                                val fileUri = UriUtils.file2Uri(file)
                                val intent = Intent(Intent.ACTION_VIEW)
                                    .setDataAndType(fileUri, mTika.detect(file))
                                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                // resolveActivity returns null when no installed activity accepts
                                // this type; startActivity would otherwise throw.
                                if (intent.resolveActivity(packageManager) != null) {
                                    startActivity(intent)
                                } else {
                                    PopTip.show("未找到打开此文件的方式").iconError()
                                }
                            }
                        }
                    }
                }
                // The settings button opens a folder dialog or a file dialog. Both offer rename.
                // The folder dialog adds compression beside the folder and an option that sets
                // flag; the file dialog adds compression into Downloads and deletion.
                vh.setting.setOnClickListener {
                    if (checkFile(filePath)) {
                        BottomDialog.show(
                            itemData.first,
                            object : OnBindView<BottomDialog>(R.layout.bottom_dialog_file_zip) {
                                override fun onBind(dialog: BottomDialog?, v: View) {
                                    val ll1 = v.findViewById<LinearLayout>(R.id.llName)
                                    ll1.setOnClickListener {
                                        dialog?.dismiss()
                                        // The dialog is not cancelable, so only OK or Cancel
                                        // closes it. OK passes the raw input to refreshName, which
                                        // refuses blank names.
                                        InputDialog("重命名", "输入新的命名", "确定", "取消")
                                            .setCancelable(false)
                                            .setOkButton { baseDialog, v, inputStr ->
                                                LogUtils.json(inputStr)
                                                refreshName(filePath, inputStr)
                                                false
                                            }
                                            .show()

                                    }
                                    val zipll1 = v.findViewById<LinearLayout>(R.id.zipll1)
                                    zipll1.setOnClickListener {
                                        // The archive goes beside the folder as name.zip, or
                                        // name(1).zip, name(2).zip and so on when taken. For a
                                        // folder photos that already has photos.zip, the result is
                                        // photos(1).zip.
                                        var newGoalPath = rootFileName + "/" + itemData.first + ".zip"
                                        var index = 0
                                        while (FileUtils.isFileExists(newGoalPath)) {
                                            LogUtils.json("文件存在")
                                            index++
                                            newGoalPath = "${rootFileName}/${itemData.first}($index).zip"
                                        }
                                        showLoadingDialog("压缩中，请稍后...")
                                        // zipFileOrFalse runs on a new thread, and its toast is
                                        // issued from that thread. Hiding the loading dialog and,
                                        // on success, reloading the folder happen inside post.
                                        Thread {

                                            val isZipSuccess = zipFileOrFalse(filePath, newGoalPath)
                                            if (isZipSuccess) {LogUtils.json("压缩成功")
                                                toastShort("压缩成功")
                                                post {
                                                    hideLoadingDialog()
                                                refreshFileAndData(rootFileName)

                                                }
                                            } else {
                                                LogUtils.json("压缩失败")
                                                toastShort("压缩失败")
                                                post { hideLoadingDialog() }
                                            }

                                        }.start()
                                        dialog?.dismiss()

                                    }
                                    val zipll2 = v.findViewById<LinearLayout>(R.id.zipll2)
                                    zipll2.setOnClickListener {
                                        // Records the folder and sets flag to 1; nothing is moved
                                        // or copied here.
                                        flag = 1
                                        oldRootPathFileName = filePath
                                        targetFileName = itemData.first
                                        dialog?.dismiss()
                                    }
                                }
                            }
                        )
                    } else {
                        BottomDialog.show(
                            "编辑",
                            object : OnBindView<BottomDialog>(R.layout.bottom_dialog_rename) {
                                override fun onBind(dialog: BottomDialog?, v: View) {
                                    val fileName = v.findViewById<LinearLayout>(R.id.fileName)
                                    fileName.setOnClickListener {
                                        dialog?.dismiss()
                                        InputDialog("重命名", "输入新的命名", "确定", "取消")
                                            .setCancelable(false)
                                            .setOkButton { baseDialog, v, inputStr ->
                                                LogUtils.json(inputStr)
                                                refreshName(filePath, inputStr)
                                                false
                                            }
                                            .show()
                                    }
                                    val fileYs = v.findViewById<LinearLayout>(R.id.fileYs)
                                    fileYs.setOnClickListener {
                                        // The archive is named after the current time in
                                        // milliseconds and goes to the public Downloads folder,
                                        // not beside the file.
                                        val zipPath =
                                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath + "/" + System.currentTimeMillis() + ".zip"
                                        // No loading dialog is shown and the list is not reloaded.
                                        // If Downloads is on screen, the archive appears there
                                        // only after a later refresh.
                                        Thread {

                                            val isZipSuccess = zipFileOrFalse(filePath, zipPath)
                                            ToastUtils.showShort(if (isZipSuccess) "压缩成功" else "压缩失败")
                                        }.start()

                                    }
                                    val fileDel = v.findViewById<LinearLayout>(R.id.fileDel)
                                    fileDel.setOnClickListener {
                                        // Same permission checks and outcomes as the long-press
                                        // delete, including removing only this row on success.
                                        MessageDialog.show("删除文件夹", "是否删除文件夹 " + itemData.first + " 及其所有内容", "确定", "取消")
                                            .setOkButton { baseDialog, v ->
                                                val canDelete = checkFileCanReadCanWriteCanExecute(File(filePath))
                                                if (canDelete != null) {
                                                    if (canDelete) {
                                                        if (FileUtils.delete(filePath)) {
                                                            refreshFileAndDataInt(position)
                                                        } else {
                                                            toastShort("删除失败")
                                                        }
                                                    } else {
                                                        toastShort("没有权限删除")

                                                    }
                                                } else{
                                                    toastShort("文件不存在")
                                                }
                                                false
                                            }
                                    }
                                }
                            }
                        )
                    }
                }
            }
        }
    }

}
