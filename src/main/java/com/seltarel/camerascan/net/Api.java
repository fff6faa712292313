/*
 * Wraps the app's backend calls. Each method fills a parameter map, sends it through the inherited
 * request helper as a GET, a POST or a download, and reports back to a caller-supplied
 * IBaseRequestImp. Most methods clear the inherited map field and refill it, so parameters from an
 * earlier call do not carry into the next. editMineData instead sends a map the caller builds. On
 * success the response's data string is parsed with the inherited Gson into a bean, or the whole
 * BaseBack is passed on. On failure most methods toast the server message, then forward code and
 * message to the callback.
 */
package com.seltarel.camerascan.net;

import android.content.Context;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.seltarel.camerascan.beans.CollectBean;
import com.seltarel.camerascan.beans.CommunityBean;
import com.seltarel.camerascan.beans.LoginBean;
import com.seltarel.camerascan.beans.MineDataBean;
import com.seltarel.camerascan.beans.ObjectBean;
import com.seltarel.camerascan.beans.PlayBean;
import com.seltarel.camerascan.beans.PlayDetailBean;
import com.seltarel.camerascan.beans.SwitchBean;
import com.seltarel.lib_base.funinterfaces.IBaseRequestImp;
import com.seltarel.lib_base.net.ARequstCall;
import com.seltarel.lib_base.net.BaseBack;
import com.seltarel.lib_base.net.LibApi;
import com.seltarel.lib_base.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import static com.seltarel.camerascan.net.Urls.*;

/**
 * Relies on the map, request, gson and context members inherited from LibApi; the Context given to
 * the constructor goes to the superclass, and the failure toasts use the inherited context field.
 */
public class Api extends LibApi {
    public Api(Context context) {
        super(context);
    }

    /**
     * Prepares the target folder before the download starts: creates it along with any missing
     * parents, then places an empty .nomedia file in it, which the Android media scanner treats as
     * a sign to leave that folder's files out of media listings. Neither step stops the download:
     * a failed mkdirs is ignored and a failed createNewFile is only printed.
     */
    public void download(String url, String path, String name, final IBaseRequestImp<File> callback) {
        LogUtils.e("开始下载图片到本地");
        // Leaves the shared map empty; downLoadGet is not handed it.
        map.clear();

        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }

        File nomedia = new File(path, ".nomedia");
        if (!nomedia.exists()) {
            try {
                // Runs only when the marker is absent, so repeated downloads into the same folder
                // create it just once.
                nomedia.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The result reaches the caller through the given callback as a File; this method adds no
        // toast of its own on failure.
        request.downLoadGet(url, path, name, callback);
    }

    public void upload(String path, final IBaseRequestImp<List<String>> callback) {
        // Wraps a single path in a one-element list so both overloads share the same request and
        // response handling.
        List<String> list = new ArrayList<>();
        list.add(path);
        upload(list, callback);
    }

    public void upload(List<String> list, final IBaseRequestImp<List<String>> callback) {
        // A null or empty list succeeds at once with a new empty list and sends nothing, so
        // callers with no images still get a success callback.
        if (list == null || list.size() == 0) {
            callback.onRequestSuccess(new ArrayList<String>());
            return;
        }
        map.clear();
        for (int i = 0; i < list.size(); i++) {
            // Each file goes under an indexed key in list order, with File objects as values
            // rather than path strings: two paths give image[0] and image[1].
            map.put("image[" + i + "]", new File(list.get(i)));
        }
        request.sendPost(UPLOAD, map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack back) {
                // The anonymous TypeToken subclass keeps the List<String> element type at runtime,
                // which Gson needs to turn the data field, read as a JSON array of strings, into
                // the list.
                List<String> images = gson.fromJson(back.getData(), new TypeToken<List<String>>() {
                }.getType());

                // The parsed list passes through the inherited checkList before it reaches the
                // caller.
                callback.onRequestSuccess(checkList(images));
            }

            @Override
            public void onFailedCall(int code, String msg) {
                // Failure handling repeated by most methods below: the server message is shown as
                // a short toast, then code and message are forwarded unchanged.
                ToastUtil.showShort(context,msg);
                callback.onRequestError(code, msg);
            }
        });
    }


    //登录
    public void toLogin(String phone, String passWord, final IBaseRequestImp<LoginBean> callback) {
        map.clear();
        // A fixed app_id goes with login, code, registration, playlist, switch, device-VIP and
        // payment requests; the other user requests do not send it.
        map.put("app_id", "YOUR_APP_ID");
        map.put("mobile", phone);
        map.put("password", passWord);
        request.sendPost(LOGIN_URL, map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack back) {
                // The data field is parsed into LoginBean and handed to the caller as is.
                LoginBean data = gson.fromJson(back.getData(), LoginBean.class);
                callback.onRequestSuccess(data);
            }

            @Override
            public void onFailedCall(int code, String msg) {
                ToastUtil.showShort(context,msg);
                callback.onRequestError(code, msg);
            }
        });
    }


    //发送验证码
    public void sendCode(String phone, int type, final IBaseRequestImp<BaseBack> callback) {
        map.clear();
        map.put("app_id", "YOUR_APP_ID");
        map.put("mobile", phone);
        // type is sent unchanged as an integer, so one method serves every kind of code request
        // the server tells apart by it.
        map.put("type", type);
        request.sendPost(SEND_CODE_URL, map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack back) {
                // Requests with nothing to parse pass the whole BaseBack, leaving the caller to
                // read its fields.
                callback.onRequestSuccess(back);
            }

            @Override
            public void onFailedCall(int code, String msg) {
                ToastUtil.showShort(context,msg);
                callback.onRequestError(code, msg);
            }
        });
    }

    //注册
    public void toRegister(String phone, String code, String password, final IBaseRequestImp<BaseBack> callback) {
        map.clear();
        map.put("app_id", "YOUR_APP_ID");
        map.put("mobile", phone);
        map.put("code", code);
        map.put("password", password);
        request.sendPost(RIGISTER_URL, map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack back) {
                callback.onRequestSuccess(back);
            }

            @Override
            public void onFailedCall(int code, String msg) {
                ToastUtil.showShort(context,msg);
                callback.onRequestError(code, msg);
            }
        });
    }

    //我的-个人信息
    public void mineData(final IBaseRequestImp<MineDataBean> callback) {
        map.clear();
        // The map is sent empty; this GET carries no parameters of its own.
        request.sendGet(MINE_DATA_URL, map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack back) {
                MineDataBean data = gson.fromJson(back.getData(), MineDataBean.class);
                callback.onRequestSuccess(data);
            }

            @Override
            public void onFailedCall(int code, String msg) {
                ToastUtil.showShort(context,msg);
                callback.onRequestError(code, msg);
            }
        });
    }

    //收藏列表
    public void collectData(int page, final IBaseRequestImp<CollectBean> callback) {
        map.clear();
        // page is sent as given; how pages are numbered is up to the server.
        map.put("page", page);
        request.sendPost(COLLECT_URL, map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack back) {

                CollectBean data = gson.fromJson(back.getData(), CollectBean.class);
                callback.onRequestSuccess(data);
            }

            @Override
            public void onFailedCall(int code, String msg) {
                ToastUtil.showShort(context,msg);
                callback.onRequestError(code, msg);
            }
        });
    }

    //检查验证码
    public void checkCode(String phone, String code, final IBaseRequestImp<ObjectBean> callback) {
        map.clear();
        map.put("app_id", "YOUR_APP_ID");
        map.put("mobile", phone);
        map.put("code", code);
        // Posts to the first of the two password-recovery endpoints in Urls; forgetPassWord posts
        // to the second with a user_id and the new password.
        request.sendPost(CHECK_CODE_URL, map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack back) {
                ObjectBean data = gson.fromJson(back.getData(), ObjectBean.class);
                callback.onRequestSuccess(data);
            }

            @Override
            public void onFailedCall(int code, String msg) {
                ToastUtil.showShort(context,msg);
                callback.onRequestError(code, msg);
            }
        });
    }

    //修改密码
    public void forgetPassWord(String id, String pass, final IBaseRequestImp<BaseBack> callback){
        map.clear();
        map.put("user_id",id);
        map.put("password",pass);
        request.sendPost(FORGET_PASSWORD_URL, map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack back) {
                callback.onRequestSuccess(back);
            }

            @Override
            public void onFailedCall(int code, String msg) {
                ToastUtil.showShort(context,msg);
                callback.onRequestError(code, msg);
            }
        });
    }

    //修改个人信息
    public void editMineData(TreeMap<String,Object>map,final IBaseRequestImp<BaseBack> callback){
        // Posts the caller's TreeMap, whose name hides the inherited map field. The shared map is
        // neither cleared nor used, the caller owns every key, and the TreeMap keeps keys in
        // sorted order.
        request.sendPost(EDIT_MINE_DATA_URL,map,new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack back) {
                callback.onRequestSuccess(back);
            }

            @Override
            public void onFailedCall(int code, String msg) {
                ToastUtil.showShort(context,msg);
                callback.onRequestError(code, msg);
            }
        });
    }

    //播放列表
    public void playList(int page,final IBaseRequestImp<PlayBean>callback){
        map.clear();
        map.put("app_id", "YOUR_APP_ID");
        map.put("page",page);
        // Fetched with GET for the given page, and the data is parsed into PlayBean.
        request.sendGet(PLAY_LIST_URL,map,new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack back) {
            PlayBean data=gson.fromJson(back.getData(),PlayBean.class);
            callback.onRequestSuccess(data);
            }

            @Override
            public void onFailedCall(int code, String msg) {
                ToastUtil.showShort(context,msg);
                callback.onRequestError(code, msg);
            }
        });
    }

    //播放详情
    public void playDetail(String boradcastId,final IBaseRequestImp<PlayDetailBean>callback){
        map.clear();
        // playDetail, commentList and pushComment all send the broadcast id under the same key,
        // broatcast_id.
        map.put("broatcast_id",boradcastId);
        request.sendGet(PLAY_DETAIL_URL,map,new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack back) {
                PlayDetailBean data=gson.fromJson(back.getData(),PlayDetailBean.class);
                callback.onRequestSuccess(data);
            }

            @Override
            public void onFailedCall(int code, String msg) {
                ToastUtil.showShort(context,msg);
                callback.onRequestError(code, msg);
            }
        });
    }

    //评论列表
    public void commentList(String boradcastId, int page, final IBaseRequestImp<List<CommunityBean.DataBean>> callback){
        map.clear();
        map.put("broatcast_id",boradcastId);
        map.put("page",page);
        request.sendGet(COMMENT_LIST_URL,map,new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack back) {
                // Only the inner list from CommunityBean.getData reaches the caller, matching the
                // List<CommunityBean.DataBean> callback type; any other fields of the bean are
                // dropped.
                CommunityBean data=gson.fromJson(back.getData(),CommunityBean.class);
                callback.onRequestSuccess(data.getData());
            }

            @Override
            public void onFailedCall(int code, String msg) {
                ToastUtil.showShort(context,msg);
                callback.onRequestError(code, msg);
            }
        });
    }

    //发送评论
    public void pushComment(String boradcastId, String content, final IBaseRequestImp<BaseBack> callback){
        map.clear();
        map.put("broatcast_id",boradcastId);
        map.put("content",content);
        // Goes through sendGet like the other comment call, so the comment text is just one more
        // entry in the parameter map.
        request.sendGet(COMMENT_PUSH_URL,map,new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack back) {
                callback.onRequestSuccess(back);
            }

            @Override
            public void onFailedCall(int code, String msg) {
                ToastUtil.showShort(context,msg);
                callback.onRequestError(code, msg);
            }
        });
    }

    //获取开关参数
    public void bgSwitch(final IBaseRequestImp<SwitchBean>callback){
        map.clear();
        map.put("app_id","YOUR_APP_ID");
        request.sendGet(BG_SWITCH,map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack back) {
                // Switch values come back parsed into SwitchBean; the request carries only app_id.
                SwitchBean data=gson.fromJson(back.getData(),SwitchBean.class);
                callback.onRequestSuccess(data);
            }

            @Override
            public void onFailedCall(int code, String msg) {
                ToastUtil.showShort(context,msg);
                callback.onRequestError(code, msg);
            }
        });
    }

    //设置vip
    public void setVip(String is_vip,final IBaseRequestImp<BaseBack>callback){
      map.clear();
      // Posts is_vip to the VIP endpoint; setLoginVip below sends the identical request.
      map.put("is_vip",is_vip);
      request.sendPost(VIP,map,new ARequstCall<BaseBack>() {
          @Override
          public void onSuccessCall(BaseBack back) {
            callback.onRequestSuccess(back);
          }

          @Override
          public void onFailedCall(int code, String msg) {
              ToastUtil.showShort(context,msg);
              callback.onRequestError(code, msg);
          }
      });
    }

    //登录后的vip
    public void setLoginVip(String is_vip,final IBaseRequestImp<BaseBack>callback){
        map.clear();
        map.put("is_vip",is_vip);
        request.sendPost(VIP,map,new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack back) {
                callback.onRequestSuccess(back);
            }

            @Override
            public void onFailedCall(int code, String msg) {
                ToastUtil.showShort(context,msg);
                callback.onRequestError(code, msg);
            }
        });
    }

    //未登录的vip
    public void setNotLoginVip( String device_id, String price,String name,String vip_expired_at,final IBaseRequestImp<BaseBack>callback){
        map.clear();
        // Sends the same five fields as the five-argument setZfbPay, but to NOTLOGINVIP: price
        // goes as order_amount, name as body, and the expiry is passed through as given.
        map.put("app_id","YOUR_APP_ID");
        map.put("device_id", device_id);
        map.put("vip_expired_at", vip_expired_at);
        map.put("order_amount",price);
        map.put("body",name);
        request.sendPost(NOTLOGINVIP,map,new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack back) {
                callback.onRequestSuccess(back);
            }

            @Override
            public void onFailedCall(int code, String msg) {
                ToastUtil.showShort(context,msg);
                callback.onRequestError(code, msg);
            }
        });
    }

    //获取vip
    public void getAllVip(String device_id,final IBaseRequestImp<BaseBack>callback){
        map.clear();
        map.put("app_id","YOUR_APP_ID");
        map.put("device_id", device_id);
        // A failure here reaches the callback without a toast, as in the two statistics calls
        // below.
        request.sendPost(getVipData,map,new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack back) {
                callback.onRequestSuccess(back);
            }

            @Override
            public void onFailedCall(int code, String msg) {
                callback.onRequestError(code, msg);
            }
        });
    }


    //支付宝支付
    public void setZfbPay(String device_id, String price,String name,String vip_expired_at,final IBaseRequestImp<BaseBack>callback){
        map.clear();
        map.put("app_id","YOUR_APP_ID");
        map.put("device_id", device_id);
        map.put("vip_expired_at", vip_expired_at);
        map.put("order_amount",price);
        map.put("body",name);
        request.sendPost(ZFB_PAY,map,new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack back) {
                callback.onRequestSuccess(back);
            }

            @Override
            public void onFailedCall(int code, String msg) {
                ToastUtil.showShort(context,msg);
                callback.onRequestError(code, msg);
            }
        });
    }


    //统计支付完成
    public void statisticsOrder(String deviceid, String orderid, String price,  String market, String type, final IBaseRequestImp<BaseBack> callback){
        map.clear();
        // Maps the arguments onto the statistics endpoint's field names as they stand: deviceid to
        // user_unique_id, orderid to package_name and type to payment, plus a fixed app_name and
        // token. No toast is shown on failure.
        map.put("user_unique_id", deviceid);
        map.put("package_name", orderid);
        map.put("app_name", "pr影视后期");
        map.put("price",price);
        map.put("market",market);
        map.put("payment",type);
        map.put("token","YOUR_TOKEN");
        request.sendPost(VIPSTATISTICS,map,new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack back) {
                callback.onRequestSuccess(back);
            }

            @Override
            public void onFailedCall(int code, String msg) {
                callback.onRequestError(code, msg);

            }
        });
    }


    //统计下载完成
    public void downLoadStatistics( String deviceid, String name, String market,final IBaseRequestImp<BaseBack> callback){
        map.clear();
        map.put("user_unique_id", deviceid);
        map.put("package_name", name);
        map.put("market",market);
        map.put("token","YOUR_TOKEN");
        // Uses the same user_unique_id, market and token keys as statisticsOrder, without
        // app_name, price or payment; name goes as package_name.
        request.sendPost(DOWNLOADSTATISTICS,map,new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack back) {
                callback.onRequestSuccess(back);
            }

            @Override
            public void onFailedCall(int code, String msg) {
                callback.onRequestError(code, msg);

            }
        });
    }




    //支付宝支付，到期时间固定
    public void setZfbPay(String device_id, String price,String name,final IBaseRequestImp<BaseBack>callback){
        map.clear();
        map.put("app_id","YOUR_APP_ID");
        map.put("device_id", device_id);
        // Unlike the five-argument overload, vip_expired_at is not taken from the caller but fixed
        // to this constant, so every order made through this overload carries the same expiry
        // value.
        map.put("vip_expired_at", "4095452713");
        map.put("order_amount",price);
        map.put("body",name);
        request.sendPost(ZFB_PAY,map,new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack back) {
                callback.onRequestSuccess(back);
            }

            @Override
            public void onFailedCall(int code, String msg) {
                ToastUtil.showShort(context,msg);
                callback.onRequestError(code, msg);
            }
        });
    }

}
