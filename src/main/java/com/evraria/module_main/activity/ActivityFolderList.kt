/*
 * Implements a file browser over external storage, backed by a listing of the current directory
 * and a breadcrumb of the folders walked into. Once storage permission is granted, getFiles lists
 * rootFileName into fileList. The row adapter then labels each entry by extension and wires tap,
 * long-press and menu actions: open, delete, rename, zip, unzip and create. The breadcrumb adapter
 * shows fileNameList, and tapping a crumb cuts the trail and relists that level. Zip and unzip to
 * another folder take two steps: a menu action records the source and sets flag, the user
 * navigates, and the selectFile button runs the job into the then-current directory on a worker
 * thread.
 */
package com.evraria.module_main.activity

import android.content.Intent
import android.graphics.Color
import android.os.Environment
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cc.shinichi.library.ImagePreview
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.ZipUtils
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.evraria.lib_base.model.BaseRvAdapter
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.lib_base.model.bindAdapter
import com.evraria.lib_base.model.hide
import com.evraria.lib_base.model.invisible
import com.evraria.lib_base.model.show
import com.evraria.lib_base.utils.glide
import com.evraria.module_main.R
import com.evraria.module_main.databinding.ActivityFolderListBinding
import com.evraria.module_main.databinding.ItemEmunBinding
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
import java.util.Locale
import org.apache.tika.Tika

class ActivityFolderList : BaseViewModelActivity<ActivityFolderListBinding, BaseViewModel>() {
    /**
     * Used only in the generic open branch, where it detects a MIME type from the file itself
     * rather than from its extension, so the viewer intent carries a usable type.
     */
    val mTika = Tika()

    /**
     * Each row is a name paired with a formatted creation time. The full path is rebuilt at bind
     * time from rootFileName, so rows assume rootFileName still names the directory they were
     * listed from.
     */
    private val adapter: BaseRvAdapter<Pair<String, String>, ItemHomeRvBinding> by lazy {
        binding.rv.bindAdapter<Pair<String, String>, ItemHomeRvBinding>(this) {
            onBindView { _binding, _data, _index, _ ->

                _binding.tvFileName.text = _data.first
                _binding.tvTime.text = _data.second
                // Computed for every row, files included, where getFileCountInDirectory returns 0.
                // The count is only made visible in the folder branch below.
                _binding.count.text =
                    getFileCountInDirectory(File(rootFileName + "/" + _data.first)).toString() + "项"
                val filePath = rootFileName + "/" + _data.first
                // The type comes from the extension alone, so a directory normally lands in the
                // unknown branch and is told apart there by checkFile. A folder named like "x.zip"
                // takes the archive branch instead.
                val type = getFileType(filePath)
                _binding.tvFileType.text = type
                when (type) {
                    "图像文件" -> {
                        _binding.count.invisible()
                        _binding.ivImage.glide(filePath)
                    }

                    "视频文件" -> {
                        _binding.count.invisible()
                        _binding.ivImage.setImageResource(R.drawable.ic_video_file)
                    }

                    "音频文件" -> {
                        _binding.count.invisible()
                        _binding.ivImage.setImageResource(R.drawable.ic_audio_file)
                    }

                    "文档文件" -> {
                        _binding.count.invisible()
                        _binding.ivImage.setImageResource(R.drawable.ic_file_file)
                    }

                    "压缩包文件" -> {
                        _binding.count.invisible()
                        _binding.ivImage.setImageResource(R.drawable.ic_zip_file)
                    }

                    "未知文件类型" -> {
                        // checkFile is true only for an existing directory. For example, "DCIM"
                        // has no extension, becomes unknown, then passes checkFile and gets the
                        // folder icon, the item count and the label 文件夹.
                        if (!checkFile(filePath)) {
                            _binding.count.invisible()
                            _binding.ivImage.setImageResource(R.drawable.ic_unknown_file)
                        } else {
                            _binding.ivImage.setImageResource(R.drawable.ic_folder)
                            _binding.count.show()
                            _binding.tvFileType.text = "文件夹"
                        }
                    }

                    "JSON文件" -> {
                        _binding.count.invisible()
                        _binding.ivImage.setImageResource(R.drawable.ic_json_file)
                    }

                    "HTML文件" -> {
                        _binding.count.invisible()
                        _binding.ivImage.setImageResource(R.drawable.ic_html_file)
                    }

                }
                // Long press asks for confirmation before deleting the entry at filePath, whether
                // it is a file or a folder.
                _binding.root.setOnLongClickListener {
                    MessageDialog.show(
                        "删除文件夹",
                        "是否删除文件夹 ${_data.first} 及其所有内容",
                        "确定",
                        "取消"
                    )
                        .setOkButton { baseDialog, v ->
                            // 测试是否具有读取、写入权限（文件夹还需执行权限）
                            val canRead = checkFileCanReadCanWriteCanExecute(File(filePath))
                            // Deleting requires read and write on the entry (and execute on a
                            // folder), and null means it is already gone.
                            if (canRead != null) {
                                if (canRead) {
                                    // On success, only the row at _index is dropped through
                                    // refreshFileAndDataInt rather than the directory being listed
                                    // again.
                                    if (FileUtils.delete(filePath)) {
                                        refreshFileAndDataInt(_index)
                                    } else {
                                        toastShort("删除失败")
                                    }
                                } else {
                                    toastShort("没有权限删除")
                                }
                            } else {
                                toastShort("文件不存在")
                            }
                            false
                        }
                    // Returning true consumes the long press, so the click listener below does not
                    // also fire.
                    true
                }
                // A tap on a directory descends into it; any other entry is opened according to
                // its type label.
                _binding.root.setOnClickListener {
                    if (checkFile(filePath)) {
                        val canRead = checkFileCanReadCanWriteCanExecute(File(filePath))
                        if (canRead != null) {
                            if (canRead) {
                                // Order matters: getFiles first makes this folder the new
                                // rootFileName. setEnum then appends only the bare folder name to
                                // the breadcrumb, and selectSetEnum later rebuilds paths by
                                // joining those names.
                                getFiles(File(filePath))
                                setEnum(_data.first)
                            } else {
                                toastShort("没有权限访问该目录")
                            }
                        } else {
                            toastShort("文件不存在")
                        }

                    } else {
                        when (type) {
                            "图像文件" -> {
                                ImagePreview.instance
                                    .setContext(this@ActivityFolderList)
                                    .setImage(filePath)
                                    .setShowDownButton(false)
                                    .start()
                            }

                            "视频文件" -> {
                                // Videos go to the app's own player with the local path as the
                                // URL.
                                JumpVideoActivityUtils.jumpUrlVideo(
                                    this@ActivityFolderList,
                                    filePath
                                )
                            }

                            "压缩包文件" -> {
                                // The archive sheet offers two actions: ll1 extracts next to the
                                // archive right away, and ll2 defers extraction to a folder the
                                // user picks later.
                                BottomDialog.show(
                                    _data.first,
                                    object : OnBindView<BottomDialog>(R.layout.bottom_dialog) {
                                        override fun onBind(dialog: BottomDialog?, v: View) {
                                            val ll1 = v.findViewById<LinearLayout>(R.id.ll1)
                                            ll1.setOnClickListener {
                                                // 压缩包，创建文件夹，并解压
                                                val folderPath = filePath.substring(
                                                    0,
                                                    filePath.lastIndexOf(".")
                                                )
                                                var index = 0
                                                var sureFileName: String = folderPath
                                                while (FileUtils.isFileExists(sureFileName)) {
                                                    index++
                                                    sureFileName = "$folderPath($index)"
                                                }
                                                // The empty folder is created and the listing
                                                // refreshed before extraction starts, so the new
                                                // folder shows up immediately while it fills in the
                                                // background.
                                                if (FileUtils.createOrExistsDir(sureFileName)) {
                                                    refreshFileAndData(rootFileName)
                                                    try {
                                                        showLoadingDialog("解压中，请稍后...")
                                                        // Extraction runs on a plain thread so the loading
                                                        // dialog stays responsive. Success and failure are
                                                        // reported from inside that thread.
                                                        val thread = Thread {
                                                            try {
                                                                ZipUtils.unzipFile(
                                                                    filePath,
                                                                    sureFileName
                                                                )
                                                                hideLoadingDialog()
                                                                toastShort("解压成功")
                                                            } catch (e: IOException) {
                                                                e.printStackTrace()
                                                                hideLoadingDialog()
                                                                toastShort("解压失败")
                                                            }
                                                        }
                                                        thread.start()

                                                    } catch (e: IOException) {
                                                        e.printStackTrace()
                                                        toastShort("解压失败")
                                                    }
                                                } else {
                                                    LogUtils.json("创建文件夹失败")
                                                    toastShort("创建文件夹失败")
                                                }
                                                // The sheet closes whatever the outcome, including
                                                // when the folder could not be created.
                                                dialog?.dismiss()
                                            }
                                            val ll2 = v.findViewById<LinearLayout>(R.id.ll2)
                                            ll2.setOnClickListener {
                                                // Clearing the search box fires afterTextChanged,
                                                // which relists the current folder unfiltered. The
                                                // source path, its name and flag 2 are then stored,
                                                // and the cv panel appears. The actual extraction
                                                // happens when selectFile is pressed.
                                                binding.et.setText("")
                                                targetFileName = _data.first
                                                oldRootPathFileName = filePath
                                                LogUtils.json(targetFileName)
                                                LogUtils.json(oldRootPathFileName)
                                                flag = 2
                                                binding.cv.show()
                                                dialog?.dismiss()
                                            }
                                        }

                                    })
                            }

                            else -> {
                                // 创建一个 Intent 对象，指定操作为查看文件
                                val uri = UriUtils.file2Uri(File(filePath))

                                // This is the fallback for documents, audio, JSON, HTML and
                                // unknown files. The read grant lets the receiving app open the
                                // URI produced by UriUtils.
                                val intent = Intent(Intent.ACTION_VIEW)
                                    .setDataAndType(uri, mTika.detect(File(filePath)))
                                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                                // 检查是否有应用可以处理该Intent
                                if (intent.resolveActivity(packageManager) != null) {
                                    // 启动Intent以打开文件
                                    startActivity(intent)
                                } else {
                                    // Shown when no installed activity resolves the intent,
                                    // instead of letting startActivity throw.
                                    PopTip.show("未找到打开此文件的方式")
                                        .iconError()
                                }
                            }
                        }
                    }
                }
                // The menu button opens one of two sheets: folders get rename and two zip options;
                // files get rename, zip to Downloads and delete.
                _binding.setting.setOnClickListener {
                    if (checkFile(filePath)) {
                        BottomDialog.show(
                            _data.first,
                            object : OnBindView<BottomDialog>(R.layout.bottom_dialog_file_zip) {
                                override fun onBind(dialog: BottomDialog?, v: View) {
                                    val ll1 = v.findViewById<LinearLayout>(R.id.llName)
                                    ll1.setOnClickListener {
                                        dialog?.dismiss()
                                        // The old sheet is dismissed first, then a non-cancelable
                                        // input dialog collects the new name. refreshName keeps
                                        // the original extension.
                                        InputDialog("重命名", "输入新的命名", "确定", "取消")
                                            .setCancelable(false)
                                            .setOkButton { baseDialog, v, inputStr ->
                                                LogUtils.json(inputStr)
                                                refreshName(filePath, inputStr)
                                                false
                                            }.show()
                                    }
                                    val zipll1 = v.findViewById<LinearLayout>(R.id.zipll1)
                                    // Zips the folder beside itself. "photos" becomes photos.zip,
                                    // or photos(1).zip, photos(2).zip and so on when earlier names
                                    // are taken.
                                    zipll1.setOnClickListener {
                                        var index = 0
                                        var sure = "$rootFileName/${_data.first}.zip"
                                        val targetPath = "$rootFileName/${_data.first}"
                                        while (FileUtils.isFileExists(sure)) {
                                            LogUtils.json("文件存在")
                                            index += 1
                                            sure = "$targetPath($index).zip"
                                        }
                                        showLoadingDialog("压缩中，请稍后...")
                                        val thread = Thread {
                                            // The result of zipFileOrFalse is the only thing that
                                            // picks between the success and failure branches.
                                            if (zipFileOrFalse(filePath, sure)) {
                                                LogUtils.json("压缩成功")
                                                toastShort("压缩成功")
                                                // Hiding the loader and relisting go through post
                                                // instead of running directly on the worker thread.
                                                // Only the success path relists, since only then is
                                                // there a new archive to show.
                                                post {
                                                    hideLoadingDialog()
                                                    refreshFileAndData(rootFileName)
                                                }
                                            } else {
                                                LogUtils.json("压缩失败")
                                                toastShort("压缩失败")
                                                post {
                                                    hideLoadingDialog()
                                                }
                                            }
                                        }
                                        thread.start()
                                        dialog?.dismiss()
                                    }
                                    val zipll2 = v.findViewById<LinearLayout>(R.id.zipll2)
                                    // Deferred zip: this stores the source and sets flag 1. The
                                    // archive is written into whichever directory is current when
                                    // selectFile is pressed.
                                    zipll2.setOnClickListener {
                                        binding.et.setText("")
                                        binding.cv.show()
                                        flag = 1
                                        oldRootPathFileName = filePath
                                        targetFileName = _data.first
                                        dialog?.dismiss()
                                    }
                                }

                            })
                    } else {
                        // This sheet is shown for anything checkFile rejects, meaning regular
                        // files and paths that no longer exist.
                        BottomDialog.show(
                            "编辑",
                            object : OnBindView<BottomDialog>(R.layout.bottom_dialog_rename) {
                                override fun onBind(dialog: BottomDialog?, v: View) {
                                    val ll1 = v.findViewById<LinearLayout>(R.id.fileName)
                                    ll1.setOnClickListener {
                                        dialog?.dismiss()
                                        InputDialog("重命名", "输入新的命名", "确定", "取消")
                                            .setCancelable(false)
                                            .setOkButton { baseDialog, v, inputStr ->
                                                LogUtils.json(inputStr)
                                                refreshName(filePath, inputStr)
                                                false
                                            }.show()
                                    }
                                    val ll4 = v.findViewById<LinearLayout>(R.id.fileYs)
                                    ll4.setOnClickListener {
                                        // The archive always goes to the public Downloads folder
                                        // under a name made from the current epoch milliseconds,
                                        // so repeated presses never collide. No loader is shown
                                        // and the listing is not refreshed.
                                        val downLoadFile =
                                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
                                        val zipPath = downLoadFile + "/" + System.currentTimeMillis() + ".zip"
                                        // 压缩逻辑
                                        val thread = Thread {
                                            if (zipFileOrFalse(filePath, zipPath)) {
                                                ToastUtils.showShort("压缩成功")
                                            } else {
                                                ToastUtils.showShort("压缩失败")
                                            }
                                        }
                                        thread.start()
                                    }
                                    // Same confirm, permission check and row removal as the
                                    // long-press delete above.
                                    val ll2 = v.findViewById<LinearLayout>(R.id.fileDel)
                                    ll2.setOnClickListener {
                                        MessageDialog.show(
                                            "删除文件夹",
                                            "是否删除文件夹 ${_data.first} 及其所有内容",
                                            "确定",
                                            "取消"
                                        )
                                            .setOkButton { baseDialog, v ->
                                                // 测试是否具有读取、写入权限（文件夹还需执行权限）
                                                val canRead =
                                                    checkFileCanReadCanWriteCanExecute(File(filePath))
                                                if (canRead != null) {
                                                    if (canRead) {
                                                        if (FileUtils.delete(filePath)) {
                                                            refreshFileAndDataInt(_index)
                                                        } else {
                                                            toastShort("删除失败")
                                                        }
                                                    } else {
                                                        toastShort("没有权限删除")
                                                    }
                                                } else {
                                                    toastShort("文件不存在")
                                                }
                                                false
                                            }
                                    }

                                }

                            })
                    }
                }
            }
        }
    }
    /**
     * The breadcrumb row. Entries equal to one of the root paths get a fixed label; any other
     * entry is shown as "> name". The last entry, the current folder, is drawn black and the rest
     * gray. A tap cuts the trail back to that crumb through selectSetEnum.
     */
    private val adapterEnum: BaseRvAdapter<String, ItemEmunBinding> by lazy {
        binding.rvEnum.bindAdapter<String, ItemEmunBinding>(this) {
            onBindView { _binding, _data, _index, _ ->
                if (_data == rootPathList[0]) {
                    _binding.tvName.text = "内存目录" + "   "
                } else if (_data == rootPathList[1]) {
                    _binding.tvName.text = "下载目录" + "   "
                } else if (_data == rootPathList[2]) {
                    _binding.tvName.text = "DCIM" + "   "
                } else if (_data == rootPathList[3]) {
                    _binding.tvName.text = "图片" + "   "
                } else if (_data == rootPathList[4]) {
                    _binding.tvName.text = "音乐" + "   "
                } else {
                    _binding.tvName.text = ">" + "   " + _data + "   "
                }
                // Highlights the crumb at the end of fileNameList, which is the directory
                // currently listed.
                if (fileNameList.size - 1 == _index) {
                    _binding.tvName.setTextColor(Color.BLACK)
                } else {
                    _binding.tvName.setTextColor(Color.GRAY)
                }
                _binding.root.setOnClickListener {
                    selectSetEnum(_index)
                }
            }
            // Horizontal so that deep paths scroll sideways. setEnum scrolls to the newest crumb.
            layoutManager = LinearLayoutManager(this@ActivityFolderList, RecyclerView.HORIZONTAL, false)
        }
    }
    /**
     * Rebuilt from scratch by every getFiles call and handed to the row adapter.
     */
    private var fileList = mutableListOf<Pair<String, String>>()
    /**
     * Pending deferred action read by the selectFile button: 1 means zip oldRootPathFileName, 2
     * means unzip it, and 0 means nothing is pending. It is never reset after a run.
     */
    private var flag = 0
    /**
     * Breadcrumb trail: an absolute root path first, then each folder name descended into. Joining
     * them with "/" gives the current path.
     */
    var fileNameList = mutableListOf<String>()
    /**
     * The five roots are internal storage, Downloads, DCIM, Pictures and Music. setData and the
     * permission button start from index 0, and the breadcrumb adapter matches crumbs against all
     * five.
     */
    private val rootPathList: MutableList<String> = mutableListOf(
        Environment.getExternalStorageDirectory().absoluteFile.toString(),
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath,
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath,
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath,
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).absolutePath,
    )
    /**
     * Path of the directory being shown. It is assigned by setData, the permission button and
     * every getFiles call, and it must be set before any listener that reads it runs.
     */
    lateinit var rootFileName: String
    /**
     * Absolute path of the entry picked for a deferred zip or unzip.
     */
    private var oldRootPathFileName: String = ""
    /**
     * Bare name of that entry. It is used to build the output name in the chosen destination.
     */
    private var targetFileName: String = ""
    /**
     * Captured from rootFileName at the moment selectFile is pressed, so the destination is
     * wherever the user navigated to.
     */
    private var targetRootPathFileName: String = ""


    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun createViewBinding(): ActivityFolderListBinding {
        return ActivityFolderListBinding.inflate(layoutInflater)
    }

    /**
     * Renames in place and keeps the old extension. "/x/photo.jpg" with input "cat" becomes
     * cat.jpg, and a name without a dot gets no suffix. A blank or whitespace-only input is
     * rejected before any file call.
     */
    fun refreshName(oldPath: String, newName: String) {
        if (newName.trim().isNotEmpty()) {
            // 拿到后缀名（包括.）
            val suffix = if (File(oldPath).name.contains(".")) {
                // The dot check is done on the name, so lastIndexOf on the full path is sure to
                // land inside the name and not in a parent folder.
                oldPath.substring(oldPath.lastIndexOf("."))
            } else {
                ""
            }
            if (FileUtils.rename(File(oldPath), "$newName$suffix")) {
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
     * setData(0) shows the listing if the permission is already granted, otherwise it shows the ll
     * prompt. The bt button requests the permission and, on grant, opens internal storage the same
     * way.
     */
    override fun initView() {
        setData(0)
        binding.bt.setOnClickListener {
            requestPermission(
                mutableListOf(
                    Permission.MANAGE_EXTERNAL_STORAGE to ""
                )
            ) {
                binding.rv.show()
                binding.ll.hide()
                binding.add.show()
                binding.ll01.show()
                binding.cl.show()
                binding.rvEnum.show()
                rootFileName = rootPathList[0]
                setEnum(rootFileName)
                getFiles(File(rootFileName))
            }
        }
        binding.et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Live filter: every edit relists the current folder, keeping names that contain the
            // trimmed text. An empty box matches every entry.
            override fun afterTextChanged(s: Editable?) {
                getFiles(File(rootFileName), s.toString().trim())
            }
        })
        // The add button creates a file or a folder with the typed name inside the current
        // directory, then relists it.
        binding.add.setOnClickListener {
            BottomDialog.show(
                "创建",
                object : OnBindView<BottomDialog>(R.layout.bottom_dialog_file) {
                    override fun onBind(dialog: BottomDialog?, v: View) {
                        val ll1 = v.findViewById<LinearLayout>(R.id.createll1)
                        ll1.setOnClickListener {
                            dialog?.dismiss()
                            InputDialog(
                                "创建文件",
                                "输入命名",
                                "确定",
                                "取消"
                            ).setCancelable(false).setOkButton { baseDialog, v, inputStr ->
                                LogUtils.json(inputStr)
                                // Because this creates the file or accepts an existing one, typing
                                // a name that is already present still reports success.
                                if (FileUtils.createOrExistsFile("$rootFileName/$inputStr")) {
                                    toastShort("创建成功")
                                } else {
                                    toastShort("创建失败")
                                }
                                refreshFileAndData(rootFileName)
                                false
                            }.show()
                        }
                        val ll2 = v.findViewById<LinearLayout>(R.id.createll2)
                        ll2.setOnClickListener {
                            dialog?.dismiss()
                            InputDialog(
                                "创建文件夹",
                                "输入命名",
                                "确定",
                                "取消"
                            ).setCancelable(false).setOkButton { baseDialog, v, inputStr ->
                                LogUtils.json(inputStr)
                                if (FileUtils.createOrExistsDir("$rootFileName/$inputStr")) {
                                    toastShort("创建成功")
                                } else {
                                    toastShort("创建失败")
                                }
                                refreshFileAndData(rootFileName)
                                false
                            }.show()
                        }

                    }

                })
        }
        // Cancels the destination panel only; flag and the stored source are left as they were.
        binding.qx.setOnClickListener {
            binding.cv.hide()
        }
        binding.selectFile.setOnClickListener {
            binding.cv.hide()
            // The directory the user has navigated to becomes the output location for the pending
            // action.
            targetRootPathFileName = rootFileName
            // 调用方法进行压缩
            if (flag == 1) {
                // Same numbering as the in-place zip. With destination /d and name "docs", the
                // loop tries /d/docs.zip, then /d/docs(1).zip and so on.
                var index = 0
                val targetPath = "$targetRootPathFileName/$targetFileName"
                var sure = "$targetRootPathFileName/$targetFileName.zip"
                LogUtils.json(targetPath)
                while (FileUtils.isFileExists(sure)) {
                    LogUtils.json("文件存在")
                    index += 1
                    sure = "$targetPath($index).zip"
                }
                LogUtils.json(sure)
                showLoadingDialog("压缩中，请稍后...")
                Thread {
                    // Zips from the stored source path, not from the current listing, so the
                    // source can be in a different folder from the destination.
                    if (zipFileOrFalse(oldRootPathFileName, sure)) {
                        LogUtils.json("压缩成功")
                        toastShort("压缩成功")
                    } else {
                        LogUtils.json("压缩失败")
                        toastShort("压缩失败")
                    }
                    post {
                        hideLoadingDialog()
                        refreshFileAndData(targetRootPathFileName)
                    }
                }.start()
            } else if (flag == 2) {
                //  解压缩
                LogUtils.json(rootFileName)
                // 压缩包，创建文件夹，并解压
                val targetPath = "$targetRootPathFileName/$targetFileName"
                // Strips the archive's last extension to name the output folder. For destination
                // /d and name a.zip, it tries /d/a, then /d/a(1), /d/a(2) and so on.
                var folderPath = targetPath.substring(0, targetPath.lastIndexOf("."))
                var index = 0
                while (FileUtils.isFileExists(folderPath)) {
                    index++
                    folderPath = "${targetPath.substring(0, targetPath.lastIndexOf("."))}($index)"
                }
                // Creates the folder and refreshes so it appears, then extracts the stored archive
                // into it on a worker thread.
                if (FileUtils.createOrExistsDir(folderPath)) {
                    refreshFileAndData(rootFileName)
                    showLoadingDialog("解压中，请稍后...")
                    Thread {
                        try {
                            ZipUtils.unzipFile(oldRootPathFileName, folderPath)
                            toastShort("解压成功")
                        } catch (e: IOException) {
                            e.printStackTrace()
                            toastShort("解压失败")
                        }
                        hideLoadingDialog()
                    }.start()
                } else {
                    toastShort("创建文件夹失败")
                }
            }
        }
    }


    /**
     * Asks the media scanner to index the path, then relists it. Through getFiles this also makes
     * that path the current directory.
     */
    fun refreshFileAndData(filePath: String) {
        LogUtils.json(filePath)
        FileUtils.notifySystemToScan(filePath)
        getFiles(File(filePath))
    }

    /**
     * Drops one row from the adapter without rescanning the folder. It is used after a successful
     * delete.
     */
    fun refreshFileAndDataInt(index: Int) {
        adapter.removeItem(index)
    }

    /**
     * With the permission granted, it shows the browser views, resets the breadcrumb to the chosen
     * root and lists it. Without it, only the ll prompt is visible.
     */
    private fun setData(index: Int) {
        if (XXPermissions.isGranted(this, Permission.MANAGE_EXTERNAL_STORAGE)) {
            binding.rv.show()
            binding.rvEnum.show()
            binding.ll01.show()
            binding.cl.show()
            rootFileName = rootPathList[index]
            fileNameList.clear()
            binding.ll.hide()
            setEnum(rootFileName)
            getFiles(File(rootFileName))
        } else {
            binding.rv.hide()
            binding.rvEnum.hide()
            binding.cl.hide()
            binding.ll01.hide()
            binding.ll.show()
        }
    }

    /**
     * Always clears fileList and updates rootFileName first. A path that is not a directory
     * therefore ends with an empty list instead of the old contents.
     */
    private fun getFiles(directory: File?, s: String = "") {
        fileList.clear()
        rootFileName = directory.toString()
        if (directory != null && directory.isDirectory) {
            val files = directory.listFiles()

            // A null from listFiles, as on an unreadable folder, is treated as an empty folder.
            for (file in files ?: arrayOf()) {
                // 排除以点开头的文件
                if (file.name.indexOf(".") != 0) {
                    if (file.name.contains(s)) {
                        val attributes = Files.readAttributes(
                            Paths.get(file.path),
                            BasicFileAttributes::class.java
                        )
                        // FileTime.toString gives an ISO-8601 instant with a zone designator,
                        // which is the form formatTimestamp parses.
                        val creationTime = attributes.creationTime()
                        fileList.add(file.name to formatTimestamp(creationTime.toString()))
                    }
                }
            }
        }
        adapter.refreshData(fileList)
    }


    /**
     * Three-state result: null if the file is missing, true when read and write are allowed (and
     * execute too, for a folder), and false otherwise. Callers use null for "not found" and false
     * for "no permission".
     */
    fun checkFileCanReadCanWriteCanExecute(file: File): Boolean? {
        // Stays null when the file is missing. For example, a folder with read and write but no
        // execute gives false, while a regular file with read and write gives true whatever its
        // execute bit.
        var allowed: Boolean? = null
        if (file.exists()) {
            val canRead = file.canRead()
            val canWrite = file.canWrite()
            val canExecute = file.canExecute()
            LogUtils.json("Readable: $canRead")
            LogUtils.json("Writable: $canWrite")
            LogUtils.json("Executable: $canExecute")
            allowed = canRead && canWrite && (canExecute || file.isFile)
        } else {
            LogUtils.json("File does not exist.")
        }
        return allowed
    }


    /**
     * Parses an ISO zoned timestamp and reformats it as yyyy/MM/dd HH:mm:ss. The output keeps the
     * zone of the input, so a UTC FileTime string prints UTC clock time.
     */
    private fun formatTimestamp(dateTimeString: String): String {
        // 创建一个 DateTimeFormatter 对象，用于解析原始时间戳字符串
        val formatter = DateTimeFormatter.ISO_ZONED_DATE_TIME

        // 解析原始时间戳字符串
        val dateTime = ZonedDateTime.parse(dateTimeString, formatter)

        // 创建一个新的 DateTimeFormatter 对象，用于定义新的时间格式
        val outputFormatter = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss")

        // 格式化为新的时间字符串
        return dateTime.format(outputFormatter)
    }

    /**
     * Pushes one crumb, redraws the trail and scrolls to its end. Scrolling is posted so it runs
     * after the list has laid out the new item. Empty names are logged and ignored.
     */
    fun setEnum(fileName: String) {
        if (fileName.isNotEmpty()) {
            fileNameList.add(fileName)
            adapterEnum.refreshData(fileNameList)
            binding.rvEnum.post {
                binding.rvEnum.scrollToPosition(fileNameList.size - 1)
            }
        } else {
            LogUtils.json("提供的名称无效")
        }
    }

    /**
     * Counts the non-hidden entries of a directory. It returns 0 for null, missing or
     * non-directory paths, and for folders listFiles cannot read.
     */
    fun getFileCountInDirectory(directory: File?): Int {
        if (directory == null || !directory.exists() || !directory.isDirectory()) {
            LogUtils.json("提供的路径无效或不是一个目录")
            return 0
        }

        val files = directory.listFiles()
        if (files == null) {
            return 0
        }

        var count = 0
        for (file in files) {
            if (file.name.isNotEmpty() && file.name[0] != '.') {
                count++
            }
        }

        return count
    }

    /**
     * Cuts the trail to the tapped crumb inclusive and rebuilds the path by joining crumbs with
     * "/". For example, tapping index 1 of ["/storage/emulated/0", "DCIM", "Camera"] lists
     * /storage/emulated/0/DCIM/; File drops the trailing slash.
     */
    fun selectSetEnum(indexOf: Int) {
        fileNameList = fileNameList.subList(0, indexOf + 1)
        var filePath = ""
        for (name in fileNameList) {
            filePath += "$name/"
        }
        getFiles(File(filePath))
        adapterEnum.refreshData(fileNameList)
    }

    /**
     * True only when the path exists and is a directory. Regular files, other node types and
     * missing paths all return false.
     */
    fun checkFile(filePath: String): Boolean {
        val file = File(filePath)
        return if (file.exists()) {
            when {
                file.isDirectory -> {
                    println("$filePath 是一个文件夹")
                    true
                }

                file.isFile -> {
                    println("$filePath 是一个文件")
                    false
                }

                else -> false
            }
        } else {
            println("$filePath 不存在")
            false
        }
    }

    /**
     * Maps the lowercased last extension to a label that the row adapter compares as a string.
     * IMG.JPG counts as an image, a.tar.gz counts as an archive through "gz", and no extension
     * gives the unknown label. A missing path returns its own label before the extension is read.
     */
    fun getFileType(filePath: String): String {
        val file = File(filePath)
        if (!file.exists()) return "文件不存在"
        val extension = file.extension.lowercase(Locale.ROOT)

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

}
