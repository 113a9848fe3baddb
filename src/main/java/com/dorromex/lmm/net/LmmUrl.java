/*
 * Collects the backend endpoints as static strings, each the base host followed by a fixed path,
 * and holds no other state. Most paths sit under /api/buyer/, grouped by area such as login, user,
 * address, shop, cart, order, goods, index and activity; check_update lives under /api/base and
 * the download path under /home/public. Because BASE_URL comes from a runtime property, none of
 * these fields is a compile-time constant: classes that read them pick up the value at run time
 * instead of inlining it, and the strings cannot serve as switch case labels or annotation values.
 */
package com.dorromex.lmm.net;

/**
 * Static fields initialize in textual order, so BASE_URL must stay the first declaration: an
 * endpoint above it that read it by simple name would not compile, and one reading LmmUrl.BASE_URL
 * would see null and start with the text "null". The property is read only once, during class
 * initialization, so setting it after the class is first used changes nothing. Every path begins
 * with a slash, so the base must not end with one; a base ending in '/' would turn each endpoint
 * into host//api/... .
 */
public class LmmUrl {

    /**
     * Every endpoint below is built from this at class load, so changing the host here moves all
     * of them together. The system property lmm.base_url points it at another backend.
     */
    public static final String BASE_URL = System.getProperty("lmm.base_url", "https://api.mall.example");

    /**
     * Constants are concatenated once at class load; none carry query parameters,
     * which are added per request.
     */
    public static final String getMessageList = BASE_URL + "/api/buyer/index/notice_list";
    //获取首页数据
    public static final String getHomeData = BASE_URL + "/api/buyer/index/index";

    /**
     * 验证短信验证码
     */
    public static final String checkVerifyCode = BASE_URL + "/api/buyer/login/check_code";

    /**
     * 手机号登录登录
     */
    public static final String loginByCode = BASE_URL + "/api/buyer/login/login_by_code";

    /**
     * 提交反馈
     */
    public static final String feedback = BASE_URL + "/api/buyer/user/feedback";
    /**
     * 找回密码
     */
    public static final String findPwd = BASE_URL + "/api/buyer/login/find_passwd";
    /**
     * 注册
     */
    public static final String register = BASE_URL + "/api/buyer/login/register";
    /**
     * 发送短信验证码
     */
    public static final String sendMessageCode = BASE_URL + "/api/buyer/login/send_message_code";
    /**
     * 登录
     */
    public static final String login = BASE_URL + "/api/buyer/login/login";


    /**
     * 获取地址列表
     */
    public static final String getAddressList = BASE_URL + "/api/buyer/address/address_list";

    /**
     * 添加地址
     */
    public static final String updateAddress = BASE_URL + "/api/buyer/address/address_update";


    /**
     * Differs from updateAddress only in its last segment, address_del instead of address_update;
     * both share the /api/buyer/address prefix with getAddressList and getRegionList.
     */
    public static final String deleteAddress = BASE_URL + "/api/buyer/address/address_del";

    /**
     * 获取地区列表
     */
    public static final String getRegionList = BASE_URL + "/api/buyer/address/region_list";

    /**
     * 获取附近店铺列表
     */
    public static final String getNearShopList = BASE_URL + "/api/buyer/index/shop_list";
    /**
     * 搜索店铺
     */
    public static final String shopSearch = BASE_URL + "/api/buyer/shop/shop_search";
    /**
     * 获取店铺信息
     */
    public static final String getStoreInfo = BASE_URL + "/api/buyer/shop/shop_index";
    /**
     * 收藏商家
     */
    public static final String updateCollect = BASE_URL + "/api/buyer/user/master_collect";
    /**
     * 获取商家菜单列表
     */
    public static final String getMenuList = BASE_URL + "/api/buyer/shop/shop_menu";
    /**
     * 获取商家评论列表
     */
    public static final String getStoreCommentList = BASE_URL + "/api/buyer/shop/shop_comment";
    /**
     * 获取商店商品详情
     */
    public static final String getGoodInfo = BASE_URL + "/api/buyer/shop/goods_info";
    /**
     * 获取购物车列表
     */
    public static final String getCartList = BASE_URL + "/api/buyer/cart/list_cart";
    /**
     * 更新购物车
     */
    public static final String updateCart = BASE_URL + "/api/buyer/cart/update_cart_multi";
    /**
     * Points at update_cart, the single-item form, while updateCart above points at
     * update_cart_multi; the two differ only in that suffix, so pick by path, not by name.
     */
    public static final String addShopCar = BASE_URL + "/api/buyer/cart/update_cart";
    //清空购物车
    public static final String clearCart = BASE_URL + "/api/buyer/cart/clear_cart";
    //下单结算
    public static final String checkOutOrder = BASE_URL + "/api/buyer/cart/check_out";

    //提交订单
    public static final String submitOrder = BASE_URL + "/api/buyer/cart/create_order";

    //支付
    public static final String doPay = BASE_URL + "/api/buyer/order/do_pay";
    /**
     * 获取订单列表
     */
    public static final String getOrderList = BASE_URL + "/api/buyer/order/order_list";


    //订单详情
    public static final String getOrderDetail = BASE_URL + "/api/buyer/order/order_info";
    //获取我的钱包
    public static final String getMyWallet = BASE_URL + "/api/buyer/user/user_score";

    //充值
    public static final String recharge = BASE_URL + "/api/buyer/user/score_charge";

    //钱包详情
    public static final String getWalletDetail = BASE_URL + "/api/buyer/user/score_detail";

    //分类获取商品列表
    public static final String getClassifyData = BASE_URL + "/api/buyer/goods/cate_list";

    //获取服务信息
    public static final String getServiceInfo = BASE_URL + "/api/buyer/order/service_info";
    //售后申请
    public static final String submitService = BASE_URL + "/api/buyer/order/service_apply";
    //获取退款进度
    public static final String getRefundProcess = BASE_URL + "/api/buyer/order/refund_sche";


    //获取版本号
    public static final String getVersionInfo = BASE_URL + "/api/base/check_update";

    //获取团购活动列表
    public static final String activityList = BASE_URL + "/api/buyer/activity/activity_list";

    //获取帮助信息列表
    public static final String getHelpList = BASE_URL + "/api/buyer/user/helper_list";
    //获取帮助详情
    public static final String getHelpInfo = BASE_URL + "/api/buyer/user/helper_info";

    //获取用户等级信息
    public static final String getLevelInfo = BASE_URL + "/api/buyer/user/level_info";


    //获取热门关键词
    public static final String getHotKey = BASE_URL + "/api/buyer/index/getHotKey";
    //根据关键词搜索商品
    public static final String search = BASE_URL + "/api/buyer/goods/search";
    //提交评价
    public static final String submitComment = BASE_URL + "/api/buyer/order/order_comment";

    //我的评论商品列表
    public static final String user_comment = BASE_URL + "/api/buyer/user/user_comment";

    //收藏
    public static final String user_collect = BASE_URL + "/api/buyer/user/user_collect";

    //店铺收藏(b)
    public static final String user_shop_collect = BASE_URL + "/api/buyer/user/user_shop_collect";
    //取消订单
    public static final String cancelOrder = BASE_URL + "/api/buyer/order/cancel_order";
    //拼团订单取消
    public static final String cancelOrderGroup = BASE_URL + "/api/buyer/activity/cancel_order";
    //提醒发货
    public static final String urgeOrder = BASE_URL + "/api/buyer/order/order_remind";
    //确认收货
    public static final String receiveOrder = BASE_URL + "/api/buyer/order/order_receive";


    //再来一单
    public static final String againOrder = BASE_URL + "/api/buyer/order/order_again";
    //支付拼团订单
    public static final String doPayGroup = BASE_URL + "/api/buyer/activity/do_pay";
    //创建拼团活动
    public static final String createGroup = BASE_URL + "/api/buyer/activity/assemble_create";
    //我的足迹
    public static final String user_footer_list = BASE_URL + "/api/buyer/user/user_footer_list";
    //我的足迹-删除
    public static final String user_footer_delete = BASE_URL + "/api/buyer/user/user_footer_delete";
    //我的拼团列表
    public static final String getGroupOrderList = BASE_URL + "/api/buyer/activity/my_assemble";
    //我的拼团详情
    public static final String getGroupOrderDetail = BASE_URL + "/api/buyer/activity/assemble_detail";
    //创建秒杀活动
    public static final String createSeckill = BASE_URL + "/api/buyer/activity/seckill_create";

    //拼团满员地址已完善
    public static final String getGroupOrderPage = BASE_URL + "/api/buyer/activity/assemble_address_page";
    //拼团满员地址提交
    public static final String postGroupOrderAddress = BASE_URL + "/api/buyer/activity/assemble_address_post";

    /**
     * 文件下载
     */
    public static final String downLoad = BASE_URL + "/home/public/download";
    /**
     * 文件上传
     */
    public static final String upload = BASE_URL + "/api/buyer/index/img_upload";

    /**
     * 查询用户名是否存在
     */
    public static final String user_verify = BASE_URL + "/api/buyer/login/user_verify";
    /**
     * 查询店铺名是否存在
     */
    public static final String shop_verify = BASE_URL + "/api/buyer/login/shop_verify";
    /**
     * Sits under the login area like wxLogin (login_by_wechat) and bindThird (third_party_bind),
     * yet each of the three is a separate path, so changing one leaves the others as they are.
     */
    public static final String bindWx = BASE_URL + "/api/buyer/login/weixin_bind_mobile";

    /**
     * Reads from the index area; getClassifyData reaches a different path, goods/cate_list, even
     * though both end in cate_list.
     */
    public static final String get_cate_list = BASE_URL + "/api/buyer/index/get_cate_list";

    /**
     * Also in the index area, beside get_cate_list; both keep field names matching their path
     * segment.
     */
    public static final String get_publish_info = BASE_URL + "/api/buyer/index/get_publish_info";

    /**
     * 获取佣金列表
     */
    public static final String commission_list = BASE_URL + "/api/buyer/user/commission_list";

    /**
     * 去结算（拼团）
     */

    public static final String checkOutActivity = BASE_URL + "/api/buyer/activity/check_out";

    /**
     * 第三方登录
     */
    public static final String wxLogin = BASE_URL + "/api/buyer/login/login_by_wechat";
    /**
     * 获取协议
     */
    public static final String getAgreement = BASE_URL + "/api/buyer/user/about_us";


    /**
     * A sibling of search in the goods area; the two differ only in the final segment, search
     * versus search_by_category.
     */
    public static final String searchClassify = BASE_URL + "/api/buyer/goods/search_by_category";

    /**
     * The user center path; updateInfo and editEateryName write through update_info in the same
     * user area.
     */
    public static final String getUserInfo = BASE_URL + "/api/buyer/user/center";

    /**
     * Holds the same path as updateInfo, so both names reach one endpoint; editing either string
     * leaves the other pointing at the old path.
     */
    public static final String editEateryName = BASE_URL + "/api/buyer/user/update_info";

    //第三方绑定已存在账号
    public static final String bindThird = BASE_URL + "/api/buyer/login/third_party_bind";

    /**
     * 店铺举报
     */
    public static final String submitReport = BASE_URL + "/api/buyer/shop/complain";

    /**
     * 用户收藏商品
     */
    public static final String master_collect = BASE_URL + "/api/buyer/user/master_collect";


    /**
     * 我的团队
     */
    public static final String team_info = BASE_URL + "/api/buyer/user/team_info";

    /**
     * 我的团队列表
     */
    public static final String team_list = BASE_URL + "/api/buyer/user/team_list";

    /**
     * 活动商品详情
     */
    public static final String activityDetail = BASE_URL + "/api/buyer/activity/goods_detail";

    /**
     * Equal in content to editEateryName, but each is concatenated separately at run time, so the
     * two are distinct String objects: compare them with equals, never ==. The same holds for
     * updateCollect and master_collect, which also share a path.
     */
    public static final String updateInfo = BASE_URL + "/api/buyer/user/update_info";

}
