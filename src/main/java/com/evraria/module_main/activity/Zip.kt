/*
 * Turns the compression call into a plain Boolean. Only IOException is caught, so any other
 * exception still reaches the caller, and the stack trace is printed to standard error.
 */
package com.evraria.module_main.activity

import com.blankj.utilcode.util.ZipUtils
import java.io.IOException

/**
 * ZipUtils.zipFile with its failure as a result: it reports a failed compression only by throwing
 * an IOException, which here gives false.
 */
fun zipFileOrFalse(srcFilePath: String, zipFilePath: String): Boolean {
    return try {
        ZipUtils.zipFile(srcFilePath, zipFilePath)
    } catch (e: IOException) {
        e.printStackTrace()
        false
    }
}
