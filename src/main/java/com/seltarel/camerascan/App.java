/*
 * Application subclass that runs the process-wide setup once in onCreate: logging, the OkGo HTTP
 * client, the WeChat API, the ContrastBackend singleton, PermissionUtils and AppStatusManager. It
 * exposes the WeChat API, the backend and itself through static fields. It also holds the font
 * scale at the default by resetting the configuration whenever getResources sees a non-default
 * scale.
 */
package com.seltarel.camerascan;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.apkfuns.logutils.LogUtils;
import com.contrast.backend.ContrastBackend;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.store.PersistentCookieStore;
import com.seltarel.camerascan.managers.AppStatusManager;
import com.seltarel.camerascan.utils.PermissionUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class App extends Application {
    public static IWXAPI wxApi;

    public static ContrastBackend instance;

    /**
     * Returns the instance stored in onCreate, so it yields null if called before onCreate has
     * run.
     */
    public static App getInstans() {
        return app;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = (App) getApplicationContext();
        LogUtils.getLogConfig()
                .configAllowLog(true)
                .configShowBorders(true);

        initOkgo();

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        wxApi.registerApp("YOUR_WX_APP_ID");

        instance = ContrastBackend.Companion.getInstance(this);

        PermissionUtils.init(this);

        AppStatusManager.init(this);

    }

    //  获得一个新的Resources对象（用于屏蔽系统字体大小改变）
    private static App app;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale != 1) {//非默认值
            // Called only for its side effect: getResources resets a non-default font scale before
            // the superclass handles the change.
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // For example, with a system font scale of 1.3 the configuration is replaced by defaults,
        // so fontScale goes back to 1 and text ignores the system setting.
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    private void initOkgo() {
        OkGo.init(this);
        // Any exception from the chain is only printed, and every setter after the one that threw
        // is skipped.
        try {
            // Each timeout is 60000 ms (60 s). A failed request falls back to cached data, a cache
            // time of -1 means entries never expire, and one retry is made.
            OkGo.getInstance().setConnectTimeout(60000L)
                    .setReadTimeOut(60000L)
                    .setWriteTimeOut(60000L)
                    .setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                    .setCacheTime(-1L)
                    .setRetryCount(1)
                    .setCookieStore(new PersistentCookieStore())
                    .setCertificates();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 读写及相机权限
    public static final String[] mPermission = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
}
