/*
 * Tracks how long the app is used each day against a limit chosen from the stored birthday and
 * whether a teenager password exists, and saves the daily total in MMKV. checkAndLaunch sends the
 * user to real-name or teenager-entry screens, or else calls updateState. updateState picks the
 * limit and, while one applies, registers a process lifecycle observer: going to the foreground
 * reloads the day's state and schedules a refresh, and going to the background saves the time and
 * cancels the alarm. refreshData either opens a limit screen or sets an elapsed-realtime alarm for
 * PreloadService. init must run first, because the screen, alarm and exit paths use its context.
 */
package app.game.core.zenvario;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.blankj.utilcode.util.StringUtils;
import com.tencent.mmkv.MMKV;

import app.service2.PreloadService;
import app.util2.ComponentCompat;

import zenvario.ui.RealNameAuthActivity;
import zenvario.ui.ZenvaRioTimeOutActivity;
import zenvario.teenager.TeenagerModeTipsActivity;
import zenvario.teenager.TeenagerModeEntryActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import vch.qqf.common.utils.QfqFunctionUtil;

public class ZenvaRioManager {

    public interface StateListener {
        void onStateChanged(boolean isLimitExceeded);
    }

    /** 是否是成人（根据身份证信息判断） */
    public boolean isAdult;

    /** 是否已经填写了青少年密码 */
    public boolean teenagerPasswordSet;

    /** 当前游戏的时间限制（毫秒），-1 表示不限制 */
    public long playLimit;
    /** 默认限制的时间是40分钟,青少年模式下 */
    public long defaultPlayLimit  = 40 * 60 * 1000L;
    /** 当日最大限制时间，即3  小时 */
    public long maxPlayLimit = 3 * 60 * 60 * 1000L;
    /** 每间隔3分钟检查一次 */
    public long checkInterval = 3 * 60 *  1000L;
    /** 本次计时开始时的开机时间（elapsedRealtime） */
    public long sessionStartTime;
    /** 距离当天结束剩余的时间（毫秒） */
    public long timeUntilDayEnd;

    /**防沉迷上下文*/
    public Context context;

    /**
     * Time already played today before sessionStartTime. It is restored from MMKV when the saved
     * date is the same calendar day, and is 0 otherwise.
     */
    public long usedTimeToday;

    /**
     * Result of the last isLimitExceeded call. updateState resets it to false when no limit
     * applies.
     */
    public boolean limitExceeded;

    /** 当前时间成功初始化的日期 */
    public long currentDate;
    /** 调动限制播放回调*/
    public StateListener listener;

    /**
     * Non-null only while a limit applies, so updateState registers a single observer and can
     * remove it later.
     */
    public LifecycleObserver lifecycleObserver;

    public final String tag;

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built object.
     */
    public volatile static ZenvaRioManager instance;

    public ZenvaRioManager() {
        tag = getClass().getSimpleName();
    }

    public static ZenvaRioManager getInstance() {
        if (instance == null) {
            synchronized (ZenvaRioManager.class) {
                if (instance == null) {
                    instance = new ZenvaRioManager();
                }
            }
        }
        return instance;
    }

    /**
     * Sets the listener and context that startActivity, the alarm methods and exitApp dereference,
     * so it must come before them.
     */
    public void init(Context context, StateListener listener) {
        initDailyState();
        this.context = context;
        this.listener = listener;
    }

    /** 开启防沉迷的前提是真实登录 */
    public void checkAndLaunch(String idCard) {
        // checkIdCard returns true whenever an ID is already stored, whatever the argument is.
        if (!checkIdCard(idCard)) {
            Intent intent = new Intent(context, RealNameAuthActivity.class);
            startActivity(intent);
            return;
        }
        updatePlayLimit();
        //还没有青少年密码且没有超时，直接进去
        if (!hasTeenagerPassword() && !isLimitExceeded()) {
            Intent intent = new Intent(context, TeenagerModeEntryActivity.class);
            startActivity(intent);
            return;
        }
        getInstance().updateState();
    }

    /**
     * 更新 MMKV 和防沉迷状态
     */
    public void updateState() {
        updatePlayLimit();
        // -1 is set only for an adult with no teenager password, so tracking stops and the
        // observer is detached.
        if (playLimit == -1) {
            if (lifecycleObserver != null) {
                ProcessLifecycleOwner.get().getLifecycle().removeObserver(lifecycleObserver);
            }

            lifecycleObserver = null;
            limitExceeded = false;
        } else {
            if (lifecycleObserver == null) {
                lifecycleObserver = new LifecycleObserver() {
                    @OnLifecycleEvent(Lifecycle.Event.ON_START)
                    public void onForeground() {
                        initDailyState();
                        scheduleRefresh();
                    }

                    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
                    public void onBackground() {
                        updatePlayTime();
                        cancelAlarm();
                    }
                };
                ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);
            }
            //开始新的计时
            scheduleRefresh();
        }
        if (listener != null) {
            //如果设置了青少年模式且处于限制状态，则不回调
            if (!teenagerPasswordSet || !limitExceeded) {
                listener.onStateChanged(limitExceeded);
            }
        }
    }



    /**
     * 设置青少年模式密码，这个时候可能是成人模式第一次强制设置，或者从青少年模式到没密码，也可能是第N次登录设置密码
     *
     * @param password 青少年模式密码
     */
    public void setTeenagerPassword(String password) {
        MMKV.defaultMMKV().encode("TEENAGER_PASSWORD", password);
        MMKV.defaultMMKV().encode("JUST_SET_TEENAGER_MODE", true);
        //如果之前不是青少年模式
        if (playLimit <= 0) {
            updateState();
        } else {
            //否则是从无密码进入有密码的，动态检查时间
            playLimit = defaultPlayLimit;
            scheduleRefresh();
        }

    }

    /**检查身份证*/
    public boolean checkIdCard(String idCard) {
        String savedCard = MMKV.defaultMMKV().decodeString("ID_CARD_NUMBER");
        // A stored card returns true. With no stored card, an empty argument returns false, and
        // only the remaining case goes on to validation.
        if (!TextUtils.isEmpty(savedCard) || TextUtils.isEmpty(idCard)) {
            return !TextUtils.isEmpty(savedCard);
        }

        String trimmedId = idCard.trim();
        if (TextUtils.isEmpty(trimmedId)) {
            return false;
        }

        if (trimmedId.length() != 18) {
            return false;
        }

        MMKV.defaultMMKV().encode("ID_CARD_NUMBER", trimmedId);
        // Characters 6 to 13 are kept as the yyyyMMdd birthday. For example, "110101" + "20050315"
        // + "1234" gives "20050315".
        String birthday = trimmedId.substring(6, 14);
        MMKV.defaultMMKV().encode("ANTI_BIRTHDAY", birthday);
        return true;
    }

    /** 是否设置过青少年模式密码 */
    public boolean hasTeenagerPassword() {
        // The default "" makes a missing key count as no password.
        return !StringUtils.isEmpty(MMKV.defaultMMKV().decodeString("TEENAGER_PASSWORD", ""));
    }

    /**
     * 退出青少年模式，清除密码，因为还是需要确认一次真实身份，就不清除生日了
     * 同时重新设置play time
     */
    public void disableTeenagerMode() {
        // Only the password is cleared. The stored ID and birthday stay, so isAdult is unchanged.
        MMKV.defaultMMKV().encode("TEENAGER_PASSWORD", "");
        // Adults, or an uncomputed limit, go through updateState, which gives an adult -1. A minor
        // moves to the 3-hour limit, and the listener is called only if the limit was exceeded
        // beforehand.
        if (playLimit <= 0 || isAdult) {
            updateState();
        } else {
            boolean isExcess = limitExceeded;
            playLimit = maxPlayLimit;
            scheduleRefresh();
            if (isExcess && listener != null) {
                listener.onStateChanged(limitExceeded);
            }
        }

    }

    /**
     * Finishes every app task, then ends the process.
     */
    public void exitApp() {
        ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> tasks = am.getAppTasks();
        for (ActivityManager.AppTask task : tasks) {
            task.finishAndRemoveTask();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);

    }

    /** 闹钟触发时使用的 PendingIntent */
    public final PendingIntent createAlarmIntent() {
        // Request code 0 with FLAG_ONE_SHOT. setAlarm and cancelAlarm both build their intent
        // here.
        return ComponentCompat.getService(context, 0, new Intent(context, PreloadService.class), PendingIntent.FLAG_ONE_SHOT);
    }

    /** 达到限制时打开提示页面，否则设置下一次检查的闹钟 */
    private void refreshData() {
        if (isLimitExceeded()) {
            // maxPlayLimit is used only for a minor with no password, so that case gets the
            // timeout screen. The 40-minute teenager limit gets the tips screen.
            if (playLimit == maxPlayLimit) {
                ZenvaRioTimeOutActivity.launch(context);
            } else {
                TeenagerModeTipsActivity.launch(context);
            }
        } else {
            cancelAlarm();
            // Adds the time in the current session to the time saved earlier today.
            long playedTime = usedTimeToday + SystemClock.elapsedRealtime() - sessionStartTime;
            long remaining;
            if (playLimit > 0L) {
                remaining = playLimit - playedTime;
            } else {
                remaining = checkInterval;
            }
            // The delay is remaining when 0 < remaining < checkInterval, and checkInterval
            // otherwise. With a 40-minute limit, 38 minutes played waits 2 minutes, while 10
            // minutes played waits 3.
            setAlarm(SystemClock.elapsedRealtime() + (remaining <= 0L || remaining >= checkInterval ? checkInterval : remaining));
        }
    }

    /**
     * A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
     */
    private void startActivity(Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** 初始化当天的计时状态，如果保存的日期是今天则沿用已保存的游戏时长 */
    public final synchronized void initDailyState() {
        // Starts a new session, so the elapsed time is measured from here.
        sessionStartTime = SystemClock.elapsedRealtime();
        currentDate = System.currentTimeMillis();
        // A missing saved date defaults to now, which counts as the same day.
        long savedDate = MMKV.defaultMMKV().decodeLong("ANTI_ADDICTION_CURRENT_DATE", System.currentTimeMillis());
        long savedPlayTime = MMKV.defaultMMKV().decodeLong("ANTI_ADDICTION_TOTAL_PLAY_TIME_IN_DAY");
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(currentDate);
        // timeUntilDayEnd is the time left until 23:59:59.999 local. At 22:00:00.000 that is
        // 7,199,999 ms.
        today.set(Calendar.HOUR_OF_DAY, 23);
        today.set(Calendar.MINUTE, 59);
        today.set(Calendar.SECOND, 59);
        today.set(Calendar.MILLISECOND, 999);
        timeUntilDayEnd = today.getTimeInMillis() - currentDate;
        Calendar savedDay = Calendar.getInstance();
        savedDay.setTimeInMillis(savedDate);
        savedDay.set(Calendar.HOUR_OF_DAY, 23);
        savedDay.set(Calendar.MINUTE, 59);
        savedDay.set(Calendar.SECOND, 59);
        savedDay.set(Calendar.MILLISECOND, 999);
        // Equal end-of-day instants mean both timestamps fall on the same calendar day.
        if (today.getTimeInMillis() == savedDay.getTimeInMillis()) {
            usedTimeToday = savedPlayTime;
        } else {
            usedTimeToday = 0L;
        }
        String log = "initAppOpenTime end total:" + usedTimeToday + " usedToday:" + savedPlayTime
                + " sameData:" + (today.getTimeInMillis() == savedDay.getTimeInMillis());
    }

    /** 根据青少年密码和年龄计算当前的时间限制 */
    public final void updatePlayLimit() {
        // A missing birthday gives false, so that user is treated as a minor.
        isAdult = isAdultByBirthday(MMKV.defaultMMKV().decodeString("ANTI_BIRTHDAY"));
        // The assignment inside the condition also refreshes teenagerPasswordSet. A password
        // forces 40 minutes even for adults, a minor without one gets 3 hours, and an adult
        // without one gets -1.
        if (teenagerPasswordSet = hasTeenagerPassword()) {
            playLimit = defaultPlayLimit;
        } else if (!isAdult) {
            playLimit = maxPlayLimit;
        } else {
            playLimit = -1L;
        }
    }

    /** 生日格式为 yyyyMMdd，满18年的当天零点起算作成人 */
    public final boolean isAdultByBirthday(String birthday) {
        if (birthday == null) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // The birthday must have exactly as many characters as the pattern, which is 8.
        if (birthday.trim().length() != format.toPattern().length()) {
            return false;
        }
        // Non-lenient parsing rejects impossible dates such as 20050230.
        format.setLenient(false);
        try {
            Date date = format.parse(birthday.trim());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // A person counts as an adult from 00:00 on the same month and day 18 years after
            // birth.
            calendar.add(Calendar.YEAR, 18);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            return System.currentTimeMillis() >= calendar.getTimeInMillis();
        } catch (ParseException e) {
            return false;
        }
    }

    public synchronized boolean isLimitExceeded() {
        // The playLimit > 0 guard means -1 and 0 are never exceeded.
        limitExceeded = playLimit > 0L && updatePlayTime() >= playLimit;
        return limitExceeded;
    }

    public synchronized void scheduleRefresh() {
        // Calls are passed to QfqFunctionUtil.throttle under one fixed key with an 800 ms window.
        QfqFunctionUtil.throttle("zenvaRio_refreshData", () -> refreshData(), 800L);
    }

    public final void cancelAlarm() {
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(createAlarmIntent());
    }

    /** Android 12 以上没有精确闹钟权限时使用普通闹钟 */
    public final void setAlarm(long triggerAtMillis) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // canScheduleExactAlarms exists from API 31. The trigger time uses the elapsedRealtime
        // clock, which matches refreshData.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            alarmManager.set(AlarmManager.ELAPSED_REALTIME, triggerAtMillis, createAlarmIntent());
        } else {
            alarmManager.setExact(AlarmManager.ELAPSED_REALTIME, triggerAtMillis, createAlarmIntent());
        }
    }

    /** 计算并保存当天已玩的总时长，跨天时重新开始计时 */
    public synchronized long updatePlayTime() {
        long now = SystemClock.elapsedRealtime();
        long timePass = now - sessionStartTime;
        // nextDay is how far the session has run past midnight. If it is 10 minutes to day end and
        // 25 minutes have passed, nextDay is 15 minutes, so usedTimeToday becomes 900,000 ms and
        // timeUntilDayEnd becomes 85,500,000 ms.
        long nextDay = timePass - timeUntilDayEnd;
        String log = "appOpenTime" + sessionStartTime + " timePass:" + timePass + " nextDay:" + nextDay;
        if (nextDay >= 0L) {
            sessionStartTime = now;
            usedTimeToday = nextDay;
            // Moves currentDate forward to now, so the saved date is in the new day.
            currentDate += timePass;
            timeUntilDayEnd = 86400000L - nextDay;
            timePass = 0L;
        }
        long totalPlayTime = usedTimeToday + timePass;
        // Saving on every call lets the next initDailyState restore today's total.
        MMKV.defaultMMKV().encode("ANTI_ADDICTION_CURRENT_DATE", currentDate);
        MMKV.defaultMMKV().encode("ANTI_ADDICTION_TOTAL_PLAY_TIME_IN_DAY", totalPlayTime);
        String endLog = "updatePlayTime end \u5f53\u524d\u5df2\u7528\u65f6\u95f4:" + totalPlayTime;
        return totalPlayTime;
    }

}
