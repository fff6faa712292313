/*
 * Shows a purchase screen with the old price struck through and lets the user pick one of two
 * payment methods in a bottom dialog before confirming. Taps on the notice, pay and back views all
 * go to one click handler. The dialog's rows write the chosen method into the shared type field,
 * which the confirm button then reads. A Handler takes a result map sent as message 1, compares
 * its status with the success code, saves success through SPUtil and shows a toast.
 */
package com.seltarel.camerascan.activitys

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.gyf.immersionbar.ImmersionBar
import com.seltarel.camerascan.R
import com.seltarel.camerascan.net.Api
import com.seltarel.camerascan.utils.MathUtils
import com.seltarel.camerascan.utils.dialog.PopUpDialog
import com.seltarel.camerascan.utils.payutils.PayResult
import com.seltarel.lib_base.utils.SPUtil
import com.seltarel.lib_base.utils.ToastUtil
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class PayActivity : BaseActivity() {

    /**
     * Filled by ButterKnife binding; being lateinit, reading it before binding throws
     * UninitializedPropertyAccessException.
     */
    @BindView(R.id.old_money)
    lateinit var oldMoney: TextView

    /**
     * Null until onBaseCreate assigns it; the !! on the next use relies on that assignment coming
     * first.
     */
    private var wxApi: IWXAPI? = null

    /**
     * Lives on the activity, not the dialog, so the last choice carries over when the dialog is
     * opened again; a fresh screen starts at 1.
     */
    private var type = 1//1:微信支付 2:支付宝支付
    private val REQUEST_STATUS = "9000"//支付成功的返回状态码

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, PayActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.act_pay_layout
    }

    override fun onApiCreate(): Api? {
        return null
    }

    override fun onBaseCreate(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).init()
        setStatusBar()
        // Creation and registration use the same id string, so both must change together.
        wxApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID", true)
        wxApi!!.registerApp("YOUR_WX_APP_ID")

        // Draws the old price with a line through it.
        oldMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG)
    }

    /**
     * One method serves all three views; an id not listed here never reaches the when.
     */
    @OnClick(R.id.pay_notice_click, R.id.to_pay_click, R.id.back_click)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_click -> {
                finish()
            }
            R.id.pay_notice_click -> {
                PayProtocolActivity.startActivity(mContext)
            }
            R.id.to_pay_click -> {
                // The lookups below run after show() and are typed non-null, so an id missing from
                // R.layout.sel_pay throws at once.
                val dialog = PopUpDialog.btmMatchLog(mContext, R.layout.sel_pay, Gravity.BOTTOM)
                dialog.show()

                val wxCheck: CheckBox = dialog.findViewById(R.id.wx_check)
                val zfbCheck: CheckBox = dialog.findViewById(R.id.zfb_check)
                val zfbClick: View = dialog.findViewById(R.id.zfb_click)
                val wxClick: View = dialog.findViewById(R.id.wx_click)
                val okClick: View = dialog.findViewById(R.id.ok_click)

                // The two rows act as a radio pair: each one clears the other box, checks its own
                // and sets type, 2 here and 1 below.
                zfbClick.setOnClickListener {
                    wxCheck.setChecked(false)
                    zfbCheck.setChecked(true)
                    type = 2
                }

                wxClick.setOnClickListener {
                    wxCheck.setChecked(true)
                    zfbCheck.setChecked(false)
                    type = 1
                }

                // getBlueId runs on every confirm, whichever method is selected, before type is
                // tested.
                okClick.setOnClickListener {
                    MathUtils.getBlueId(mContext)
                    if (type==1){

                    }else{

                    }
                }

            }
        }
    }


    /**
     * 功 能：处理支付宝支付结果
     */
    private val mHandler = object : Handler() {
        // Only what == 1 is handled; any other message code is ignored.
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    // The cast is unchecked: msg.obj must be a Map of strings, or a
                    // ClassCastException is thrown here.
                    val payResult = PayResult(msg.obj as Map<String?, String?>)
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    val resultStatus = payResult.getResultStatus()
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, REQUEST_STATUS)) {
                        // Saves the string "1" with the names "pay_status" and "pay_status_key",
                        // so any reader of the paid state must use the same pair.
                        SPUtil.save(mContext, "pay_status", "pay_status_key", "1")
                        //该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtil.showShort(mContext, "支付成功")
                    } else {
                        //该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtil.showShort(mContext, "支付失败")
                    }
                }
            }
        }
    }
}
