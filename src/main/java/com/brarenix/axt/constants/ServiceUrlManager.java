/*
 * Holds the server addresses the app calls, as public static strings that each join one shared
 * base to an app.php or wap path and query. Each app.php address picks a handler with the c
 * parameter and an action with a, and every one of them carries request_from=app. The fields are
 * filled once, in textual order, when the class loads, and callers read them directly.
 * setServiceBaseUrl later rewrites every public string field that still begins with the current
 * base. A caller that reads a field after the switch gets the new host, while a string copied out
 * earlier keeps the old one.
 */
package com.brarenix.axt.constants;

import java.lang.reflect.Field;

/**
 * @description Service接口存储
 */
public class ServiceUrlManager {

    /**
     * Must stay declared above every field built from it: static initializers run top to bottom,
     * and a later field needs this value already assigned. It is also a public String field
     * itself, so the rewrite loop in setServiceBaseUrl visits it too.
     */
    public static   String ServiceBaseUrl= "https://shop.example";

    /**
     * A new endpoint added here should also begin with ServiceBaseUrl, since setServiceBaseUrl
     * only moves fields whose value starts with the current base.
     */
    public static   String VERSION_UPDATE = ServiceBaseUrl + "/app.php?c=app&a=check_version&request_from=app";// 版本更新
    public static   String COMMON_VAR = ServiceBaseUrl + "/app.php?c=widget&a=common_var&request_from=app";// 公共变量


    //用户注册登录
    public static   String LOGIN = ServiceBaseUrl + "/app.php?c=user&a=check_login&request_from=app";      //登录
    public static   String REGISTER = ServiceBaseUrl + "/app.php?c=user&a=register&request_from=app";    //注册
    public static   String MSG_POWER = ServiceBaseUrl + "/app.php?c=user&a=sms_status&request_from=app";     //短信状态
    public static   String SEND_CODE = ServiceBaseUrl + "/app.php?c=user&a=check_user&request_from=app";   //发送验证码
    public static   String FIND_PWD = ServiceBaseUrl + "/app.php?c=user&a=find_password&request_from=app";     //找回密码
    public static   String MODIFY_PWD = ServiceBaseUrl + "/app.php?c=user&a=change_password&request_from=app";        //修改密码



    /**
     * Has no c or a parameter, so the server's default handler serves it.
     */
    public static   String MAIN_MSG = ServiceBaseUrl + "/app.php?request_from=app";       //获取app首页数据
    public static   String CLASSIFY = ServiceBaseUrl + "/app.php?c=category&a=get_category&request_from=app";  //获取商品分类（包括商品二级分区）
    public static   String RECOMMEND_SHOPSTORE = ServiceBaseUrl + "/app.php?c=store&a=recommend&request_from=app";      //获取推荐品店铺
    public static   String NEARBY_SHOPSTORE = ServiceBaseUrl + "/app.php?c=store&a=near&request_from=app";      //获取附近店铺
    public static   String NEARBY_ACTIVITY = ServiceBaseUrl + "/app.php?c=index&a=near_activity&request_from=app";    //获取附近活动
    public static   String NEARBY_PRODUCT = ServiceBaseUrl + "/app.php?c=goods&a=near&request_from=app";    //获取附近商品
    public static   String TESELEIMU_SHOPSTORE = ServiceBaseUrl + "/app.php?c=store&a=tag_list&request_from=app";  //获取特色主题店铺
    public static   String FAVORABLE_DISCOUNT = ServiceBaseUrl + "/app.php?c=goods&a=discount&request_from=app";   //获取特惠真拍
    public static   String WEIXIN_LOGIN = ServiceBaseUrl + "/app.php?c=user&a=login&request_from=app";      //微信登录

    public static String BINDING = ServiceBaseUrl + "/app.php?c=user&a=bind&request_from=app";    //绑定微信账号


    public static String LBS = ServiceBaseUrl + "/app.php?c=lbs&a=index&request_from=app";                 //获取收货地址中服务省市区州
    public static String TODAY_SALES = ServiceBaseUrl + "/app.php?c=index&a=activity&request_from=app";            //获取今日限时抢购

    /**
     * Holds the same address as SEARCH_ALL, so the two differ only by name here; setServiceBaseUrl
     * treats them as separate fields and moves both.
     */
    public static   String CLASSIFY_DETAILS = ServiceBaseUrl + "/app.php?c=goods&a=search&request_from=app";//根据分类ID获取商品列表
    public static   String SEARCH_ALL = ServiceBaseUrl + "/app.php?c=goods&a=search&request_from=app";   //搜索功能
    public static   String CLASSIFY_PRIMARY = ServiceBaseUrl + "/app.php?c=category&a=property&request_from=app"; //获取商品分类属性


    /**
     * Carries an extra app=app parameter besides request_from=app, as SHOP_DETAILS below does too.
     */
    public static String SHOP_MAIN = ServiceBaseUrl + "/app.php?c=store&a=index&app=app&request_from=app";//获取店铺装修数据；
    public static String PAGE_MAIN = ServiceBaseUrl + "/app.php?c=store&a=page&request_from=app";//获取指定页面装修数据；
    public static String SHOP_PAGE_MAIN = ServiceBaseUrl + "/app.php?c=store&a=pagecat&request_from=app";//获取分类的二级页面装修数据
    public static String SHOP_PAGE_GOOD_CAT_MAIN = ServiceBaseUrl + "/app.php?c=goods&a=goodcat&request_from=app";//获取二级页面数据
    public static String SEARCH_IN_SHOP = ServiceBaseUrl + "/app.php?c=goods&a=search_in_store&request_from=app";//在店铺搜索商品



    public static String SHOP_DETAILS = ServiceBaseUrl + "/app.php?c=goods&a=index&app=app&request_from=app";//获取商品详情
    public static String PRODUCT_BUY_LIST = ServiceBaseUrl + "/app.php?c=goods&a=buy_list&request_from=app";//购买此商品的其他用户
    public static String PRODUCT_LIKE = ServiceBaseUrl + "/app.php?c=collect&a=add&request_from=app";//关注商品
    public static String PRODUCT_NOT_LIKE = ServiceBaseUrl + "/app.php?c=collect&a=cancel&request_from=app";//取消关注商品



    /**
     * Like c=ucenter and c=coupon further down, this address gives no a parameter and leaves the
     * action to the server's default.
     */
    public static   String GROUP_BUYING_MAIN = ServiceBaseUrl + "/app.php?c=tuan&request_from=app";   //团购主页
    public static   String GROUP_BUYING_DETAILS = ServiceBaseUrl + "/app.php?c=tuan&a=detail&request_from=app";   //团购详情页
    public static   String OPPEN_GROUP_BUYING = ServiceBaseUrl + "/app.php?c=tuan&a=tuan_info&request_from=app";  //开团列表
    public static   String BUY_PRODUCT_MSG = ServiceBaseUrl + "/app.php?c=goods&a=info&request_from=app";  //获取订单商品信息




    /**
     * ORDER_PAY_SAVE further down carries the same description but sends action save instead of
     * add, so the two reach different server actions.
     */
    public static String ADD_ORDER = ServiceBaseUrl + "/app.php?c=order&a=add&request_from=app";   //生成订单
    public static String SHOP_CART_LIST = ServiceBaseUrl + "/app.php?c=cart&a=cart_list&request_from=app";   //购物车商品列表
    public static String SHOW_SHOP_CART = ServiceBaseUrl + "/app.php?c=cart&a=number&request_from=app";     //添加商品到购物车
    public static String DELETE_PRODUCT = ServiceBaseUrl + "/app.php?c=cart&a=delete&request_from=app";     //删除购物车商品
    public static String CHANGE_SHOP_CART_NUMBER = ServiceBaseUrl + "/app.php?c=cart&a=quantity&request_from=app";     //修改加购物商品数量
    public static String PAY_SHOP_CART = ServiceBaseUrl + "/app.php?c=cart&a=pay&request_from=app";      //购物车结算

    public static String GROUP_BUYING_LIST = ServiceBaseUrl + "/app.php?c=tuan&a=buy_list&request_from=app";  //团购列表



    public static String SHOP_MAIN_CLASSIFY = ServiceBaseUrl + "/app.php?c=subtype&a=subtype&request_from=app";///获取晒单分类列表主题
    public static String SHOP_MAIN_LIST = ServiceBaseUrl + "/app.php?c=subtype&a=subject_list&request_from=app";    //获取晒单列表
    public static String SHOP_MAIN_LIST_HRART = ServiceBaseUrl + "/app.php?c=subtype&a=dianzan&request_from=app";   //赞了或取消赞的晒单
    public static String SHOP_MAIN_LIST_DETAILS = ServiceBaseUrl + "/app.php?c=subtype&a=detail&request_from=app";   //晒单详情
    public static String COMMENT_LIST = ServiceBaseUrl + "/app.php?c=comment&a=comment_list&request_from=app";   //商品评论列表


    public static String GROUP_BUY = ServiceBaseUrl + "/app.php?c=tuan&a=order&request_from=app";   //生成团购订单
    public static String ORDER_PAY = ServiceBaseUrl + "/app.php?c=order&a=pay&request_from=app";    //生成支付信息
    public static String ORDER_YUYUE_COMPLATE = ServiceBaseUrl + "/app.php?c=order&a=reservation_complate&request_from=app";    //预约完成
    public static String SAVE_ADDRESS = ServiceBaseUrl + "/app.php?c=address&a=save&request_from=app";   //	保存收货地址
    public static String ADDRESS_LIST = ServiceBaseUrl + "/app.php?c=address&a=all&request_from=app";   //用户所有地址信息
    public static String SET_DEFUALT_ADDRESS = ServiceBaseUrl + "/app.php?c=address&a=set_default&request_from=app";    //设为默认地址
    public static String DEL_ADDRESS = ServiceBaseUrl + "/app.php?c=address&a=delete&request_from=app";  //删除用户地址
    public static String ORDER_POSTAGE = ServiceBaseUrl + "/app.php?c=order&a=postage&request_from=app";     //获取运费
    public static String ORDER_PAY_SAVE = ServiceBaseUrl + "/app.php?c=order&a=save&request_from=app";      //生成订单
    public static String ALL_ORDER_LIST = ServiceBaseUrl + "/app.php?c=order&a=user_all&request_from=app";    // 我的订单 所有订单列表
    public static String ORDER_DETAILS = ServiceBaseUrl + "/app.php?c=order&a=detail&request_from=app";   //订单详情
    public static String ORDER_DETAILS_WLCX = ServiceBaseUrl + "/app.php?c=express&request_from=app";   //物流查询


    public static String ORDER_DETAILS_XXMD = ServiceBaseUrl + "/app.php?c=store&a=physical&request_from=app";   //线下门店

    public static String SHOP_PERSONAL_CENTER = ServiceBaseUrl + "/app.php?c=ucenter&request_from=app";     //个人中心
    public static String SHOP_PERSONAL_CENTER_QDZX = ServiceBaseUrl + "/app.php?c=ucenter&a=sign&request_from=app";  //签到中心
    public static String SHOP_PERSONAL_CENTER_QDZX_QD = ServiceBaseUrl + "/app.php?c=ucenter&a=signup&request_from=app";  //签到
    public static String SHOP_PERSONAL_CENTER_HYDJ = ServiceBaseUrl + "/app.php?c=ucenter&a=degree&request_from=app";   //会员等级
    public static String SHOP_PERSONAL_CENTER_GRZL = ServiceBaseUrl + "/app.php?c=ucenter&a=profile&request_from=app";    //编辑个人资料
    public static String SHOP_PERSONAL_CENTER_JFMX = ServiceBaseUrl + "/app.php?c=ucenter&a=point_list&request_from=app";   //积分明细
    public static String SHOP_PERSONAL_CENTER_GRTG = ServiceBaseUrl + "/app.php?c=ucenter&a=publicize&request_from=app";     //个人推广
    /**
     * From here the personal-center group mostly uses c=drp_ucenter instead of c=ucenter, and the
     * upload and coupon entries use their own handlers, so the field prefix does not tell which
     * handler serves a request.
     */
    public static String SHOP_PERSONAL_CENTER_TGCK = ServiceBaseUrl + "/app.php?c=drp_ucenter&a=product_list&request_from=app";    //推广产品
    public static String SHOP_PERSONAL_CENTER_FXDD = ServiceBaseUrl + "/app.php?c=drp_ucenter&a=order&request_from=app";    //分销订单
    public static String SHOP_PERSONAL_CENTER_YJTJ = ServiceBaseUrl + "/app.php?c=drp_ucenter&a=statistics&request_from=app";    //佣金统计
    public static String SHOP_PERSONAL_CENTER_FXDDXX = ServiceBaseUrl + "/app.php?c=drp_ucenter&a=order_detail&request_from=app";  //分销订单详情
    public static String SHOP_PERSONAL_CENTER_TGCK_FRMX = ServiceBaseUrl + "/app.php?c=drp_ucenter&a=product_detail&request_from=app";    //推广产品详情
    public static String SHOP_PERSONAL_CENTER_TGSM = ServiceBaseUrl + "/app.php?c=drp_ucenter&a=drp_desc&request_from=app"; //推广说明

    public static String SHOP_PERSONAL_CENTER_TGHB = ServiceBaseUrl + "/app.php?c=drp_ucenter&a=store_qrcode&request_from=app";    //推广海报
    public static String SHOP_PERSONAL_CENTER_QYJJ = ServiceBaseUrl + "/app.php?c=drp_ucenter&a=intro&request_from=app";    //企业简介
    public static String SHOP_PERSONAL_CENTER_TDGL = ServiceBaseUrl + "/app.php?c=drp_ucenter&a=team_manage&request_from=app";    //团队管理
    public static String SHOP_PERSONAL_CENTER_SCTP = ServiceBaseUrl + "/app.php?c=attachment&a=upload&request_from=app";    //上传图片
    public static String SHOP_PERSONAL_CENTER_TXZH = ServiceBaseUrl + "/app.php?c=drp_ucenter&a=withdrawal_account&request_from=app";    //提现账户
    public static String SHOP_PERSONAL_CENTER_YJMX = ServiceBaseUrl + "/app.php?c=drp_ucenter&a=withdrawal_list&request_from=app";    //佣金明细
    public static String SHOP_PERSONAL_CENTER_TQYJ = ServiceBaseUrl + "/app.php?c=drp_ucenter&a=withdrawal&request_from=app";    //提取佣金
    public static String SHOP_PERSONAL_CENTER_WDTG = ServiceBaseUrl + "/app.php?c=drp_ucenter&a=popularize&request_from=app";    //我的推广
    public static String SHOP_PERSONAL_CENTER_WDTD = ServiceBaseUrl + "/app.php?c=drp_ucenter&a=team&request_from=app";    //我的团队
    public static String SHOP_PERSONAL_CENTER_WDTD_WDFX = ServiceBaseUrl + "/app.php?c=drp_ucenter&a=staff&request_from=app";    //我的团队－团队分销
    public static String SHOP_PERSONAL_CENTER_YHQ = ServiceBaseUrl + "/app.php?c=coupon&request_from=app";    // 优惠券列表
    public static String SHOP_PERSONAL_CENTER_LQ_YHQ = ServiceBaseUrl + "/app.php?c=coupon&a=collect&request_from=app";    //领取优惠券
    public static String SHOP_PERSONAL_CENTER_YHQ_ALL = ServiceBaseUrl + "/app.php?c=coupon&a=all&request_from=app";    //获取所有可领取优惠券
    public static String SHOP_PERSONAL_CENTER_TDPM = ServiceBaseUrl + "/app.php?c=drp_ucenter&a=team_rank&request_from=app";    //团队排名
    public static String SHOP_PERSONAL_CENTER_FXDJ = ServiceBaseUrl + "/app.php?c=drp_ucenter&a=degree&request_from=app";    //分销等级
    public static String SHOP_PERSONAL_CENTER_JFDJ = ServiceBaseUrl + "/app.php?c=drp_ucenter&a=drp_point&request_from=app";    //积分兑奖
    public static String SHOP_PERSONAL_CENTER_QHDP = ServiceBaseUrl + "/app.php?c=drp_ucenter&a=store&request_from=app";    //切换店铺
    public static String SHOP_PERSONAL_CENTER_THWQ = ServiceBaseUrl + "/app.php?c=drp_ucenter&a=service&request_from=app";    //退货维权
    public static String SHOP_PERSONAL_CENTER_THWQXQ = ServiceBaseUrl + "/app.php?c=drp_ucenter&a=service_detail&request_from=app";    //退货维权详情
    public static String SHOP_PERSONAL_CENTER_WDFS = ServiceBaseUrl + "/app.php?c=drp_ucenter&a=fans&request_from=app";    //我的粉丝
    public static String SHOP_PERSONAL_CENTER_SQFX_INDEX = ServiceBaseUrl + "/app.php?c=drp&a=index&request_from=app";      //个人中心 申请分销
    public static String SHOP_PERSONAL_CENTER_SQFX_BC = ServiceBaseUrl + "/app.php?c=drp&a=register&request_from=app";      //个人中心 申请分销 保存分销


    /**
     * The payment-password addresses below share c=cash with this cash order address and the cash
     * pay address.
     */
    public static String CASH_ORDER = ServiceBaseUrl + "/app.php?c=cash&a=order&request_from=app";   //获取用户优惠锁订单
    public static String CASH_PAY = ServiceBaseUrl + "/app.php?c=cash&a=pay&request_from=app";   //生成优惠锁订单
    public static String PWD_XG = ServiceBaseUrl + "/app.php?c=cash&a=change_password&request_from=app";   //修改支付密码
    public static String PWD_FIRST_SET = ServiceBaseUrl + "/app.php?c=cash&a=first_auth&request_from=app";   //首次设置支付密码
    public static String PWD_GET_CODE = ServiceBaseUrl + "/app.php?c=cash&a=sms&request_from=app";    //获取验证码
    public static String PWD_WJ = ServiceBaseUrl + "/app.php?c=cash&a=find_pay_password&request_from=app";   //忘记支付密码


    /**
     * Uses c=my, while SHOP_PERSONAL_CENTER uses c=ucenter, so the two personal-center addresses
     * reach different handlers.
     */
    public static String PERSONAL_CENTER_GRZX = ServiceBaseUrl + "/app.php?c=my&a=index&request_from=app";  //个人中心
    public static String PERSONAL_CENTER_GRZX_TC = ServiceBaseUrl + "/app.php?c=user&a=logout&request_from=app";     //退出
    public static String PERSONAL_CENTER_WDHYK = ServiceBaseUrl + "/app.php?c=my&a=card&request_from=app";     //我的会员卡
    public static String PERSONAL_CENTER_PTTG = ServiceBaseUrl + "/app.php?c=my&a=promotion&request_from=app";     //拼团真拍推广
    public static String PERSONAL_CENTER_WDSC = ServiceBaseUrl + "/app.php?c=my&a=collect&request_from=app";     //我的收藏
    public static String SHOP_DETAIL_SCWD = ServiceBaseUrl + "/app.php?c=collect&a=store&request_from=app";       //店铺收藏
    public static String SHOP_DETAIL_DPDT = ServiceBaseUrl + "/app.php?c=article&request_from=app";       //店铺动态
    public static String SHOP_DETAIL_DPDT_SC = ServiceBaseUrl + "/app.php?c=article&a=collect&request_from=app";       //店铺动态收藏

    public static String PERSONAL_CENTER_WDTH = ServiceBaseUrl + "/app.php?c=return&a=all&request_from=app";     //退货
    public static String PERSONAL_CENTER_WDTH_THXQ = ServiceBaseUrl + "/app.php?c=return&a=detail&request_from=app";     //退货详情
    public static String PERSONAL_CENTER_WDTH_QXTH = ServiceBaseUrl + "/app.php?c=return&a=cancel&request_from=app";     //取消退货

    public static String PERSONAL_CENTER_WDWQ = ServiceBaseUrl + "/app.php?c=rights&a=all&request_from=app";     //我的维权
    public static String PERSONAL_CENTER_WDWQ_WQXQ = ServiceBaseUrl + "/app.php?c=rights&a=detail&request_from=app";     //维权详情
    public static String PERSONAL_CENTER_WDWQ_QXWQ = ServiceBaseUrl + "/app.php?c=rights&a=cancel&request_from=app";     //取消维权

    public static String PERSONAL_CENTER_WDGWC = ServiceBaseUrl + "/app.php?c=my&a=cart&request_from=app";     //我的购物车

    public static String SEARCH_SHOP = ServiceBaseUrl + "/app.php?c=store&a=search&request_from=app";     //搜索店铺


    public static String ALL_ORDER_SQTH = ServiceBaseUrl + "/app.php?c=return&a=apply&request_from=app";     //请求退货
    public static String ALL_ORDER_SQWQ = ServiceBaseUrl + "/app.php?c=rights&a=apply&request_from=app";     //去申请维权
    public static String ALL_ORDER_SQTH_TJ = ServiceBaseUrl + "/app.php?c=return&a=save&request_from=app";     //请求退货 提交 退货申请
    public static String ALL_ORDER_SQWQ_TJ = ServiceBaseUrl + "/app.php?c=rights&a=save&request_from=app";     //去申请维权 提交 申请维权

    public static String ALL_ORDER_QRSH = ServiceBaseUrl + "/app.php?c=order&a=receive&request_from=app";     //确认收货
    public static String ALL_ORDER_QXDD = ServiceBaseUrl + "/app.php?c=order&a=cancel&request_from=app";     //取消订单
    public static String ALL_ORDER_JYWC = ServiceBaseUrl + "/app.php?c=order&a=complete&request_from=app";     //交易完成

    public static String ALL_ORDER_PL = ServiceBaseUrl + "/app.php?c=comment&a=order&request_from=app";     //订单评论
    public static String ALL_ORDER_PL_TJ = ServiceBaseUrl + "/app.php?c=comment&a=add&request_from=app";     //提交评论

    /**
     * The wap addresses point at page scripts instead of app.php and carry no request_from. Those
     * ending in id= or orderid= are incomplete until the caller appends an identifier, and an
     * empty append sends an empty id.
     */
    public static String PERSONAL_CENTER_XXMD_MAP = ServiceBaseUrl + "/wap/physical_detail.php?id=";//线下门店
    /**
     * Has no query string, so it is used exactly as it stands.
     */
    public static String PERSONAL_CENTER_WDZH = ServiceBaseUrl + "/wap/my_point.php";     //我的账户
    public static String PERSONAL_CENTER_DDZF = ServiceBaseUrl + "/wap/pay.php?id=";     //订单支付
    public static String PERSONAL_CENTER_DDXQ = ServiceBaseUrl + "/wap/order.php?orderid=";     //订单详情






    /**
     * Returns the base as it is now, which after setServiceBaseUrl is the argument stored at that
     * method's last step.
     */
    public static String getServiceBaseUrl() {
        return ServiceBaseUrl;
    }

    /** Every address above was built from the base when the class loaded, so each one moves with it. */
    public static void setServiceBaseUrl(String serviceBaseUrl) {
        // Captures the outgoing base before any field changes. The loop may rewrite the
        // ServiceBaseUrl field itself partway through, so reading the field on each pass instead
        // of this copy would stop matching the remaining addresses.
        String old = ServiceBaseUrl;
        // getFields returns only public fields and in no set order, so the match against old
        // cannot depend on which field comes first. Nothing here locks, so run this before other
        // threads start reading the addresses.
        for (Field field : ServiceUrlManager.class.getFields()) {
            try {
                // Static fields are read with a null receiver. The cast requires every public
                // field to be a String; a public field of any other type would throw
                // ClassCastException, which the catch below does not handle.
                String url = (String) field.get(null);
                // Only values that still start with the old base are touched, so a null field or
                // one already set to another host is left as it is. Passing the current base again
                // rewrites each field to an equal string. If old itself is null, startsWith throws
                // NullPointerException.
                if (url != null && url.startsWith(old)) {
                    // Swaps the prefix by its length: with old base B and new base N, the value B
                    // + "/app.php?c=user&a=check_login&request_from=app" becomes N + the same
                    // tail. A trailing slash on N carries through, giving a doubled slash before
                    // app.php. A null argument is joined as the text null.
                    field.set(null, serviceBaseUrl + url.substring(old.length()));
                }
            } catch (IllegalAccessException e) {
                // Reached when a field cannot be written, for example a public field later made
                // final. The loop stops, and the fields visited so far have already been
                // rewritten, so the addresses are left as a mix of old and new bases.
                throw new IllegalStateException(e);
            }
        }
        // By this point the loop has usually already stored serviceBaseUrl plus an empty tail
        // here; with a null argument that is the text null. This line stores the real argument, so
        // after a null call the base is null and the next call fails at startsWith.
        ServiceBaseUrl = serviceBaseUrl;
    }
}
