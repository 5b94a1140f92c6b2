package com.brarenix.axt;

/**
 * Resource ids; the nested id constants are used to look up views in the activity layouts.
 */
public final class R {
	public final static class id{
		
		public final static int activity_login_weixin = 0x7f0b00f1;
		public final static int activity_login_register = 0x7f0b00ef;
				
		public final static int activity_main_bottom = 0x7f0b00fd;
		public final static int activity_main_bottom_04 = 0x7f0b0107;
		public final static int activity_main_bottom_04_image = 0x7f0b0108;
		public final static int activity_main_bottom_04_text = 0x7f0b0109;
		public final static int activity_main_bottom_03 = 0x7f0b0104;
		public final static int activity_main_bottom_03_image = 0x7f0b0105;
		public final static int activity_main_bottom_03_text = 0x7f0b0106;
		public final static int activity_main_bottom_02 = 0x7f0b0101;
		public final static int activity_main_bottom_02_image = 0x7f0b0102;
		public final static int activity_main_bottom_02_text = 0x7f0b0103;
		public final static int activity_main_bottom_01 = 0x7f0b00fe;
		public final static int activity_main_bottom_01_image = 0x7f0b00ff;
		public final static int activity_main_bottom_01_text = 0x7f0b0100;
		
		public final static int activity_center_wdth_lv = 0x7f0b01a0;
		public final static int activity_center_wdwq_lv = 0x7f0b01a1;
		public final static int activity_center_wdgwc_ly_1 = 0x7f0b0193;
		
		public final static int activity_product_details_title = 0x7f0b01a2;
		
		public final static int activity_shop_main_logo = 0x7f0b0160;
		public final static int activity_shop_main_name = 0x7f0b0161;
		public final static int activity_shop_main_center = 0x7f0b0162;
		public final static int activity_shop_main_top = 0x7f0b015f;
		public final static int activity_shop_main_shopCard = 0x7f0b0164;
		public final static int activity_shop_main_physicalName = 0x7f0b0228;
		public final static int activity_shop_details_lin = 0x7f0b0163;
		public final static int activity_shop_details_scroll = 0x7f0b015e;
		public final static int activity_shop_details_title = 0x7f0b0050;
		public final static int activity_details_title = 0x7f0b016b;
		
		public final static int activity_group_buying_endDate = 0x7f0b0116;
		public final static int activity_group_buying_startDate = 0x7f0b0115;
		public final static int activity_open_group_buying_progressBar = 0x7f0b0114;
		public final static int activity_open_group_buying_pic = 0x7f0b010d;
		public final static int activity_open_group_buying_name = 0x7f0b010e;
		public final static int activity_open_group_buying_price = 0x7f0b010f;
		public final static int activity_open_group_buying_original_price = 0x7f0b0110;
		public final static int activity_open_group_buying_renyuan_price = 0x7f0b0118;
		public final static int activity_open_group_buying_zuiyou_price = 0x7f0b0119;
		public final static int activity_open_group_buying_listview = 0x7f0b0117;
		public final static int activity_open_group_buying_renyaun = 0x7f0b0111;
		public final static int activity_open_group_buying_zuiyou = 0x7f0b0112;
		public final static int activity_open_group_buying_jojnGroup = 0x7f0b011a;
		public final static int activity_open_group_buying_get = 0x7f0b0113;
		public final static int activity_group_buying_title = 0x7f0b00d2;
		public final static int activity_group_buying_viewPager = 0x7f0b00d8;
		public final static int activity_group_buying_details_arrowRight = 0x7f0b00e0;
		public final static int activity_group_buying_details_endDate = 0x7f0b00df;
		public final static int activity_group_buying_details_gridView = 0x7f0b00dd;
		public final static int activity_group_buying_details_how = 0x7f0b00dc;
		public final static int activity_group_buying_details_name = 0x7f0b00da;
		public final static int activity_group_buying_details_pic = 0x7f0b00d9;
		public final static int activity_group_buying_details_price = 0x7f0b00db;
		public final static int activity_group_buying_details_startDate = 0x7f0b00de;

		public final static int activity_product_details_frame = 0x7f0b01a6;
		public final static int activity_product_details_second_rel = 0x7f0b01ae;
		public final static int activity_product_details_scroll = 0x7f0b01a4;
		public final static int activity_product_details_viewFlow = 0x7f0b01a7;
		public final static int activity_product_details_viewFlowIndic = 0x7f0b01a8;
		
		public final static int activity_product_details_shopCard = 0x7f0b0219;
		public final static int activity_product_details_buyMyself_text = 0x7f0b0218;
		public final static int activity_product_details_send =  0x7f0b0215;
		public final static int activity_product_details_send_line =  0x7f0b0216;
		public final static int activity_product_details_lookSbSend =  0x7f0b0213;
		public final static int activity_product_details_lookSbSend_line =  0x7f0b0214;
		public final static int activity_product_details_buyMyself =  0x7f0b0217;
		public final static int activity_product_details_buyMyself_line =  0x7f0b0212;
		public final static int activity_product_details_addShopCard =  0x7f0b0211;
		
		public final static int activity_product_details_heart = 0x7f0b01b2;
		public final static int activity_product_details_heart_like = 0x7f0b01b0;
		public final static int activity_product_details_name = 0x7f0b01af;
		public final static int activity_product_details_price = 0x7f0b01b5;
		public final static int activity_product_details_lin_price = 0x7f0b01b4;
		public final static int activity_product_details_price_after = 0x7f0b01b7;
		public final static int activity_product_details_price_original = 0x7f0b01b8;
		public final static int activity_product_details_lin_freight_sale_surplus = 0x7f0b01be;
		public final static int activity_product_details_freight = 0x7f0b01bf;
		public final static int activity_product_details_sale = 0x7f0b01c0;
		public final static int activity_product_details_surplus = 0x7f0b01c1;
		public final static int activity_product_details_collect = 0x7f0b01c2;
		public final static int activity_product_details_buyer_quota = 0x7f0b01c3;
		public final static int activity_product_details_lin_bbgg_text = 0x7f0b01c8;
		public final static int activity_product_details_point = 0x7f0b01cc;
		public final static int activity_product_details_point_lin_arr = 0x7f0b01cd;
		public final static int activity_product_details_point_lin_arr_text = 0x7f0b01ce;
		public final static int activity_product_details_point_lin_money = 0x7f0b01cf;
		public final static int activity_product_details_point_lin_money_text = 0x7f0b01d0;
		public final static int activity_product_details_reward = 0x7f0b01da;
		public final static int activity_product_details_reward_text = 0x7f0b01dc;
		public final static int activity_product_details_third_lin = 0x7f0b01e4; 
		public final static int activity_product_details_third_lin_01 = 0x7f0b01e9;
		public final static int activity_product_details_third_lin_01_icon = 0x7f0b01ea;
		public final static int activity_product_details_third_lin_01_name = 0x7f0b01eb;
		public final static int activity_product_details_third_lin_01_right = 0x7f0b01ec;
		public final static int activity_product_details_third_lin_02 = 0x7f0b01ed;
		public final static int activity_product_details_third_lin_02_icon = 0x7f0b01ee;
		public final static int activity_product_details_third_lin_02_name = 0x7f0b01ef;
		public final static int activity_product_details_third_lin_02_right = 0x7f0b01f0;
		public final static int activity_product_details_third_lin_03 = 0x7f0b01f5;
		public final static int activity_product_details_third_lin_03_icon = 0x7f0b01f6;
		public final static int activity_product_details_third_lin_03_name = 0x7f0b01f7;
		public final static int activity_product_details_third_lin_03_right = 0x7f0b01f8;
		public final static int activity_product_details_third_lin_04 = 0x7f0b0206;
		
		public final static int activity_order_details_lv_product = 0x7f0b0121;
		
		//编辑地址
		public final static int activity_change_address_name = 0x7f0b00b8;
		public final static int activity_change_address_tel = 0x7f0b00b9;
		public final static int activity_change_address_province = 0x7f0b00ba;
		public final static int activity_change_address_city = 0x7f0b00bb;
		public final static int activity_change_address_area = 0x7f0b00bc;
		public final static int activity_change_address_address = 0x7f0b00bd;
		public final static int activity_change_address_postcode = 0x7f0b00be;
		public final static int activity_change_address_save = 0x7f0b00bf;
		public final static int activity_change_address_cancle = 0x7f0b00c0;
		
		public final static int activity_search_shop_lv = 0x7f0b0223;
		
		public final static int activity_order_or_goods_title = 0x7f0b012f;
		public final static int activity_order_or_goods_list = 0x7f0b0130;
		public final static int activity_order_or_goods_msg = 0x7f0b0131;
		public final static int activity_order_or_goods_totalPrice = 0x7f0b0132;
		public final static int activity_order_or_goods_ps = 0x7f0b0133;
		public final static int activity_order_or_goods_pay_item = 0x7f0b0156;
		public final static int activity_order_or_goods_pay_list = 0x7f0b014e;
		public final static int activity_order_or_goods_pay_weixin = 0x7f0b014f;
		public final static int activity_order_or_goods_pay_alipay = 0x7f0b0150;
		
		public final static int activity_order_or_goods_dpjf = 0x7f0b0145;
		public final static int activity_order_or_goods_dpjf_all = 0x7f0b0143;
		public final static int activity_order_or_goods_dpjf_lin = 0x7f0b0144;
		public final static int activity_order_or_goods_dpjf_text = 0x7f0b0146;
		public final static int activity_order_or_goods_dpjf_xzb_all = 0x7f0b0142;
		
		public final static int activity_order_or_goods_xzb = 0x7f0b0149;
		public final static int activity_order_or_goods_xzb_all = 0x7f0b0147;
		public final static int activity_order_or_goods_xzb_lin = 0x7f0b0148;
		public final static int activity_order_or_goods_xzb_name = 0x7f0b014a;
		public final static int activity_order_or_goods_xzb_text = 0x7f0b014b;
		
		public final static int activity_order_or_goods_yhq = 0x7f0b0152;
		public final static int activity_order_or_goods_yhq_line_01 = 0x7f0b013f;
		public final static int activity_order_or_goods_yhq_line_02 = 0x7f0b0141;
		public final static int activity_order_or_goods_yhq_listView = 0x7f0b0140;
		
		public final static int activity_order_or_goods_list_discount = 0x7f0b015b;
		public final static int activity_order_or_goods_list_msg = 0x7f0b015c;
		public final static int activity_order_or_goods_list_name = 0x7f0b0158;
		public final static int activity_order_or_goods_list_number = 0x7f0b015a;
		public final static int activity_order_or_goods_list_pic = 0x7f0b0157;
		public final static int activity_order_or_goods_list_price = 0x7f0b0159;
		//物流查询
		public final static int activity_order_or_goods_wlcx_list = 0x7f0b015d;
		
		public final static int activity_order_or_goods_money = 0x7f0b013c;
		public final static int activity_order_or_goods_mj = 0x7f0b013b;
		public final static int activity_order_or_goods_mj_line_01 = 0x7f0b013a;
		public final static int activity_order_or_goods_mj_line_02 = 0x7f0b013e;
		public final static int activity_order_or_goods_change_mjWebview = 0x7f0b013d;
		
		//合计显示
		public final static int activity_order_or_goods_total_result = 0x7f0b014d;
		//合计按钮
		public final static int activity_order_or_goods_total_calculate = 0x7f0b014c;
		
		public final static int activity_order_or_goods_switch_address = 0x7f0b0137;
		public final static int activity_order_or_goods_change_address = 0x7f0b0138;
		public final static int activity_order_or_goods_address = 0x7f0b0136;
		public final static int activity_order_or_goods_zt = 0x7f0b0134;
		
		public final static int activity_personal_center_wdsc_tab_lin = 0x7f0b019a;
		public final static int activity_personal_center_wdsc_lv = 0x7f0b019b;
		public final static int activity_personal_center_wdsc_tv_sszdpm = 0x7f0b019c;
		public final static int activity_personal_center_wdsc_tv_wztdzdpm = 0x7f0b019d;
		public final static int activity_personal_center_wdsc_viewPage_cursor = 0x7f0b019e;
		public final static int activity_personal_center_wdsc_tab = 0x7f0b019f;
		
		public final static int activity_personal_center_avatar = 0x7f0b0195;
		public final static int activity_personal_center_nickname = 0x7f0b0196;
		public final static int activity_personal_center_user_jfmx = 0x7f0b0197;
		public final static int activity_personal_center_xfmx = 0x7f0b0198;
		public final static int activity_personal_center_user_ewm = 0x7f0b0199;
		
		public final static int activity_personal_center_pttg_tv_wdnc = 0x7f0b016c;
		public final static int activity_personal_center_pttg_tv_wdnc_xx = 0x7f0b016d;
		public final static int activity_personal_center_pttg_tv_tgdx = 0x7f0b016e;
		public final static int activity_personal_center_pttg_tv_tgdx_xx = 0x7f0b016f;
		public final static int activity_personal_center_pttg_tv_05 = 0x7f0b0170;
		public final static int activity_personal_center_pttg_tv_06 = 0x7f0b0171;
		public final static int activity_personal_center_pttg_tv_07 = 0x7f0b0172;
		public final static int activity_personal_center_pttg_tv_08 = 0x7f0b0173;
		public final static int activity_personal_center_pttg_img_ys = 0x7f0b0174;
		public final static int activity_personal_center_pttg_tv_btn1 = 0x7f0b0176;
		public final static int activity_personal_center_pttg_tv_btn2 = 0x7f0b0177;
		
		public final static int activity_personal_center_thwq_ly_qtth = 0x7f0b0190;
		public final static int activity_personal_center_thwq_tv_qtth = 0x7f0b0191;
		public final static int activity_personal_center_thwq_tv_sqxx_1 = 0x7f0b017e;
		public final static int activity_personal_center_thwq_tv_sqxx_2 = 0x7f0b0185;
		public final static int activity_personal_center_thwq_xx_img_mjly = 0x7f0b017c;
		public final static int activity_personal_center_thwq_xx_img_sptp = 0x7f0b017f;
		public final static int activity_personal_center_thwq_xx_img_tp_1 = 0x7f0b018b;
		public final static int activity_personal_center_thwq_xx_img_tp_2 = 0x7f0b018c;
		public final static int activity_personal_center_thwq_xx_img_tp_3 = 0x7f0b018d;
		public final static int activity_personal_center_thwq_xx_img_tp_4 = 0x7f0b018e;
		public final static int activity_personal_center_thwq_xx_img_tp_5 = 0x7f0b018f;
		public final static int activity_personal_center_thwq_xx_lv_qtth_xx = 0x7f0b0192;
		public final static int activity_personal_center_thwq_xx_tv_cc = 0x7f0b0182;
		public final static int activity_personal_center_thwq_xx_tv_qtth_xx = 0x7f0b0425;
		public final static int activity_personal_center_thwq_xx_tv_sjh = 0x7f0b0188;
		public final static int activity_personal_center_thwq_xx_tv_sl_xx = 0x7f0b0184;
		public final static int activity_personal_center_thwq_xx_tv_spjg = 0x7f0b0181;
		public final static int activity_personal_center_thwq_xx_tv_spmc = 0x7f0b0180;
		public final static int activity_personal_center_thwq_xx_tv_sqsj = 0x7f0b0186;
		public final static int activity_personal_center_thwq_xx_tv_thlx = 0x7f0b0187;
		public final static int activity_personal_center_thwq_xx_tv_thly = 0x7f0b0189;
		public final static int activity_personal_center_thwq_xx_tv_tp = 0x7f0b018a;
		public final static int activity_personal_center_thwq_xx_tv_yh = 0x7f0b0183;
		public final static int activity_personal_center_thwq_xx_tv_zt = 0x7f0b017d;
		
		public final static int activity_shop_center_grzlxg_ed_loginname = 0x7f0b0295;
		public final static int activity_shop_center_grzlxg_ed_password = 0x7f0b0298;
		public final static int activity_shop_center_grzlxg_layout_loginname = 0x7f0b0294;
		public final static int activity_shop_center_grzlxg_layout_password = 0x7f0b0297;
		public final static int activity_shop_center_grzlxg_layout_realname = 0x7f0b029b;
		public final static int activity_shop_center_grzlxg_tv_loginname = 0x7f0b0296;
		public final static int activity_shop_center_grzlxg_tv_realname = 0x7f0b029e;
		
		public final static int activity_shop_center_hydj_img_jf = 0x7f0b02a1;
		public final static int activity_shop_center_hydj_layout_syts = 0x7f0b02a4;
		public final static int activity_shop_center_hydj_logo = 0x7f0b02a3;
		public final static int activity_shop_center_hydj_lv = 0x7f0b02aa;
		public final static int activity_shop_center_hydj_ly_mydj = 0x7f0b02a7;
		public final static int activity_shop_center_hydj_tv_djxx = 0x7f0b02a6;
		public final static int activity_shop_center_hydj_tv_jf = 0x7f0b02a2;
		public final static int activity_shop_center_hydj_tv_mydj = 0x7f0b02a8;
		public final static int activity_shop_center_hydj_tv_qgg = 0x7f0b02a9;
		public final static int activity_shop_center_hydj_tv_syts = 0x7f0b02a5;
		
		public final static int activity_shop_center_jfmx_lv = 0x7f0b02b9;
		public final static int activity_shop_center_jfmx_ly_mfqz = 0x7f0b02b8;
		public final static int activity_shop_center_jfmx_ly_yfqh = 0x7f0b02b7;
		public final static int activity_shop_center_jfmx_tv_syjf = 0x7f0b02b6;
		public final static int activity_shop_center_jfmx_tv_syjf_title = 0x7f0b02b5;
		
		public final static int activity_shop_center_qdzx_btn_fxlj = 0x7f0b027c;
		public final static int activity_shop_center_qdzx_img_zjdhy = 0x7f0b02cc;
		public final static int activity_shop_center_qdzx_khjf = 0x7f0b02d3;
		public final static int activity_shop_center_qdzx_ly_swqd = 0x7f0b02d4;
		public final static int activity_shop_center_qdzx_ly_yhjf = 0x7f0b02d6;
		public final static int activity_shop_center_qdzx_ly_zjdhy = 0x7f0b02cb;
		public final static int activity_shop_center_qdzx_tmg_rw_1 = 0x7f0b02db;
		public final static int activity_shop_center_qdzx_tv_fxlj = 0x7f0b02de;
		public final static int activity_shop_center_qdzx_tv_rw_0 = 0x7f0b0276;
		public final static int activity_shop_center_qdzx_tv_rw_1 = 0x7f0b02dc;
		public final static int activity_shop_center_qdzx_tv_rwmc = 0x7f0b02dd;
		public final static int activity_shop_center_qdzx_tv_swqd = 0x7f0b02d5;
		public final static int activity_shop_center_qdzx_yhjf = 0x7f0b02d7;
		public final static int activity_shop_center_qdzx_yhjf_1 = 0x7f0b02d8;
		public final static int activity_shop_center_qdzx_yhjf_2 = 0x7f0b02d9;
		public final static int activity_shop_center_qdzx_zjdhy = 0x7f0b02cf;
		public final static int activity_shop_center_qdzx_zjdhy_1 = 0x7f0b02d0;
		public final static int activity_shop_center_qdzx_zjdhy_2 = 0x7f0b02d1;
		public final static int activity_shop_center_qdzx_zjdhy_3 = 0x7f0b02d2;
		
		public final static int activity_shop_center_qhdp_lv = 0x7f0b02e4;
		public final static int activity_shop_center_wdtd_wdfx_lv = 0x7f0b0382;
		public final static int activity_shop_center_yhq_lv = 0x7f0b038e;
		
		public final static int activity_shop_personal_center_btn_bcxg = 0x7f0b0301;
		public final static int activity_shop_personal_center_ddxx_btn_fh = 0x7f0b025d;
		public final static int activity_shop_personal_center_ddxx_img_ddmjfh = 0x7f0b023b;
		public final static int activity_shop_personal_center_ddxx_img_mjly = 0x7f0b024b;
		public final static int activity_shop_personal_center_ddxx_img_shr = 0x7f0b0241;
		public final static int activity_shop_personal_center_ddxx_img_sptp = 0x7f0b024e;
		public final static int activity_shop_personal_center_ddxx_img_wlxx = 0x7f0b0247;
		public final static int activity_shop_personal_center_ddxx_tv_cb = 0x7f0b0253;
		public final static int activity_shop_personal_center_ddxx_tv_cc = 0x7f0b0256;
		public final static int activity_shop_personal_center_ddxx_tv_ddh = 0x7f0b023d;
		public final static int activity_shop_personal_center_ddxx_tv_ddly = 0x7f0b0240;
		public final static int activity_shop_personal_center_ddxx_tv_ddmjfh = 0x7f0b023c;
		public final static int activity_shop_personal_center_ddxx_tv_ghs = 0x7f0b023f;
		public final static int activity_shop_personal_center_ddxx_tv_jg = 0x7f0b0250;
		public final static int activity_shop_personal_center_ddxx_tv_mjly = 0x7f0b024c;
		public final static int activity_shop_personal_center_ddxx_tv_mjly_xx = 0x7f0b024d;
		public final static int activity_shop_personal_center_ddxx_tv_shdz = 0x7f0b0245;
		public final static int activity_shop_personal_center_ddxx_tv_shdz_xx = 0x7f0b0246;
		public final static int activity_shop_personal_center_ddxx_tv_shr = 0x7f0b0242;
		public final static int activity_shop_personal_center_ddxx_tv_shr_xx = 0x7f0b0243;
		public final static int activity_shop_personal_center_ddxx_tv_shr_xx_dhhm = 0x7f0b0244;
		public final static int activity_shop_personal_center_ddxx_tv_sl = 0x7f0b0251;
		public final static int activity_shop_personal_center_ddxx_tv_sl_xx = 0x7f0b0252;
		public final static int activity_shop_personal_center_ddxx_tv_spmc = 0x7f0b024f;
		public final static int activity_shop_personal_center_ddxx_tv_wlxx = 0x7f0b0248;
		public final static int activity_shop_personal_center_ddxx_tv_wlxx_sj = 0x7f0b0249;
		public final static int activity_shop_personal_center_ddxx_tv_wlxx_xx = 0x7f0b024a;
		public final static int activity_shop_personal_center_ddxx_tv_xdsj = 0x7f0b023e;
		public final static int activity_shop_personal_center_ddxx_tv_yf = 0x7f0b0257;
		public final static int activity_shop_personal_center_ddxx_tv_yf_xx = 0x7f0b0258;
		public final static int activity_shop_personal_center_ddxx_tv_yj = 0x7f0b0255;
		public final static int activity_shop_personal_center_ddxx_tv_yj_2 = 0x7f0b0259;
		public final static int activity_shop_personal_center_ddxx_tv_yj_2_xx = 0x7f0b025a;
		public final static int activity_shop_personal_center_ddxx_tv_ze = 0x7f0b025b;
		public final static int activity_shop_personal_center_ddxx_tv_ze_xx = 0x7f0b025c;
		public final static int activity_shop_personal_center_dfh = 0x7f0b02bd;
		public final static int activity_shop_personal_center_dfk = 0x7f0b02bb;
		public final static int activity_shop_personal_center_djjf_tab = 0x7f0b0262;
		public final static int activity_shop_personal_center_djjf_tab_lin = 0x7f0b025e;
		public final static int activity_shop_personal_center_djjf_tv_sszdpm = 0x7f0b025f;
		public final static int activity_shop_personal_center_djjf_tv_wztdzdpm = 0x7f0b0260;
		public final static int activity_shop_personal_center_djjf_viewPage_cursor = 0x7f0b0261;
		public final static int activity_shop_personal_center_dzdwz_lin = 0x7f0b02ca;
		public final static int activity_shop_personal_center_dzdwz_lv = 0x7f0b02c9;
		public final static int activity_shop_personal_center_edit_dpms = 0x7f0b0300;
		public final static int activity_shop_personal_center_edit_ejcy = 0x7f0b02fe;
		public final static int activity_shop_personal_center_edit_tdmc = 0x7f0b02fc;
		public final static int activity_shop_personal_center_edit_wdmc = 0x7f0b02ff;
		public final static int activity_shop_personal_center_edit_zscy = 0x7f0b02fd;
		public final static int activity_shop_personal_center_fxdd_lv = 0x7f0b026d;
		public final static int activity_shop_personal_center_fxdd_ly_tab_wfy = 0x7f0b0263;
		public final static int activity_shop_personal_center_fxdd_ly_tab_yfy = 0x7f0b0266;
		public final static int activity_shop_personal_center_fxdd_tab_wfy = 0x7f0b0264;
		public final static int activity_shop_personal_center_fxdd_tab_wfy_xx = 0x7f0b0265;
		public final static int activity_shop_personal_center_fxdd_tab_yfy = 0x7f0b0267;
		public final static int activity_shop_personal_center_fxdd_tab_yfy_xx = 0x7f0b0268;
		public final static int activity_shop_personal_center_fxdd_tv_fs = 0x7f0b026a;
		public final static int activity_shop_personal_center_fxdd_tv_id = 0x7f0b0269;
		public final static int activity_shop_personal_center_fxdd_tv_je = 0x7f0b026b;
		public final static int activity_shop_personal_center_fxdd_tv_sj = 0x7f0b026c;
		public final static int activity_shop_personal_center_fxdj_lv = 0x7f0b0274;
		public final static int activity_shop_personal_center_grtg_btn_fxlj = 0x7f0b0282;
		public final static int activity_shop_personal_center_grtg_btn_schb = 0x7f0b027d;
		public final static int activity_shop_personal_center_grtg_img_01 = 0x7f0b0275;
		public final static int activity_shop_personal_center_grtg_img_02 = 0x7f0b027e;
		public final static int activity_shop_personal_center_grtg_img_03 = 0x7f0b0283;
		public final static int activity_shop_personal_center_grtg_img_ewm = 0x7f0b0279;
		public final static int activity_shop_personal_center_grtg_tv_002 = 0x7f0b0280;
		public final static int activity_shop_personal_center_grtg_tv_02 = 0x7f0b027f;
		public final static int activity_shop_personal_center_grtg_tv_03 = 0x7f0b0284;
		public final static int activity_shop_personal_center_grtg_tv_04 = 0x7f0b0285;
		
	}
}
