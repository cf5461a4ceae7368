/*
 * Inflates every view binding of the module through the layout inflater of a running lock screen,
 * so a layout that drifts from its binding fails here at inflate time rather than when its screen
 * first opens.
 */
package com.evraria.module_main

import com.evraria.module_main.activity.ActivityLock
import com.evraria.module_main.databinding.ActivityFileListBinding
import com.evraria.module_main.databinding.ActivityFolderListBinding
import com.evraria.module_main.databinding.ActivityLockBinding
import com.evraria.module_main.databinding.ActivityZipListBinding
import com.evraria.module_main.databinding.BottomDialog2Binding
import com.evraria.module_main.databinding.BottomDialogRenameBinding
import com.evraria.module_main.databinding.ItemEmunBinding
import com.evraria.module_main.databinding.ItemHomeRvBinding
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LayoutsTest {
    /** bind() throws when a layout lacks a view that its binding looks up, or has another type. */
    @Test
    fun everyBindingBindsItsLayout() {
        // setup() runs the activity through create, start and resume, so the inflater comes from a
        // live activity with its theme rather than from a bare application context.
        val inflater = Robolectric.buildActivity(ActivityLock::class.java).setup().get().layoutInflater
        ActivityFileListBinding.inflate(inflater)
        ActivityFolderListBinding.inflate(inflater)
        ActivityLockBinding.inflate(inflater)
        ActivityZipListBinding.inflate(inflater)
        BottomDialog2Binding.inflate(inflater)
        BottomDialogRenameBinding.inflate(inflater)
        ItemHomeRvBinding.inflate(inflater)
        ItemEmunBinding.inflate(inflater)
    }
}
