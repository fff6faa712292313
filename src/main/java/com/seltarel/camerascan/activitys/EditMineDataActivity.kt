/*
 * Profile-editing screen for the signed-in user. It shows the avatar, name and signature, lets the
 * user pick a new avatar, save changes, or request account deletion. initData reads the stored
 * token, fetches user info on an IO coroutine and fills the views on Main. selectImg stores the
 * cropped image path in imgUrl, and saveData later reads that shared state. saveData then scales
 * the image, writes it under outPutPath, reads the bytes back and sends them with the text fields.
 * Each network call runs on Dispatchers.IO, and every view update is moved back to
 * Dispatchers.Main.
 */
package com.seltarel.camerascan.activitys

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.seltarel.camerascan.App
import com.seltarel.camerascan.MainActivity
import com.seltarel.camerascan.R
import com.seltarel.camerascan.net.Api
import com.seltarel.camerascan.utils.ActivityManager
import com.seltarel.camerascan.utils.SaveUtils
import com.seltarel.camerascan.utils.baserecycler.GlideUtils
import com.seltarel.lib_base.utils.GlideEngine
import com.seltarel.lib_base.utils.RecorderUtil
import com.seltarel.lib_base.utils.SPUtil
import com.seltarel.lib_base.utils.ToastUtil
import kotlinx.android.synthetic.main.act_edit_mine_layout.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class EditMineDataActivity: BaseActivity() {

    /**
     * Crop output path of the last picked image. It stays null until the picker returns, and
     * saveData treats null as "no new avatar" and sends an empty byte array.
     */
    var imgUrl: String? = null
    /**
     * Directory under external storage where saveData writes the scaled avatar and from which it
     * reads the bytes back before uploading.
     */
    var outPutPath = Environment.getExternalStorageDirectory().toString() + "/DCIM/Camera"


    companion object {
        /**
         * Entry point that other screens use to open this one with a plain Intent.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, EditMineDataActivity::class.java))
        }
    }

    override fun onBaseCreate(savedInstanceState: Bundle?) {

        initView()
        initData()
    }



    private fun initView() {
        ImmersionBar.with(this).init()
        setStatusBar()
        headClick.setOnClickListener {
            selectImg()
        }
        saveClick.setOnClickListener {
            saveData()
        }
        backClick.setOnClickListener {
            finish()
        }
        logoutClick.setOnClickListener {
            logOut()
        }
    }

    private fun initData() {
        // The same preference key is read again in saveData, so loading and saving use the token
        // stored at that moment.
        val token = SPUtil.getString(mContext,"apptoken","apptoken_key")
        lifecycleScope.launch(Dispatchers.IO) {
            val response = App.instance.obtainUserInfo(token)
            val data = response.data
            // View updates need the main thread, so the IO result is handed to a nested Main
            // coroutine.
            lifecycleScope.launch(Dispatchers.Main) {
                // A null or empty avatar shows the bundled default image. An empty name or
                // introduction leaves the field as the layout defines it.
                if (!TextUtils.isEmpty(data?.avatar)) {
                    GlideUtils.loadCircleImage(headImg,data?.avatar)
                }else{
                    headImg.setImageResource(R.drawable.head_def_img)
                }
                if (!TextUtils.isEmpty(data?.name)) {
                    usernameEdit.setText(data?.name)
                }
                if (!TextUtils.isEmpty(data?.introduction)) {
                    signatureEdit.setText(data?.introduction)
                }
            }
        }
    }


    /**
     * 选择图片
     */
    private fun selectImg() {
         PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
            .theme(R.style.picture_default_style)// 主题样式设置
            .isWeChatStyle(true)// 是否开启微信图片选择风格
            .maxSelectNum(1)// 最大图片选择数量
            .minSelectNum(1)
            .imageSpanCount(4)// 每行显示个数
           .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 设置相册Activity方向
            .selectionMode(PictureConfig.SINGLE)// 单选
            .isSingleDirectReturn(true)// 单选模式下是否直接返回
            .isCamera(false)// 是否显示拍照按钮
            .isZoomAnim(true)// 图片列表点击 缩放效果
            .isEnableCrop(true)// 是否裁剪
            .isCompress(true)// 是否压缩
            .synOrAsy(true)//同步true或异步false 压缩
         .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
         .circleDimmedLayer(true)// 是否圆形裁剪
            .cutOutQuality(10) //裁剪输出质量
            .minimumCompressSize(100)// 小于100kb的图片不压缩
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                @SuppressLint("CheckResult")
                override fun onResult(result: MutableList<LocalMedia>) {
                    // With maxSelectNum(1) and single mode there is at most one item, so imgUrl
                    // ends as that item's crop path. The preview is circle-cropped locally before
                    // anything is uploaded.
                    result.forEach {
                        imgUrl = it.cutPath
                        Glide.with(mContext)
                            .load(imgUrl)
                            .apply(RequestOptions.bitmapTransform(CircleCrop()))
                            .into(headImg)
                    }
                }

                override fun onCancel() {

                }

            })
    }

    /**
     * 注销
     */
    private fun logOut(){
        // deleteAccount runs off the main thread. Only after it returns does the code clear the
        // token, reset pay_status to "0", finish this screen, call ActivityManager.exit() and
        // start MainActivity again.
        lifecycleScope.launch(Dispatchers.IO) {
            App.instance.deleteAccount()
            lifecycleScope.launch(Dispatchers.Main) {
                ToastUtil.showShort(mContext, "账号注销申请已提交，24小时内注销完毕，重新登录将会取消注销操作")
                SPUtil.save(mContext, "apptoken","apptoken_key", null)
                SPUtil.save(mContext, "pay_status","pay_status_key", "0")
                finish()
                ActivityManager.exit()
                MainActivity.startActivity(mContext)
            }
        }
    }

    /**
     * 保存数据
     */
    private fun saveData() {
        val token = SPUtil.getString(mContext,"apptoken","apptoken_key")
        val username = usernameEdit.text.toString()
        val signature = signatureEdit.text.toString()
        lifecycleScope.launch(Dispatchers.IO) {
            // The millisecond time is the file name, so the saved avatar becomes
            // outPutPath/<millis>.png and the read below must build the same name.
            val picName = System.currentTimeMillis().toString()
            // Only a newly picked avatar is scaled and saved
            if (imgUrl != null) {
                val bitmap = BitmapFactory.decodeFile(imgUrl)
                // Both sides are forced to 256, so the aspect ratio is not kept: a 512x1024 crop
                // is stored as 256x256.
                val bt = Bitmap.createScaledBitmap(bitmap, 256, 256, true)
                SaveUtils.savePhotoToSDCard(mContext, bt, outPutPath, picName)
            }
            lifecycleScope.launch(Dispatchers.Main) {
                // Creates the output directory if it does not exist yet.
                val dataFile = File(outPutPath)
                if (!dataFile.exists()) {
                    dataFile.mkdirs()
                }
                var data:ByteArray? = null
                if (imgUrl != null) {
                    // This path must match the name the save step used, built from the same
                    // picName with a ".png" suffix.
                    val file = File(outPutPath + "/" + picName + ".png")
                    data = RecorderUtil.readFile(file)
                } else {
                    // An empty array tells editUserInfo that no new avatar is being sent.
                    data = ByteArray(0)
                }
                lifecycleScope.launch(Dispatchers.IO) {
                    // The upload runs on IO again. Its message is shown as a toast before the
                    // screen closes, whether or not the edit succeeded.
                    val response = App.instance.editUserInfo(token, username, data!!, signature)
                    lifecycleScope.launch(Dispatchers.Main) {
                        ToastUtil.showShort(mContext, response.message)
                        finish()
                    }
                }
            }
        }
    }

    override fun getLayoutId():Int = R.layout.act_edit_mine_layout

    /**
     * Returns null, so no Api is created for this screen and its requests go through App.instance.
     */
    override fun onApiCreate(): Api? {
        return null
    }


}
