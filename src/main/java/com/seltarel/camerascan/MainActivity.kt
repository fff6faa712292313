/*
 * Main menu screen that starts loading a rewarded video ad on creation and wires three buttons to
 * the Wi-Fi settings, settings and camera screens. A successful load stores the ad and attaches
 * interaction and download listeners; a verified reward opens CameraActivity or WifiActivity
 * depending on functionType, which is read when the callback fires. mHasShowDownloadActive is
 * shared across the download callbacks so the "downloading" message is logged once per active
 * stretch. The back key must be pressed twice within three seconds to finish the activity.
 */
package com.seltarel.camerascan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.KeyEvent
import android.widget.Toast
import com.apkfuns.logutils.LogUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.gyf.immersionbar.ImmersionBar
import com.seltarel.camerascan.activitys.BaseActivity
import com.seltarel.camerascan.activitys.CameraActivity
import com.seltarel.camerascan.activitys.SettingActivity
import com.seltarel.camerascan.activitys.WifiActivity
import com.seltarel.camerascan.activitys.WifiSettingActivity
import com.seltarel.camerascan.net.Api
import com.seltarel.camerascan.utils.ActivityManager
import com.seltarel.camerascan.utils.PermissionUtils
import com.seltarel.camerascan.utils.TTAdManagerHolder
import com.seltarel.lib_base.utils.ToastUtil
import kotlinx.android.synthetic.main.act_main_layout.*

class MainActivity : BaseActivity() {

    // Created in loadAd and null before it, so the non-null assertion in loadAd depends on the
    // assignment just above it.
    private var mTTAdNative: TTAdNative? = null
    // Set only in onRewardVideoAdLoad; it stays null if loading fails through onError.
    private var mttRewardVideoAd: TTRewardVideoAd? = null
    //判断应用是否已有下载事件触发
    var mHasShowDownloadActive = false


    // Chooses the screen opened after reward verification: 1 opens CameraActivity and any other
    // value opens WifiActivity.
    var functionType = 1

    // loadAd runs before initView, so the ad request is already in flight by the time the buttons
    // can be tapped.
    override fun onBaseCreate(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).init()
        setStatusBar()
        ActivityManager.addActivity(this)
        loadAd()
        initView()
    }

    private fun initView() {
        wifiClick.setOnClickListener {
            // The spread operator passes the App.mPermission array as varargs, and the Wi-Fi
            // settings screen opens only when every one of those permissions is granted.
            if (PermissionUtils.isGranted(*App.mPermission)) {
                WifiSettingActivity.startActivity(mContext)
            } else {
                // After a grant the user has to tap again, because onGranted below does nothing.
                getPerimssion()
            }
        }

        settingClick.setOnClickListener {
            SettingActivity.startActivity(mContext)
        }

        cameraClick.setOnClickListener {
            CameraActivity.startActivity(mContext)
        }
    }

    // Builds a request only when at least one permission is missing, so calling it with everything
    // granted does nothing.
    fun getPerimssion() {
        if (!PermissionUtils.isGranted(*App.mPermission)) {
            val utils = PermissionUtils.permission(*App.mPermission)
            utils.callback(object :
                PermissionUtils.SimpleCallback {
                override fun onGranted() {
                }

                override fun onDenied() {
                    ToastUtil.showShort(mContext, "您没有给予必要权限,部分功能无法使用")
                }
            })
            // The callback is registered before the request so the grant or denial result reaches
            // it.
            utils.request()
        }
    }

    private fun loadAd() {
        // The holder is initialised first so TTAdSdk.getAdManager() has a configured SDK to return
        // a manager from.
        TTAdManagerHolder.init(this)
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(this)
        val mRewardVideoAdCode = "YOUR_REWARD_AD_CODE_ID"
        // The slot describes a reward of amount 1 with a portrait orientation value of 1 and a
        // 500×500 express view size.
        val adSlot = AdSlot.Builder()
            .setCodeId(mRewardVideoAdCode)
            .setRewardName("单次检测") //奖励的名称
            .setRewardAmount(1)  //奖励的数量
            .setExpressViewAcceptedSize(500f, 500f)
            .setUserID("38787")//用户id
            .setOrientation(1)//期望视频的播放方向
            .build()

        //请求激励视频广告，成功后会回调RewardVideoAdListener接口
        mTTAdNative!!.loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
            // Only logs the failure, so mttRewardVideoAd keeps its previous value.
            override fun onError(code: Int, message: String) {
                LogUtils.e("Callback --> onError: $code, $message")
            }

            // Keeps the ad in a field so it outlives this callback, then attaches the listeners
            // before anything can show it.
            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                mttRewardVideoAd = ad
                mttRewardVideoAd!!.setRewardAdInteractionListener(object :
                    TTRewardVideoAd.RewardAdInteractionListener {
                    override fun onAdShow() {
                        LogUtils.e("Callback --> rewardVideoAd show")
                    }

                    override fun onAdVideoBarClick() {
                        LogUtils.e("Callback --> rewardVideoAd bar click")
                    }

                    override fun onAdClose() {
                        LogUtils.e("Callback --> rewardVideoAd close")
                    }

                    override fun onVideoComplete() {
                    }

                    override fun onVideoError() {
                        LogUtils.e("Callback --> rewardVideoAd error")
                    }

                    // Navigates on every call without reading rewardVerify or errorCode;
                    // functionType is read at this moment, not when the ad was requested.
                    override fun onRewardVerify(
                        rewardVerify: Boolean,
                        rewardAmount: Int,
                        rewardName: String?,
                        errorCode: Int,
                        errorMsg: String?
                    ) {
                        LogUtils.e("Callback --> ok")
                        if (functionType == 1) {
                            CameraActivity.startActivity(mContext)
                        } else {
                            WifiActivity.startActivity(mContext)
                        }
                    }

                    override fun onSkippedVideo() {
                        LogUtils.e("Callback --> rewardVideoAd has onSkippedVideo")
                    }
                })

                mttRewardVideoAd!!.setDownloadListener(object : TTAppDownloadListener {
                    override fun onIdle() {
                        // Resetting the flag when the download goes idle lets the next active
                        // download log its message once more.
                        mHasShowDownloadActive = false
                    }

                    override fun onDownloadActive(
                        totalBytes: Long,
                        currBytes: Long,
                        fileName: String,
                        appName: String
                    ) {
                        Log.d(
                            "DML",
                            "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName
                        )


                        // Progress callbacks arrive repeatedly, so the flag limits the message to
                        // the first one, for example the first of many ticks at currBytes=0, 1024,
                        // 2048 and so on.
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true
                            LogUtils.e("下载中，点击下载区域暂停")
                        }
                    }

                    override fun onDownloadPaused(
                        totalBytes: Long,
                        currBytes: Long,
                        fileName: String,
                        appName: String
                    ) {
                        Log.d(
                            "DML",
                            "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName
                        )
                        LogUtils.e("下载暂停，点击下载区域继续")
                    }

                    override fun onDownloadFailed(
                        totalBytes: Long,
                        currBytes: Long,
                        fileName: String,
                        appName: String
                    ) {
                        Log.d(
                            "DML",
                            "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName
                        )
                        LogUtils.e("下载失败，点击下载区域重新下载")
                    }

                    override fun onDownloadFinished(totalBytes: Long, fileName: String, appName: String) {
                        Log.d(
                            "DML",
                            "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName
                        )
                        LogUtils.e("下载完成，点击下载区域重新下载")
                    }

                    override fun onInstalled(fileName: String, appName: String) {
                        Log.d("DML", "onInstalled==,fileName=" + fileName + ",appName=" + appName)
                        LogUtils.e("安装完成，点击下载区域打开")
                    }
                })

            }

            // The nullable-ad overload is left empty; only the no-argument overload below logs
            // caching.
            override fun onRewardVideoCached(ad: TTRewardVideoAd?) {

            }

            override fun onRewardVideoCached() {
                LogUtils.e("Callback --> onRewardVideoCached")
            }

        })

    }


    // True for three seconds after a first back press, which arms the second press to exit.
    private var hasPressedBack = false
    // Example: a back press at 0 s shows the toast and sets the flag, a second press at 2 s
    // finishes the activity, while a second press at 4 s only shows the toast again because the
    // delayed reset ran at 3 s.
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (hasPressedBack) {
                //根activity
                finish()
            } else {
                hasPressedBack = true
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_LONG).show()
                //3秒后恢复
                Handler().postDelayed({
                    hasPressedBack = false
                }, 3000)
            }
            // Returning true consumes the key, so the default back handling never finishes the
            // activity on the first press.
            return true

        }
        // Keys other than back keep the base class behaviour.
        return super.onKeyDown(keyCode, event)
    }

    override fun getLayoutId(): Int = R.layout.act_main_layout

    // Returns null, so this screen supplies no Api instance to BaseActivity.
    override fun onApiCreate(): Api? = null

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            // Starts the activity with a plain explicit intent that carries no extras or flags.
            context.startActivity(Intent(context, MainActivity::class.java))
        }
    }
}
