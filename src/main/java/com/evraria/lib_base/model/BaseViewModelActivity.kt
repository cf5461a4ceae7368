/*
 * Template for screens: a subclass supplies the view model, the binding and initView. onCreate
 * calls them in that order after the platform's own setup, so initView can use both. The remaining
 * members are small helpers for toasts, the wait dialog, main-thread work and intent extras.
 */
package com.evraria.lib_base.model

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ToastUtils
import com.kongzue.dialogx.dialogs.WaitDialog

/**
 * Base of every screen: creates its view model and view binding, shows binding.root and then calls
 * initView. The helpers below may be called from worker threads.
 */
abstract class BaseViewModelActivity<VB : ViewBinding, VM : BaseViewModel> : AppCompatActivity() {

    /**
     * Set in onCreate; reading either property earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB
    lateinit var viewModel: VM

    abstract fun createViewModel(): VM

    abstract fun createViewBinding(): VB

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = createViewModel()
        binding = createViewBinding()
        // The content is set before initView, so the views are attached when initView configures
        // them.
        setContentView(binding.root)
        initView()
    }

    // ToastUtils hands the toast to the main thread itself.
    fun toastShort(text: String) {
        ToastUtils.showShort(text)
    }

    fun showLoadingDialog(text: String) {
        WaitDialog.show(text)
    }

    fun hideLoadingDialog() {
        // Dismissal goes through post, so it runs on the main thread even when hideLoadingDialog
        // is called from a worker.
        post { WaitDialog.dismiss() }
    }

    /**
     * Runs block on the main thread: at once when called there, otherwise posted to it.
     */
    fun post(block: () -> Unit) {
        runOnUiThread(block)
    }

    /**
     * The string extra named key of the intent that started this screen, or null.
     */
    fun getString(key: String): String? {
        return intent.getStringExtra(key)
    }
}
