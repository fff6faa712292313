/*
 * Once init runs, tracks app-wide activity state by registering for lifecycle callbacks. It
 * records the class name of the latest created or resumed activity and counts started but not yet
 * stopped activities to tell whether the app is in the foreground. It also holds a status code
 * that callers set and read. getInstance returns null until init has run.
 */
package com.seltarel.camerascan.managers;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.apkfuns.logutils.LogUtils;

public class AppStatusManager implements Application.ActivityLifecycleCallbacks {

    //首页的事件
    public static final String KEY_HOME_ACTION = "key_home_action";
    /**
     * The action codes 11 to 14 share no number with the STATUS_ values.
     */
    public static final int ACTION_BACK_TO_HOME = 11;
    public static final int ACTION_RESTART_APP = 12;
    public static final int ACTION_KICK_OUT = 13;
    public static final int ACTION_LOGOUT = 14;

    public static final int STATUS_FORCE_KILLED = -1;
    public static final int STATUS_KICK_OUT = 1;
    public static final int STATUS_NORMAL = 2;
    public static final int STATUS_LOGOUT = 3;
    public static final int STATUS_OFFLINE = 4;
    public static final int STATUS_ONLINE = 5;

    /**
     * Stays STATUS_FORCE_KILLED until something calls setAppStatus.
     */
    public int mAppStatus = STATUS_FORCE_KILLED;
    private Application application;
    public static AppStatusManager mAppStatusManager;
    public String getCurrentActivityName() {
        return activityName;
    }

    private String activityName;
    private int activeCount;
    private boolean isForground;

    private AppStatusManager(Application application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * Only the first call registers callbacks; later calls, even with another Application, are
     * ignored.
     */
    public static void init(Application application) {
        if (null == mAppStatusManager) {
            mAppStatusManager = new AppStatusManager(application);
        }
    }

    public static AppStatusManager getInstance() {
        return mAppStatusManager;
    }

    public int getAppStatus() {
        return mAppStatus;
    }

    public void setAppStatus(int status) {
        this.mAppStatus = status;
        // Only the force-killed, kick-out and normal codes are logged; other codes are stored
        // without a log line.
        switch (AppStatusManager.getInstance().getAppStatus()) {
            case AppStatusManager.STATUS_FORCE_KILLED:
                LogUtils.e("STATUS_FORCE_KILLED");
                break;
            case AppStatusManager.STATUS_KICK_OUT:
                LogUtils.e("STATUS_KICK_OUT");
                break;
            case AppStatusManager.STATUS_NORMAL:
                LogUtils.e("STATUS_NORMAL");
                break;
            default:
                break;
        }
    }

    public void reInitApp() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        activityName = activity.getClass().getName();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Counting on start and stop rather than resume and pause keeps the count above zero while
        // switching activities, because the next activity starts before the previous one stops.
        activeCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        activityName = activity.getClass().getName();
        isForground = true;
    }

    public boolean isForground() {
        return isForground;
    }


    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        --activeCount;
        // Example: A starts (1), B starts (2) and A stops (1), so the app stays in the foreground;
        // when B stops (0) it is marked as background.
        if (activeCount == 0) {
            isForground = false;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
