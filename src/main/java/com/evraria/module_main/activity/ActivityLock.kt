/*
 * Runs the app-lock screen: a main page with the lock switch and the password, clear and period
 * cards, a period page with weekday and weekend time ranges, and a six-digit keypad page laid over
 * both. All settings live in the shared qsn_key object. Each change is saved by serializing
 * qsn_key to JSON into qsn_map and passing qsn_map to mapDataViewModel.update, unless qsn_key.id
 * is -1. Keypad entry flows through three methods: updateThisState clears the input and picks the
 * prompt, anjianNumber collects digits, and yanzheng acts on thisState once the sixth digit
 * arrives. If the lock is on when the screen opens, the keypad starts in the access-check state.
 */
package com.evraria.module_main.activity

import android.view.View
import com.blankj.utilcode.util.GsonUtils
import com.github.gzuliyujiang.wheelpicker.TimePicker
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.module_main.R
import com.evraria.module_main.data.qsn_key
import com.evraria.module_main.data.qsn_map
import com.evraria.module_main.databinding.ActivityLockBinding
import com.evraria.module_main.room.mapDataViewModel
import java.time.LocalTime
import java.time.format.DateTimeFormatter

class ActivityLock : BaseViewModelActivity<ActivityLockBinding, BaseViewModel>() {

    /**
     * Digits typed so far on the keypad, 0 to 6 characters; emptied by updateThisState, by
     * backspace one at a time, and after each wrong entry.
     */
    private var thisPassInput = ""
    /**
     * First entry from the set-password step, held so the confirm step can compare the second
     * entry against it.
     */
    private var oldPass = ""
    /**
     * Current keypad mode, one of the seven state names handled in updateThisState and yanzheng;
     * it decides what a full six-digit entry does and how both back actions behave.
     */
    private var thisState = ""

    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun createViewBinding(): ActivityLockBinding {
        return ActivityLockBinding.inflate(layoutInflater)
    }

    override fun initView() {

        // Start on the main page with the period page and keypad hidden; the listeners and state
        // changes below reveal them.
        binding.llPageMain.visibility = View.VISIBLE
        binding.llPageShiduan.visibility = View.GONE
        binding.rlPagePassword.visibility = View.GONE

        // Setting a listener makes each container clickable, so taps on its empty area are
        // consumed rather than reaching views stacked behind it.
        binding.llPageMain.setOnClickListener {
        }

        binding.llPageShiduan.setOnClickListener {
        }

        binding.rlPagePassword.setOnClickListener {
        }

        // The switch icon mirrors qsn_key.locked at start; the switch listener and yanzheng keep
        // it in step afterward.
        binding.ivKaiguan.setImageResource(if (qsn_key.locked) R.drawable.basex_d2_icon_on else R.drawable.basex_d2_icon_off)

        // The clear and period cards appear only when a password exists; yanzheng shows them after
        // a password is confirmed and hides them after it is cleared.
        binding.card02Qingkong.visibility = when (qsn_key.password.length > 0) {
            true -> View.VISIBLE
            false -> View.GONE
        }

        binding.card03Shiduan.visibility = when (qsn_key.password.length > 0) {
            true -> View.VISIBLE
            false -> View.GONE
        }

        // The period toggle listener sets these same three views in the same way, so label or icon
        // changes must be made in both places.
        binding.ivShiduanKaiguan.setImageResource(if (qsn_key.allow_period_open) R.drawable.basex_d2_icon_on else R.drawable.basex_d2_icon_off)
        binding.tvShiduanMsg.text = when (qsn_key.allow_period_open) {
            true -> "允许使用时段（已开启）"
            else -> "允许使用时段（已关闭）"
        }
        binding.llShiduanPanel.visibility = when (qsn_key.allow_period_open) {
            true -> View.VISIBLE
            else -> View.GONE
        }

        // Times are shown as stored; the pickers below read them back expecting "HH:mm" text.
        binding.tvWeekdayStart.text = qsn_key.weekday_start
        binding.tvWeekdayEnd.text = qsn_key.weekday_end
        binding.tvWeekendStart.text = qsn_key.weekend_start
        binding.tvWeekendEnd.text = qsn_key.weekend_end

        // With no password set, a tap opens the set-password flow instead of switching anything.
        binding.rlKaiguan.setOnClickListener {

            when (qsn_key.password.length == 0) {
                true -> {
                    toastShort("请先设置密码")
                    updateThisState("设置密码")
                }

                else -> {
                    // Switching on needs no password entry. Switching off goes through the keypad
                    // in the close-lock state, so yanzheng checks the password first.
                    when (qsn_key.locked) {
                        true -> updateThisState("关闭应用锁")
                        else -> {
                            // The flag is set before the save, so the JSON written below already
                            // carries locked = true.
                            qsn_key.locked = true
                            toastShort("已开启应用锁")

                            // The toast treats id -1 as failed initialisation. In that case the
                            // change stays in memory only and nothing is written.
                            when (qsn_key.id) {
                                -1 -> toastShort("error: 初始化数据异常，无法更新数据库")
                                else -> {
                                    // The whole of qsn_key is serialized into qsn_map, and qsn_map
                                    // is then handed to update. The same two-step save follows
                                    // every change in this class.
                                    qsn_map.setMapValue(GsonUtils.toJson(qsn_key))
                                    mapDataViewModel.update(qsn_map)
                                }
                            }

                            binding.ivKaiguan.setImageResource(R.drawable.basex_d2_icon_on)
                        }
                    }
                }
            }
        }

        // With no password, entry begins at set-password. Otherwise the old password must be
        // entered first, then the chain runs 更新密码 → 设置密码 → 确认密码.
        binding.card01Password.setOnClickListener {
            when (qsn_key.password.length == 0) {
                true -> updateThisState("设置密码")
                else -> updateThisState("更新密码")
            }
        }

        // Clearing the password and editing periods both ask for the current password; what
        // happens on success is handled in yanzheng.
        binding.card02Qingkong.setOnClickListener {
            updateThisState("清空密码")
        }

        binding.card03Shiduan.setOnClickListener {
            updateThisState("修改使用时段")
        }

        // The toggle takes effect and saves at once, with no password; only opening the period
        // page asks for one.
        binding.rlShiduanKaiguan.setOnClickListener {
            qsn_key.allow_period_open = !qsn_key.allow_period_open
            binding.ivShiduanKaiguan.setImageResource(if (qsn_key.allow_period_open) R.drawable.basex_d2_icon_on else R.drawable.basex_d2_icon_off)
            binding.tvShiduanMsg.text = when (qsn_key.allow_period_open) {
                true -> "允许使用时段（已开启）"
                else -> "允许使用时段（已关闭）"
            }
            binding.llShiduanPanel.visibility = when (qsn_key.allow_period_open) {
                true -> View.VISIBLE
                else -> View.GONE
            }
            when (qsn_key.id) {
                -1 -> toastShort("error: 初始化数据异常，无法更新数据库")
                else -> {
                    qsn_map.setMapValue(GsonUtils.toJson(qsn_key))
                    mapDataViewModel.update(qsn_map)
                }
            }
        }

        // The four time fields each build the same picker. They differ only in which value is
        // read, which side of the comparison the picked time takes, and the error text.
        binding.tvWeekdayStart.setOnClickListener {
            val picker = TimePicker(this@ActivityLock)
            picker.setBodyWidth(240)
            val wheelLayout: TimeWheelLayout = picker.wheelLayout
            wheelLayout.setTimeMode(0)
            // The picker starts at the stored start time, split on ":" into hour and minute. A
            // stored value not in "HH:mm" form makes the index or toInt throw here.
            wheelLayout.setDefaultValue(
                TimeEntity.target(
                    qsn_key.weekday_start.split(":")[0].toInt(),
                    qsn_key.weekday_start.split(":")[1].toInt(),
                    0
                )
            )
            wheelLayout.setTimeLabel(":", "", "")
            // The picker's seconds value is ignored. Hour and minute are zero-padded, so 7 and 5
            // become "07:05", which timeJiaoyan can parse.
            picker.setOnTimePickedListener { hour, minute, second ->
                val string = String.format("%02d:%02d", hour, minute)
                // The picked start must be strictly before the stored weekday end. For example,
                // start 18:00 with end 17:30 is rejected, and nothing is changed or saved.
                when (timeJiaoyan(string, qsn_key.weekday_end)) {
                    false -> toastShort("开始时间要在截止时间之前")
                    else -> {
                        qsn_key.weekday_start = string
                        binding.tvWeekdayStart.text = string
                        when (qsn_key.id) {
                            -1 -> toastShort("error: 初始化数据异常，无法更新数据库")
                            else -> {
                                qsn_map.setMapValue(GsonUtils.toJson(qsn_key))
                                mapDataViewModel.update(qsn_map)
                            }
                        }
                    }
                }
            }
            picker.show()
        }

        // Mirrors the start picker, but the picked time is the second argument, so it must fall
        // strictly after the stored start; equal times are refused too.
        binding.tvWeekdayEnd.setOnClickListener {
            val picker = TimePicker(this@ActivityLock)
            picker.setBodyWidth(240)
            val wheelLayout: TimeWheelLayout = picker.wheelLayout
            wheelLayout.setTimeMode(0)
            wheelLayout.setDefaultValue(
                TimeEntity.target(
                    qsn_key.weekday_end.split(":")[0].toInt(),
                    qsn_key.weekday_end.split(":")[1].toInt(),
                    0
                )
            )
            wheelLayout.setTimeLabel(":", "", "")
            picker.setOnTimePickedListener { hour, minute, second ->
                val string = String.format("%02d:%02d", hour, minute)
                when (timeJiaoyan(qsn_key.weekday_start, string)) {
                    false -> toastShort("截止时间要在开始时间之后")
                    else -> {
                        qsn_key.weekday_end = string
                        binding.tvWeekdayEnd.text = string
                        when (qsn_key.id) {
                            -1 -> toastShort("error: 初始化数据异常，无法更新数据库")
                            else -> {
                                qsn_map.setMapValue(GsonUtils.toJson(qsn_key))
                                mapDataViewModel.update(qsn_map)
                            }
                        }
                    }
                }
            }
            picker.show()
        }

        // The weekend pair follows the same rules, checked against weekend_start and weekend_end.
        binding.tvWeekendStart.setOnClickListener {
            val picker = TimePicker(this@ActivityLock)
            picker.setBodyWidth(240)
            val wheelLayout: TimeWheelLayout = picker.wheelLayout
            wheelLayout.setTimeMode(0)
            wheelLayout.setDefaultValue(
                TimeEntity.target(
                    qsn_key.weekend_start.split(":")[0].toInt(),
                    qsn_key.weekend_start.split(":")[1].toInt(),
                    0
                )
            )
            wheelLayout.setTimeLabel(":", "", "")
            picker.setOnTimePickedListener { hour, minute, second ->
                val string = String.format("%02d:%02d", hour, minute)
                when (timeJiaoyan(string, qsn_key.weekend_end)) {
                    false -> toastShort("开始时间要在截止时间之前")
                    else -> {
                        qsn_key.weekend_start = string
                        binding.tvWeekendStart.text = string
                        when (qsn_key.id) {
                            -1 -> toastShort("error: 初始化数据异常，无法更新数据库")
                            else -> {
                                qsn_map.setMapValue(GsonUtils.toJson(qsn_key))
                                mapDataViewModel.update(qsn_map)
                            }
                        }
                    }
                }

            }
            picker.show()
        }

        binding.tvWeekendEnd.setOnClickListener {
            val picker = TimePicker(this@ActivityLock)
            picker.setBodyWidth(240)
            val wheelLayout: TimeWheelLayout = picker.wheelLayout
            wheelLayout.setTimeMode(0)
            wheelLayout.setDefaultValue(
                TimeEntity.target(
                    qsn_key.weekend_end.split(":")[0].toInt(),
                    qsn_key.weekend_end.split(":")[1].toInt(),
                    0
                )
            )
            wheelLayout.setTimeLabel(":", "", "")
            picker.setOnTimePickedListener { hour, minute, second ->
                val string = String.format("%02d:%02d", hour, minute)
                when (timeJiaoyan(qsn_key.weekend_start, string)) {
                    false -> toastShort("截止时间要在开始时间之后")
                    else -> {
                        qsn_key.weekend_end = string
                        binding.tvWeekendEnd.text = string
                        when (qsn_key.id) {
                            -1 -> toastShort("error: 初始化数据异常，无法更新数据库")
                            else -> {
                                qsn_map.setMapValue(GsonUtils.toJson(qsn_key))
                                mapDataViewModel.update(qsn_map)
                            }
                        }
                    }
                }

            }
            picker.show()
        }

        // All ten digit keys feed anjianNumber, which appends the digit and triggers verification
        // at six digits.
        binding.rlKeyNum0.setOnClickListener {
            anjianNumber(0)
        }

        binding.rlKeyNum1.setOnClickListener {
            anjianNumber(1)
        }

        binding.rlKeyNum2.setOnClickListener {
            anjianNumber(2)
        }

        binding.rlKeyNum3.setOnClickListener {
            anjianNumber(3)
        }

        binding.rlKeyNum4.setOnClickListener {
            anjianNumber(4)
        }

        binding.rlKeyNum5.setOnClickListener {
            anjianNumber(5)
        }

        binding.rlKeyNum6.setOnClickListener {
            anjianNumber(6)
        }

        binding.rlKeyNum7.setOnClickListener {
            anjianNumber(7)
        }

        binding.rlKeyNum8.setOnClickListener {
            anjianNumber(8)
        }

        binding.rlKeyNum9.setOnClickListener {
            anjianNumber(9)
        }

        // Drops the last digit and redraws the dots. On empty input nothing happens, so substring
        // never gets a negative end.
        binding.rlKeyBackspace.setOnClickListener {
            if (thisPassInput != "") {
                thisPassInput = thisPassInput.substring(
                    0, thisPassInput.length - 1
                )
                updatePassView()
            }
        }

        // In the access-check state this closes the activity rather than hiding the keypad, which
        // would reveal the settings beneath without a correct password. Other states just hide the
        // keypad.
        binding.viewTitlebarPassword.leftView.setOnClickListener {
            when (thisState) {
                "访问验证" -> finish()
                else -> binding.rlPagePassword.visibility = View.GONE
            }
        }

        binding.viewTitlebarShiduan.leftView.setOnClickListener {
            binding.llPageShiduan.visibility = View.GONE
        }

        // Runs after every listener is set, so when the lock is on the keypad opens at once and
        // demands the password.
        if (qsn_key.locked) {
            updateThisState("访问验证")
        }
    }

    //时间校验：开始时间是否在截止时间之前，如果是返回true，否则返回false
    private fun timeJiaoyan(timeStart: String, timeEnd: String): Boolean {
        // A strict "HH:mm" parse: anything else makes LocalTime.parse throw
        // DateTimeParseException, which is not caught here.
        val formatter = DateTimeFormatter.ofPattern("HH:mm")
        val startTime = LocalTime.parse(timeStart, formatter)
        val endTime = LocalTime.parse(timeEnd, formatter)
        // Returns false for equal times, such as "09:00" and "09:00". Times compare within one
        // day, so a range crossing midnight, such as 22:00–06:00, is also refused.
        return startTime.isBefore(endTime)
    }

    //修改当前状态
    private fun updateThisState(state: String) {
        // Every state change starts from an empty entry, so digits typed in one step never carry
        // into the next.
        thisPassInput = ""
        updatePassView()

        // The state name also becomes the keypad's title text.
        thisState = state
        binding.viewTitlebarPassword.setLeftTitle(state)

        // Each known state only sets the message and shows the keypad; what a full entry does is
        // decided in yanzheng, so a new state needs a branch in both.
        when (state) {
            "清空密码" -> {
                binding.tvMessage.text = "请输入密码以确认操作"
                binding.rlPagePassword.visibility = View.VISIBLE
            }

            "访问验证" -> {
                binding.tvMessage.text = "请输入应用锁密码"
                binding.rlPagePassword.visibility = View.VISIBLE
            }

            "设置密码" -> {
                binding.tvMessage.text = "输入新密码"
                binding.rlPagePassword.visibility = View.VISIBLE
            }

            "确认密码" -> {
                binding.tvMessage.text = "请再输一遍以确认密码"
                binding.rlPagePassword.visibility = View.VISIBLE
            }

            "更新密码" -> {
                binding.tvMessage.text = "输入原密码"
                binding.rlPagePassword.visibility = View.VISIBLE
            }

            "修改使用时段" -> {
                binding.tvMessage.text = "请输入应用锁密码"
                binding.rlPagePassword.visibility = View.VISIBLE
            }

            "关闭应用锁" -> {
                binding.tvMessage.text = "请输入密码以关闭应用锁"
                binding.rlPagePassword.visibility = View.VISIBLE
            }

            else -> {
                // An unknown name still becomes thisState and the title, but the keypad's
                // visibility is left unchanged.
                toastShort("error: 指定类型\"${state}\"不存在")
            }
        }
    }

    //按键打印数字
    private fun anjianNumber(num: Int) {//数字按钮点击
        // Input is capped at six digits; further digits are not appended.
        if (thisPassInput.length < 6) {
            thisPassInput += num
            updatePassView()
        }

        // This is a separate check, not an else, so the sixth digit both appends and verifies in
        // one tap. If the input is already full, each further tap re-runs verification without
        // adding a digit.
        if (thisPassInput.length >= 6) {
            yanzheng(thisState)
        }
    }

    //验证密码输入
    private fun yanzheng(state: String) {
        // Every failed password comparison clears the input and shows a toast but keeps thisState,
        // so the user retries in the same mode.
        when (state) {
            "清空密码" -> {
                when (qsn_key.password.length == 0) {
                    true -> toastShort("error: 验证失败，未设置访问密码")
                    else -> {
                        when (thisPassInput == qsn_key.password) {
                            true -> {
                                // Clearing the password also turns the lock off, so the lock is
                                // not left on with no password to open it.
                                qsn_key.password = ""
                                qsn_key.locked = false

                                toastShort("已清空应用锁密码")

                                when (qsn_key.id) {
                                    -1 -> toastShort("error: 初始化数据异常，无法更新数据库")
                                    else -> {
                                        qsn_map.setMapValue(GsonUtils.toJson(qsn_key))
                                        mapDataViewModel.update(qsn_map)
                                    }
                                }

                                binding.ivKaiguan.setImageResource(R.drawable.basex_d2_icon_off)
                                binding.card02Qingkong.visibility = View.GONE
                                binding.card03Shiduan.visibility = View.GONE
                                binding.rlPagePassword.visibility = View.GONE
                            }

                            else -> {
                                thisPassInput = ""
                                updatePassView()
                                toastShort("密码错误，请重新输入")
                            }
                        }
                    }
                }
            }

            "访问验证" -> {
                when (qsn_key.password.length == 0) {
                    true -> toastShort("error: 验证失败，未设置访问密码")
                    else -> {
                        // On a match only the keypad hides; thisState and the six-digit input are
                        // left as they are.
                        when (thisPassInput == qsn_key.password) {
                            true -> {
                                binding.rlPagePassword.visibility = View.GONE
                            }

                            else -> {
                                thisPassInput = ""
                                updatePassView()
                                toastShort("密码错误，请重新输入")
                            }
                        }
                    }
                }
            }

            "设置密码" -> {
                // The first entry is not checked against anything. It is held in oldPass, and the
                // state moves to confirm, which also clears the input.
                oldPass = thisPassInput
                updateThisState("确认密码")
            }

            "确认密码" -> {
                // A mismatch keeps the confirm state and oldPass, so only the second entry is
                // retyped. For example, 123456 then 123465 fails, and typing 123456 again
                // succeeds.
                when (thisPassInput == oldPass) {
                    true -> {
                        // Saving a new password leaves locked unchanged; the lock must be turned
                        // on separately with the switch.
                        qsn_key.password = thisPassInput
                        toastShort("应用锁（应用锁）密码已更新")

                        when (qsn_key.id) {
                            -1 -> toastShort("error: 初始化数据异常，无法更新数据库")
                            else -> {
                                qsn_map.setMapValue(GsonUtils.toJson(qsn_key))
                                mapDataViewModel.update(qsn_map)
                            }
                        }

                        // A password now exists, so the clear and period cards become available.
                        binding.card02Qingkong.visibility = View.VISIBLE
                        binding.card03Shiduan.visibility = View.VISIBLE
                        binding.rlPagePassword.visibility = View.GONE
                    }

                    else -> {
                        thisPassInput = ""
                        updatePassView()
                        toastShort("两次输入的密码不一致，请重新输入")
                    }
                }
            }

            "更新密码" -> {
                when (qsn_key.password.length == 0) {
                    true -> toastShort("error: 验证失败，未设置访问密码")
                    else -> {
                        when (thisPassInput == qsn_key.password) {
                            // The old password matched, so the flow restarts as set-password,
                            // which then chains to confirm.
                            true -> updateThisState("设置密码")
                            else -> {
                                thisPassInput = ""
                                updatePassView()
                                toastShort("密码错误，请重新输入")
                            }
                        }
                    }
                }
            }

            "修改使用时段" -> {
                when (qsn_key.password.length == 0) {
                    true -> toastShort("error: 未设置访问密码")
                    else -> {
                        when (thisPassInput == qsn_key.password) {
                            // The period page opens only after a correct password, replacing the
                            // keypad.
                            true -> {
                                binding.rlPagePassword.visibility = View.GONE
                                binding.llPageShiduan.visibility = View.VISIBLE
                            }

                            else -> {
                                thisPassInput = ""
                                updatePassView()
                                toastShort("密码错误，请重新输入")
                            }
                        }
                    }
                }
            }

            "关闭应用锁" -> {
                when (qsn_key.password.length == 0) {
                    true -> toastShort("error: 关闭应用锁失败，未设置访问密码")
                    else -> {
                        when (thisPassInput == qsn_key.password) {
                            true -> {
                                // The lock is cleared but the password kept, so the clear and
                                // period cards stay visible.
                                qsn_key.locked = false
                                toastShort("已关闭应用锁")

                                when (qsn_key.id) {
                                    -1 -> toastShort("error: 初始化数据异常，无法更新数据库")
                                    else -> {
                                        qsn_map.setMapValue(GsonUtils.toJson(qsn_key))
                                        mapDataViewModel.update(qsn_map)
                                    }
                                }

                                binding.ivKaiguan.setImageResource(R.drawable.basex_d2_icon_off)
                                binding.rlPagePassword.visibility = View.GONE
                            }

                            else -> {
                                thisPassInput = ""
                                updatePassView()
                                toastShort("密码错误，请重新输入")
                            }
                        }
                    }
                }
            }

            else -> {
                toastShort("error: 指定类型\"${state}\"不存在")
            }
        }
    }

    //更新密码显示
    private fun updatePassView() {
        // Each of the six dots shows filled once the input reaches its position. For example,
        // length 3 fills dots 1–3 and leaves dots 4–6 empty.
        val length = thisPassInput.length

        val yuan = R.drawable.basex_d2_icon_yuan
        val dian = R.drawable.basex_d2_icon_dian

        // The empty-string test here is equivalent to length < 1.
        binding.ivYuan01.setImageResource(if (thisPassInput == "") yuan else dian)
        binding.ivYuan02.setImageResource(if (length < 2) yuan else dian)
        binding.ivYuan03.setImageResource(if (length < 3) yuan else dian)
        binding.ivYuan04.setImageResource(if (length < 4) yuan else dian)
        binding.ivYuan05.setImageResource(if (length < 5) yuan else dian)
        // The sixth dot reads the same as the others, with the branches swapped: filled only at
        // length 6.
        binding.ivYuan06.setImageResource(if (length >= 6) dian else yuan)
    }

    override fun onBackPressed() {
        // Back first hides the keypad, unless it is the access prompt. Next it hides the period
        // page, and only then falls to the default handling. So on the access prompt, back skips
        // hiding the keypad.
        when (binding.rlPagePassword.visibility == View.VISIBLE && thisState != "访问验证") {
            true -> binding.rlPagePassword.visibility = View.GONE
            else -> when (binding.llPageShiduan.visibility == View.VISIBLE) {
                true -> binding.llPageShiduan.visibility = View.GONE
                else -> super.onBackPressed()
            }
        }
    }
}
