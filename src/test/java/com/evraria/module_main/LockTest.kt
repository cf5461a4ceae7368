package com.evraria.module_main

import com.evraria.module_main.activity.ActivityLock
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LockTest {
    @Test
    fun opens() {
        val lock = Robolectric.buildActivity(ActivityLock::class.java).setup().get()
        settle()
        println(texts(lock.window.decorView))
    }
}
