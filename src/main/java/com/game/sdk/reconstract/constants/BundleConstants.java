package com.game.sdk.reconstract.constants;

/**
 * 通过bundle传递数据的常量定义
 */
public class BundleConstants {

    /**
     * 传递绑定手机对话框类型
     */
    public static final String DATA_FOR_BIND_PHONE_DIALOG_TYPE = "data_for_bind_phone_dialog_type";

    /**
     * 传递礼包详情页面的id
     */
    public static final String DATA_FOR_GIFT_CODE_DETAIL_ID = "data_for_gift_code_detail_id";

    /**
     * 传递初始视图的类型
     */
    public static final String DATA_FOR_INIT_VIEW_TYPE = "data_for_init_view_type";

    /**
     * 用于传递首个banner实体
     */
    public static final String DATA_FOR_FIRST_BANNER_ENTITY = "data_for_first_banner_entity";

    /**
     * 用于传递注册相关的类型
     */
    public static final String DATA_FOR_REGISTER_TYPE_REGISTER = "data_for_register_type_register";

    /**
     * 用于传递前往绑定页面的类型
     */
    public static final String DATA_FOR_REGISTER_TYPE_BIND = "data_for_register_type_bind";

    /**
     * 传递给Activity或Fragment的下载类的实例,用于实现下载管理
     */
    public static final String DATA_FOR_DOWNLOAD_ENTITY = "data_for_download_entity";

    /**
     * 传递给活动列表页面的活动列表信息
     */
    public static final String DATA_FOR_ACTIVITY_LIST = "data_for_activity_list";

    /**
     * 传递给引导到活动详情页面，活动实体类
     */
    public static final String DATA_FOR_ACTIVITY_DETAIL_PAGE_ACTIVITY_ENTITY = "data_for_activity_detail_page_activity_entity";

    /**
     * 传递给引导到消息详情的中的H5的消息实体
     */
    public static final String DATA_FOR_MESSAGE_H5_DETAIL_PAGE_MESSAGE_ENTITY = "data_for_message_h5_detail_page_message_entity";

    /**
     * 用于传递消息中心里面进入【消息详情】页面所需要的数据项
     */
    public static final String DATA_FOR_MESSAGE_DETAIL_FRAGMENT_ENTITY = "data_for_message_detail_fragment_entity";

    /**
     * 传递给第三方登录账号页面所需要的参数
     */
    public static final String DATA_FOR_LOGIN_THIRD_LOGIN_ENTITY = "data_for_login_third_login_entity";

    /**
     * 进入短账号信息界面时传递的短账号
     */
    public static final String DATA_FOR_ACCOUNT_INFO_SHOT_ACCOUNT = "data_for_account_info_shot_account";

    /**
     * 进入短账号信息界面时传递的短账号密码
     */
    public static final String DATA_FOR_ACCOUNT_INFO_SHOT_PASSWORD = "data_for_account_info_shot_password";

    /**
     * 用于传递前往用户中心不同页面的视图标志
     */
    public static final String DATA_FOR_USER_ACTIVITY_VIEW_TYPE = "data_for_user_activity_view_type";

    /**
     * 传递给用户中心开启消息列表视图的标志
     */
    public static final String DATA_FOR_USER_ACTIVITY_VIEW_TYPE_USER_CENTER_IS_MSG_LIST = "data_for_user_activity_view_type_user_center_is_msg_list";

    /**
     * 传递给消息中心的消息列表页面的数据列表
     */
    public static final String DATA_FOR_MSG_LIST_VIEW = "data_for_msg_list_view";

    /**
     * 对应传递的支付信息
     */
    public static final String DATA_FOR_PURCHASE_ENTITY = "data_for_purchase_entity";

    /**
     * 链接调用内置浏览器的链接
     */
    public static final String DATA_FOR_INNER_BROWSER_URL = "data_for_inner_browser_url";

    /**
     * 选择优惠券对话框的所选择的优惠券实例
     */
    public static final String DATA_FOR_PURCHASE_COUPON_ENTITY = "data_for_purchase_coupon_entity";

    /**
     * 选择优惠券页面 当前已经所选择的优惠券
     */
    public static final String DATA_FOR_SELECT_COUPON_CUR_SELECTED_COUPON = "data_for_select_coupon_cur_selected_coupon";

    /**
     * 选择优惠券页面 传递可匹配的优惠券
     */
    public static final String DATA_FOR_SELECT_COUPON_MATCH_COUPONS = "data_for_select_coupon_match_coupons";

    /**
     * 支付成功界面 传递支付类型
     */
    public static final String DATA_FOR_PURCHASE_SUCCESS_TYPE = "data_for_purchase_success_type";

    /**
     * 支付成功界面 传递余额
     */
    public static final String DATA_FOR_PURCHASE_SUCCESS_BALANCE = "data_for_purchase_success_balance";

    /**
     * 二次确认页面 传递支付类型
     */
    public static final String DATA_FOR_PURCHASE_CONFIRM_TYPE = "data_for_purchase_confirm_type";

    /**
     * 二次确认页面 传递优惠的金额
     */
    public static final String DATA_FOR_PURCHASE_CONFIRM_DECUT_AMOUNT = "data_for_purchase_confirm_decut_amount";
}
