/*
 * Drives the app-lock screen through Robolectric by clicking its keypad, cards and switches, then
 * checks both what the screen shows and what it wrote into the top-level qsn_key and qsn_map. The
 * helpers build on each other: type clicks digit keys and settles, setPassword runs the
 * enter-and-confirm pair, and openPeriods needs a password of "123456" already stored. qsn_key
 * outlives each activity, so every open() within a test sees what earlier screens stored, and
 * @After puts it back to a fresh entity. restartApp reruns Application.onCreate to show what
 * storage hands back.
 */
package com.evraria.module_main

import android.view.View
import android.widget.Button
import android.widget.NumberPicker
import com.evraria.module_main.activity.ActivityLock
import com.evraria.module_main.data.QsnDataEntity
import com.evraria.module_main.data.qsn_key
import com.evraria.module_main.data.qsn_map
import com.evraria.module_main.room.MapData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LockTest {

    /**
     * setup() runs create, start and resume, so the screen has already read qsn_key and chosen its
     * first page before the test touches it.
     */
    private fun open(): ActivityLock = Robolectric.buildActivity(ActivityLock::class.java).setup().get()

    /**
     * Each character picks its key by its distance from '0', so "123456" clicks keys 1 to 6; a
     * non-digit would index outside the list and throw. The settle() afterwards runs what the
     * clicks posted to the main looper, so the caller can read the screen right away.
     */
    private fun ActivityLock.type(digits: String) {
        val keys = with(binding) {
            listOf(rlKeyNum0, rlKeyNum1, rlKeyNum2, rlKeyNum3, rlKeyNum4, rlKeyNum5, rlKeyNum6, rlKeyNum7, rlKeyNum8, rlKeyNum9)
        }
        digits.forEach { keys[it - '0'].performClick() }
        settle()
    }

    private fun ActivityLock.message() = binding.tvMessage.text.toString()

    private fun ActivityLock.passwordShown() = binding.rlPagePassword.visibility == View.VISIBLE

    /**
     * Works only while no password is stored: with one set, the card first asks for the old
     * password (see changePasswordNeedsTheOldOne), and the two entries would be taken as the old
     * and the new one.
     */
    private fun ActivityLock.setPassword(password: String) {
        binding.card01Password.performClick()
        type(password)
        type(password)
    }

    /** Starts the app's start-up again on the same database, as a new process would. */
    private fun restartApp() {
        // Both globals go back to fresh values first, so whatever the later assertions see must
        // have been loaded again by onCreate, not left over from the running screen.
        qsn_key = QsnDataEntity()
        qsn_map = MapData("qsn_key", "", "应用锁数据", -1)
        RuntimeEnvironment.getApplication().onCreate()
    }

    @After
    fun forgetLockState() {
        // A password or lock state set in one test would otherwise carry into the next test's
        // screens.
        qsn_key = QsnDataEntity()
        qsn_map = MapData("qsn_key", "", "应用锁数据", -1)
    }

    @Test
    fun setPasswordTwiceAndAgainWhenTheEntriesDiffer() {
        val lock = open()
        // The clear and period cards appear only once a password is stored, as the end of this
        // test checks.
        assertEquals(View.GONE, lock.binding.card02Qingkong.visibility)
        lock.binding.card01Password.performClick()
        assertEquals("输入新密码", lock.message())
        lock.type("123456")
        assertEquals("请再输一遍以确认密码", lock.message())
        // A differing confirmation stores nothing and keeps the screen on the confirm step with
        // the first entry kept, so the single matching entry that follows is enough to store
        // "123456".
        lock.type("654321")
        assertEquals("两次输入的密码不一致，请重新输入", lastToast())
        assertEquals("", qsn_key.password)
        lock.type("123456")
        assertEquals("123456", qsn_key.password)
        // Storing the password closes the password page.
        assertFalse(lock.passwordShown())
        assertEquals(View.VISIBLE, lock.binding.card02Qingkong.visibility)
        assertEquals(View.VISIBLE, lock.binding.card03Shiduan.visibility)
    }

    @Test
    fun changePasswordNeedsTheOldOne() {
        val lock = open()
        lock.setPassword("123456")
        lock.binding.card01Password.performClick()
        assertEquals("输入原密码", lock.message())
        // A wrong old password gives a toast and leaves the prompt as it was; the flow advances
        // only on the stored one.
        lock.type("111111")
        assertEquals("密码错误，请重新输入", lastToast())
        assertEquals("输入原密码", lock.message())
        lock.type("123456")
        assertEquals("输入新密码", lock.message())
        // The new password then goes through the same enter-and-confirm pair as a first password.
        lock.type("222222")
        lock.type("222222")
        assertEquals("222222", qsn_key.password)
    }

    @Test
    fun clearPasswordNeedsItAndTurnsTheLockOff() {
        val lock = open()
        lock.setPassword("123456")
        // The lock is turned on first so the test can show that clearing the password also turns
        // it off.
        lock.binding.rlKaiguan.performClick()
        lock.binding.card02Qingkong.performClick()
        // A wrong entry leaves the stored password as it was.
        lock.type("000000")
        assertEquals("123456", qsn_key.password)
        lock.type("123456")
        assertEquals("", qsn_key.password)
        assertFalse(qsn_key.locked)
        assertEquals(View.GONE, lock.binding.card02Qingkong.visibility)
        assertEquals(View.GONE, lock.binding.card03Shiduan.visibility)
    }

    @Test
    fun lockOnAsksForAPasswordFirst() {
        val lock = open()
        // With no password the switch does not lock: it toasts and opens the new-password page, so
        // the two entries below set the password, and only the second switch click locks.
        lock.binding.rlKaiguan.performClick()
        // performClick alone does not run what the click posted, so the test settles before
        // reading the toast.
        settle()
        assertEquals("请先设置密码", lastToast())
        assertTrue(lock.passwordShown())
        assertEquals("输入新密码", lock.message())
        assertFalse(qsn_key.locked)
        lock.type("123456")
        lock.type("123456")
        lock.binding.rlKaiguan.performClick()
        settle()
        assertTrue(qsn_key.locked)
        assertEquals("已开启应用锁", lastToast())
    }

    @Test
    fun lockOffNeedsThePassword() {
        val lock = open()
        lock.setPassword("123456")
        // The first click locks; the second, with the lock on, asks for the password instead of
        // unlocking.
        lock.binding.rlKaiguan.performClick()
        lock.binding.rlKaiguan.performClick()
        assertEquals("请输入密码以关闭应用锁", lock.message())
        // A wrong password leaves the lock on.
        lock.type("999999")
        assertTrue(qsn_key.locked)
        lock.type("123456")
        assertFalse(qsn_key.locked)
        assertEquals("已关闭应用锁", lastToast())
    }

    /** Sets the wheels of the time picker that is showing and confirms. */
    private fun pickTime(hour: Int, minute: Int) {
        // Settles first so the click that opens the picker has run and its dialog is the latest
        // one ShadowDialog knows.
        settle()
        val views = ShadowDialog.getLatestDialog().window!!.decorView.all()
        // Wheels come in layout order, hour first and minute second, as TimeWheelLayout adds them.
        // Setting value fires no change listener, which is enough here because the confirm button
        // reads the wheels' values directly.
        val wheels = views.filterIsInstance<NumberPicker>()
        wheels[0].value = hour
        wheels[1].value = minute
        // The picker's only button; its listener hands hour, minute and second to the screen and
        // dismisses the dialog.
        views.filterIsInstance<Button>().first { it.text == "确定" }.performClick()
        settle()
    }

    /**
     * The period page is behind the lock password, so this needs "123456" stored; the prompt is
     * checked so a screen that skipped the check fails here.
     */
    private fun ActivityLock.openPeriods() {
        binding.card03Shiduan.performClick()
        assertEquals("请输入应用锁密码", message())
        type("123456")
    }

    @Test
    fun periodsOpenWithThePasswordAndEachTimeIsPickedAndChecked() {
        val lock = open()
        lock.setPassword("123456")
        lock.openPeriods()
        assertEquals(View.VISIBLE, lock.binding.llPageShiduan.visibility)
        // The period panel stays hidden until its switch is on.
        assertEquals(View.GONE, lock.binding.llShiduanPanel.visibility)
        lock.binding.rlShiduanKaiguan.performClick()
        assertTrue(qsn_key.allow_period_open)
        assertEquals(View.VISIBLE, lock.binding.llShiduanPanel.visibility)
        assertEquals("允许使用时段（已开启）", lock.binding.tvShiduanMsg.text.toString())

        // 23:00 as weekday start is refused with a toast, so the stored start keeps its 08:00
        // default; the check compares against the weekday end.
        lock.binding.tvWeekdayStart.performClick()
        pickTime(23, 0)
        assertEquals("开始时间要在截止时间之前", lastToast())
        assertEquals("08:00", qsn_key.weekday_start)
        lock.binding.tvWeekdayStart.performClick()
        pickTime(7, 30)
        assertEquals("07:30", qsn_key.weekday_start)
        assertEquals("07:30", lock.binding.tvWeekdayStart.text.toString())
        // An end equal to the start (07:30 and 07:30) is refused too, so both checks are strict.
        lock.binding.tvWeekdayEnd.performClick()
        pickTime(7, 30)
        assertEquals("截止时间要在开始时间之后", lastToast())
        lock.binding.tvWeekdayEnd.performClick()
        pickTime(21, 15)
        assertEquals("21:15", qsn_key.weekday_end)
        // 09:00 to 23:45 is accepted although 23:45 is later than the weekday end of 21:15, so the
        // weekend pair is checked only against itself; labels show the same zero-padded HH:mm that
        // is stored.
        lock.binding.tvWeekendStart.performClick()
        pickTime(9, 0)
        lock.binding.tvWeekendEnd.performClick()
        pickTime(23, 45)
        assertEquals("09:00", lock.binding.tvWeekendStart.text.toString())
        assertEquals("23:45", qsn_key.weekend_end)

        // Switching the periods off hides the panel again.
        lock.binding.rlShiduanKaiguan.performClick()
        assertFalse(qsn_key.allow_period_open)
        assertEquals(View.GONE, lock.binding.llShiduanPanel.visibility)
    }

    @Test
    fun withTheLockOnThePageOpensOnTheAccessCheck() {
        // This first screen only stores the password and locks; every open() after it starts on
        // the access check because qsn_key.locked is now true.
        open().apply {
            setPassword("123456")
            binding.rlKaiguan.performClick()
        }
        val left = open()
        assertTrue(left.passwordShown())
        assertEquals("请输入应用锁密码", left.message())
        // Back on the access check finishes the whole screen instead of revealing the settings
        // behind it; the title bar's back view below does the same.
        left.onBackPressed()
        assertTrue(left.isFinishing)
        val barBack = open()
        barBack.binding.viewTitlebarPassword.leftView.performClick()
        assertTrue(barBack.isFinishing)

        val lock = open()
        // A wrong password keeps the access page; the right one shows the settings without
        // finishing.
        lock.type("654321")
        assertTrue(lock.passwordShown())
        lock.type("123456")
        assertFalse(lock.passwordShown())
        assertFalse(lock.isFinishing)
    }

    @Test
    fun backClosesThePasswordPageThenThePeriodPageThenTheScreen() {
        val lock = open()
        lock.setPassword("123456")
        lock.openPeriods()
        // With the period page open, the password card opens on top of it, titled for updating the
        // password, so back has three layers to close one at a time.
        lock.binding.card01Password.performClick()
        assertTrue(lock.binding.viewTitlebarPassword.leftView.text.contains("更新密码"))
        lock.onBackPressed()
        assertFalse(lock.passwordShown())
        assertEquals(View.VISIBLE, lock.binding.llPageShiduan.visibility)
        lock.onBackPressed()
        assertEquals(View.GONE, lock.binding.llPageShiduan.visibility)
        assertFalse(lock.isFinishing)
        lock.onBackPressed()
        assertTrue(lock.isFinishing)

        // Repeats the walk with the title-bar back views. No password is set first because
        // "123456" from the first screen is still in qsn_key and the lock is off.
        val bars = open()
        bars.openPeriods()
        // The clear card opens the password page; the password bar's back closes it, then the
        // period bar's back closes the period page.
        bars.binding.card02Qingkong.performClick()
        bars.binding.viewTitlebarPassword.leftView.performClick()
        assertFalse(bars.passwordShown())
        bars.binding.viewTitlebarShiduan.leftView.performClick()
        assertEquals(View.GONE, bars.binding.llPageShiduan.visibility)
    }

    @Test
    fun everyChangeIsStoredAndAFreshStartShowsIt() {
        val lock = open()
        lock.setPassword("123456")
        lock.binding.rlKaiguan.performClick()
        lock.openPeriods()
        lock.binding.rlShiduanKaiguan.performClick()
        lock.binding.tvWeekendStart.performClick()
        pickTime(9, 5)

        // The activity is never destroyed before restartApp, so each setting must have reached the
        // database when it was made.
        restartApp()
        assertTrue(qsn_key.id != -1)
        assertEquals("123456", qsn_key.password)
        assertTrue(qsn_key.locked)
        assertTrue(qsn_key.allow_period_open)
        assertEquals("09:05", qsn_key.weekend_start)
        val again = open()
        // The stored lock makes the new screen open on the access check, and after it the weekend
        // start reads back as 09:05.
        assertTrue(again.passwordShown())
        again.type("123456")
        assertEquals("09:05", again.binding.tvWeekendStart.text.toString())
        // Clearing with the password must reach storage as well: after the second restart the
        // password is empty, the lock is off and the clear card is hidden.
        again.binding.card02Qingkong.performClick()
        again.type("123456")

        restartApp()
        assertEquals("", qsn_key.password)
        assertFalse(qsn_key.locked)
        assertEquals(View.GONE, open().binding.card02Qingkong.visibility)
    }
}
