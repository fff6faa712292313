/*
 * Holds the backend addresses as static string constants, which Api pulls in with a static import.
 * Endpoint URLs are built once, when the class loads, by appending paths to the shared bases,
 * while the statistics endpoints are full addresses on a separate host.
 */
package com.seltarel.camerascan.net;

/**
 * 常量类
 */
public class Urls {
    /**
     * HOST and IMG_HOST end with a slash, so paths appended to them start without one;
     * IMG_HOST_TWO is the same host with no trailing slash.
     */
    public static final String HOST = "https://www.backend.example/index/Api/";
    public static final String IMG_HOST = "https://www.backend.example/";
    public static final String IMG_HOST_TWO = "https://www.backend.example";

    //上传接口
    public static final String UPLOAD = HOST + "app/tool/uploadImage";
    //付款方式
    public static final String WX_PAY = IMG_HOST + "/index/Pay/wx_pay";
    /**
     * The payment path sits under IMG_HOST, outside the index/Api/ prefix that HOST adds.
     */
    public static final String ZFB_PAY = IMG_HOST + "index/Pay/ali_pay";
    /**
     * A standalone address on another host, not built from HOST.
     */
    public static final String OFFICE_URL = "https://docs.example/wps/v1/";


    //登录接口
    public static final String LOGIN_URL = HOST + "login_by_password";
    //发送验证码
    public static final String SEND_CODE_URL = HOST + "send_sms_code";
    //注册
    public static final String RIGISTER_URL = HOST + "register";
    //我的-个人信息
    public static final String MINE_DATA_URL = HOST + "get_user_info";
    //收藏列表
    public static final String COLLECT_URL = HOST + "get_collect_broatcasts";
    //检查验证码
    public static final String CHECK_CODE_URL = HOST + "find_password_step1";
    //修改密码
    public static final String FORGET_PASSWORD_URL = HOST + "find_password_step2";
    //修改个人信息
    public static final String EDIT_MINE_DATA_URL = HOST + "edit_user_info";
    //播放列表
    public static final String PLAY_LIST_URL = HOST + "broatcast_list";
    //播放详情
    public static final String PLAY_DETAIL_URL = HOST + "broatcast_info";
    //评论列表
    public static final String COMMENT_LIST_URL = HOST + "comment_list";
    //发送评论
    public static final String COMMENT_PUSH_URL = HOST + "comments";
    //获取开关参数
    public static final String BG_SWITCH = HOST + "get_param_value";
    //是否vip
    public static final String VIP = HOST + "set_vip";
    //未登录vip
    public static final String NOTLOGINVIP = IMG_HOST + "index/Pay/wx_pay";
    //获取所有vip
    public static final String getVipData = HOST + "get_device_vip";
    //统计支付接口
    public static final String VIPSTATISTICS = "https://stats.example/post_order";
    //统计下载接口
    public static final String DOWNLOADSTATISTICS = "https://stats.example/download_statistics";
}
