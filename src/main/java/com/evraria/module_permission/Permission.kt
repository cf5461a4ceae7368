/*
 * Activity extension that asks for permissions through XXPermissions. Only the first element of
 * each pair, the permission name, is passed on. onGranted runs only when every requested
 * permission is granted.
 */
package com.evraria.module_permission

import androidx.activity.ComponentActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

/**
 * Asks for each permission (paired with a description of what it is for) through XXPermissions and
 * runs onGranted once all of them are granted.
 */
fun ComponentActivity.requestPermission(
    permissions: List<Pair<String, String>>,
    onGranted: () -> Unit
) {
    XXPermissions.with(this)
        .permission(permissions.map { it.first })
        .request(object : OnPermissionCallback {
            override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                // A partial grant also arrives here, with allGranted false, and then nothing runs.
                if (allGranted) {
                    onGranted()
                }
            }
        })
}
