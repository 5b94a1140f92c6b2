package com.brarenix.axt;

public final class R {
	public static final class id {
        
		//个人中心
		public static final int activity_shop_personal_center_title = 2131427882;	//标题信息
		public static final int activity_shop_personal_center_myscorllview = 2131427883;	//滑动
		public static final int activity_shop_personal_center_menw_list_ly_xfzx = 2131427885;
		public static final int activity_shop_personal_center_menw_list_tv_xfzx_grzx = 2131427895;	//消费中心
		public static final int activity_shop_personal_center_tv_dfk = 2131428028;	//待付款
		public static final int activity_shop_personal_center_tv_dfh = 2131428030;	//待发货
		public static final int activity_shop_personal_center_tv_yfh = 2131428032;	//已发货
		public static final int activity_shop_personal_center_tv_ywc = 2131428034;	//已完成
		public static final int activity_shop_personal_center_tv_thh = 2131428036;	//退换货
		public static final int activity_shop_personal_center_thh = 2131428035;	//退换货
		public static final int activity_shop_personal_center_tv_xhdsp = 2131428038;	//喜欢的商品
		public static final int activity_shop_personal_center_xhdsp_lv = 2131428040;	//喜欢的商品
		public static final int activity_shop_personal_center_tv_dzdwz= 2131428039;
		public static final int activity_shop_personal_center_tab_lin = 2131427897;
		public static final int activity_shop_personal_center_lljl_qc= 2131427689;	//清除
		public static final int activity_shop_personal_center_lljl_lv= 2131427690;	//浏览记录
		
		public static final int activity_shop_personal_center_grtg_tv_storename = 2131427960;
		public static final int activity_shop_personal_center_grtg_tv_hygz = 2131427959;	//会员规则
		public static final int activity_shop_personal_center_grtg_tv_ewm = 2131427962;	//二维码
		public static final int activity_shop_personal_center_grtg_tv_schb = 2131427963;	//生成海报
		public static final int activity_shop_personal_center_grtg_tv_fxlj = 2131427969;	//分享链接
		public static final int activity_shop_personal_center_grtg_tv_05 = 2131427974;
		public static final int activity_shop_personal_center_grtg_tv_06= 2131427975;
		public static final int activity_shop_personal_center_grtg_tv_07= 2131427976;
		public static final int activity_shop_personal_center_grtg_tv_08= 2131427977;
		
		public static final int activity_shop_personal_center_grzl_xgmc_btn_qr = 2131427979;
		public static final int activity_shop_personal_center_grzl_xgmc_tv_name = 2131427978;
		
		//个人资料
		public static final int activity_shop_personal_center_grzl_xgmm_btn_qr= 2131427985;
		public static final int activity_shop_personal_center_grzl_xgmm_tv_xmm= 2131427984;
		public static final int activity_shop_personal_center_grzl_xgmm_tv_ysmm = 2131427982;
		public static final int activity_shop_personal_center_grzl_xgmm_img_1 = 2131427983;
		public static final int activity_shop_personal_center_grzl_xgmm_img = 2131427981;
		public static final int activity_shop_personal_center_grzl_xgmm_ly = 2131427980;
		
		public static final int activity_shop_personal_center_qhdp_tv4 = 2131428063;
		public static final int activity_shop_personal_center_qhdp_url = 2131428064;
		public static final int activity_shop_personal_center_qhdp_dlzh = 2131428065;
		public static final int activity_shop_personal_center_qhdp_tv8= 2131428066;
		public static final int activity_shop_personal_center_qhdp_xg= 2131428067;
		
		//企业简介
		public static final int activity_shop_personal_center_qyjj_tv_ghs= 2131428070;
		public static final int activity_shop_personal_center_qyjj_tv_ssgs= 2131428069;
		public static final int activity_shop_personal_center_qyjj_tv_zylm= 2131428071;
		public static final int activity_shop_personal_center_qyjj_tv_cjrq= 2131428072;
		public static final int activity_shop_personal_center_qyjj_tv_lxrxm= 2131428073;
		public static final int activity_shop_personal_center_qyjj_tv_qq= 2131428074;
		public static final int activity_shop_personal_center_qyjj_tv_sjdh= 2131428075;
		public static final int activity_shop_personal_center_qyjj_tv_tdjj= 2131428076;
		
		public static final int activity_shop_personal_center_tghb_tv_wdnc = 2131428123;
		public static final int activity_shop_personal_center_tghb_tv_wdnc_xx = 2131428124;
		public static final int activity_shop_personal_center_tghb_tv_tgdx = 2131428125;
		public static final int activity_shop_personal_center_tghb_tv_tgdx_xx= 2131428126;
		public static final int activity_shop_personal_center_tghb_img_ys = 2131428127;
		public static final int activity_shop_personal_center_tghb_tv_btn1= 2131428128;
		public static final int activity_shop_personal_center_tghb_tv_btn2= 2131428129;
		
		public static final int activity_shop_personal_center_img_tgsm = 2131428130;
		public static final int activity_shop_personal_center_tv_tgsm= 2131428131;
		
		//推广查看
		public static final int activity_shop_personal_center_tgck_ly_01= 2131428104;
		public static final int activity_shop_personal_center_tgck_ly_02= 2131428108;
		public static final int activity_shop_personal_center_tgck_tv1= 2131428105;
		public static final int activity_shop_personal_center_tgck_tv2= 2131428106;
		public static final int activity_shop_personal_center_tgck_tv3= 2131428107;
		public static final int activity_shop_personal_center_tgck_tv4= 2131428109;
		public static final int activity_shop_personal_center_tgck_tv5= 2131428110;
		public static final int activity_shop_personal_center_tgck_tv6= 2131428114;
		public static final int activity_shop_personal_center_tgck_tv7= 2131428111;
		public static final int activity_shop_personal_center_tgck_tv8= 2131428112;
		public static final int activity_shop_personal_center_tgck_tv9= 2131428113;
		public static final int activity_shop_personal_center_tgck_tv_degree= 2131428117;
		public static final int activity_shop_personal_center_tgck_img_degree= 2131428115;
		public static final int activity_shop_personal_center_tgck_lv= 2131428118;
		public static final int activity_shop_personal_center_tgck_frmx_lv= 2131428122;
		
		//我的团队
		public static final int activity_shop_personal_center_wdtd_tv_pw = 2131428201;
		public static final int activity_shop_personal_center_wdtd_tv_name = 2131428200;
		public static final int activity_shop_personal_center_wdtd_tv_tdcy = 2131428203;
		
		public static final int activity_shop_personal_center_wdtd_ly_cjz = 2131428204;
		public static final int activity_shop_personal_center_wdtd_tv_cjz = 2131428206;
		public static final int activity_shop_personal_center_wdtd_tv_cjz_name = 2131428207;
		public static final int activity_shop_personal_center_wdtd_img_tx= 2131428199;
		
		public static final int activity_shop_personal_center_wdtd_ly_cysl = 2131428211;
		public static final int activity_shop_personal_center_wdtd_ly_ddsl = 2131428213;
		public static final int activity_shop_personal_center_wdtd_tv_cysl_xx = 2131428212;
		public static final int activity_shop_personal_center_wdtd_tv_ddsl_xx = 2131428214;
		
		public static final int activity_shop_personal_center_wdtd_tv_ljxs = 2131428215;
		public static final int activity_shop_personal_center_wdtd_tv_ljxs_xx = 2131428216;
		
		public static final int activity_shop_personal_center_wdtd_tv_zyxe_xx = 2131428202;
		
		public static final int activity_shop_personal_center_wdtd_ly_zscy = 2131428208;
		public static final int activity_shop_personal_center_wdtd_tv_zscy = 2131428209;
		public static final int activity_shop_personal_center_wdtd_tv_zscy_xj = 2131428210;
		
		public static final int activity_shop_personal_center_wdtd_ly_xjcy = 2131428217;
		public static final int activity_shop_personal_center_wdtd_tv_xjcy = 2131428218;
		public static final int activity_shop_personal_center_wdtd_tv_xjcy_xj = 2131428219;
		
		public static final int activity_shop_personal_center_wdtd_ly_xjsl = 2131428220;
		public static final int activity_shop_personal_center_wdtd_tv_xjsl_xx = 2131428221;
		
		public static final int activity_shop_personal_center_wdtd_ly_xjddsl= 2131428222;
		public static final int activity_shop_personal_center_wdtd_tv_xjddsl_xx= 2131428223;
		
		public static final int activity_shop_personal_center_wdtd_tv_xjljxs = 2131428224;
		public static final int activity_shop_personal_center_wdtd_tv_xjljxs_xx= 2131428225;
		
		
		public static final int activity_shop_personal_center_wdtg_et_lj = 2131428234;
		public static final int activity_shop_personal_center_wdtg_et_sdsmb = 2131428232;
		public static final int activity_shop_personal_center_wdtg_img_tx = 2131428229;
		public static final int activity_shop_personal_center_wdtg_tv_name= 2131428230;
		public static final int activity_shop_personal_center_wdtg_tv_name_xx= 2131428231;
		
		//申请分销
		public static final int activity_shop_personal_center_sqfx_edit_dpmc= 2131428081;
		public static final int activity_shop_personal_center_sqfx_edit_sjh = 2131428082;
		public static final int activity_shop_personal_center_sqfx_edit_xm= 2131428084;
		public static final int activity_shop_personal_center_sqfx_edit_qq= 2131428085;
		public static final int activity_shop_personal_center_sqfx_edit_cb= 2131428086;
		public static final int activity_shop_personal_center_sqfx_tv_fxxy= 2131428087;
		public static final int activity_shop_personal_center_sqfx_edit_fxxy= 2131428089;
		
		public static final int activity_shop_personal_center_tqyj_tv_chh= 2131428171;
		public static final int activity_shop_personal_center_tqyj_tv_fkyh= 2131428170;
		public static final int activity_shop_personal_center_tqyj_ly_yhkxx= 2131428169;
		public static final int activity_shop_personal_center_tqyj_img_clear= 2131428175;
		public static final int activity_shop_personal_center_tqyj_btn_ljtq= 2131428177;
		public static final int activity_shop_personal_center_tqyj_tv_ktqje= 2131428164;
		public static final int activity_shop_personal_center_tqyj_tv_ktqje_xx= 2131428165;
		public static final int activity_shop_personal_center_tqyj_tv_yjze_xx= 2131428167;
		public static final int activity_shop_personal_center_tqyj_tv_yhkh= 2131428172;
		public static final int activity_shop_personal_center_tqyj_tv_ckr= 2131428173;
		public static final int activity_shop_personal_center_tqyj_tv_srtqje= 2131428174;
		public static final int activity_shop_personal_center_tqyj_tv_zd= 2131428176;
		
		//提现账户
		public static final int activity_shop_personal_center_txzh_xzfkyh= 2131428178;
		public static final int activity_shop_personal_center_txzh_khh= 2131428179;
		public static final int activity_shop_personal_center_txzh_yhkh= 2131428180;
		public static final int activity_shop_personal_center_txzh_ckr= 2131428181;
		
		public static final int activity_shop_personal_center_wdfs_ly_jr= 2131428185;
		public static final int activity_shop_personal_center_wdfs_ly_zr= 2131428187;
		public static final int activity_shop_personal_center_wdfs_tv_jr= 2131428186;
		public static final int activity_shop_personal_center_wdfs_tv_zr= 2131428188;
		public static final int activity_shop_personal_center_wdfs_lv_temp= 2131428194;
		public static final int activity_shop_personal_center_tv_wdfs_fszs= 2131428182;
		public static final int activity_shop_personal_center_tv_wdfs_jrxz= 2131428183;
		public static final int activity_shop_personal_center_tv_wdfs_zrxz= 2131428184;
		public static final int activity_shop_personal_center_wdfs_lv= 2131428198;
		
		public static final int activity_shop_personal_center_img_avatar= 2131428091;
		public static final int activity_shop_personal_center_hydj_ly_all= 2131428508;
		public static final int activity_shop_personal_center_hydj_tv_sxjf= 2131428509;
		public static final int activity_shop_personal_center_hydj_img_jp= 2131428510;
		public static final int activity_shop_personal_center_hydj_tv_dh= 2131428511;
		
		public static final int activity_shop_personal_center_hydj_ly_tphy= 2131428512;
		public static final int activity_shop_personal_center_hydj_tv_tphy= 2131428513;
		
		public static final int activity_shop_personal_center_hydj_img_zhe= 2131428516;
		public static final int activity_shop_personal_center_hydj_ly_zhe= 2131428515;
		public static final int activity_shop_personal_center_hydj_tv_zhe= 2131428517;
		
		public static final int activity_shop_personal_center_hydj_tv_sysj= 2131428514;
		public static final int activity_shop_personal_center_yjtj_ly_jr= 2131428254;
		public static final int activity_shop_personal_center_yjtj_tv_djsyj= 2131428253;
		public static final int activity_shop_personal_center_yjtj_ly_zr= 2131428256;
		public static final int activity_shop_personal_center_yjtj_tv_zr= 2131428257;
		public static final int activity_shop_personal_center_yjtj_ly_bz= 2131428258;
		public static final int activity_shop_personal_center_yjtj_tv_bz= 2131428259;
		
		
		public static final int activity_shop_personal_center_yjtj_ly_by= 2131428260;
		public static final int activity_shop_personal_center_yjtj_tv_by= 2131428261;
		
		
		public static final int activity_shop_personal_center_yjtj_tv_ckxq= 2131428262;
		
		
		public static final int adapter_all_oeder_item_img= 2131428312;
		public static final int adapter_all_oeder_item_name= 2131428313;
		public static final int adapter_all_oeder_item_type= 2131428314;
		public static final int adapter_all_oeder_item_price= 2131428315;
		public static final int adapter_all_oeder_item_num= 2131428316;
		
		public static final int adapter_all_order_item_weiquan= 2131428318;
		public static final int adapter_all_order_item_chakanweiquan= 2131428317;
		public static final int adapter_all_order_item_tuihuo= 2131428320;
		public static final int adapter_all_order_item_chakantuihuo= 2131428319;
		
		
		public static final int adapter_all_order_orderNum= 2131428321;
		public static final int adapter_all_order_cancle= 2131428322;
		public static final int adapter_all_order_list= 2131428323;
		public static final int activity_shop_personal_center_ly_fss= 2131428189;
		
		public static final int activity_shop_personal_center_ly_sj= 2131428192;
		public static final int adapter_all_order_pl_img_tp= 2131427411;
		public static final int adapter_all_order_pl_tv_pjzt= 2131427412;
		
		public static final int adapter_all_order_pl_rdg_all= 2131427415;
		public static final int activity_shop_personal_center_tdpm_tab_lin= 2131428098;
		public static final int activity_shop_personal_center_tdpm_lv= 2131428099;
		public static final int activity_shop_personal_center_tdpm_tab= 2131428103;
		
		public static final int activity_shop_personal_center_yjmx_tab_lin= 2131428239;
		public static final int activity_shop_personal_center_yjmx_lv= 2131428243;
		public static final int activity_shop_personal_center_yjmx_tv_sszdpm= 2131428245;
		public static final int activity_shop_personal_center_yjmx_img_sszdpm= 2131428244;
		public static final int activity_shop_personal_center_yjmx_tab= 2131428249;
		public static final int activity_shop_personal_center_yjmx_tv_wztdzdpm= 2131428247;
		
		public static final int activity_shop_personal_center_yjmx_img_wztdzdpm= 2131428246;
		public static final int activity_shop_personal_center_tdpm_tv_sszdpm= 2131428100;
		public static final int activity_shop_personal_center_tdpm_tv_wztdzdpm= 2131428101;
		public static final int activity_shop_personal_center_yjtj_tv_bdyjye= 2131428251;
		
		public static final int activity_shop_search_title = 2131428264;
		
		public static final int activity_shop_search_shopCard= 2131428272;
		public static final int activity_shop_qdzx_layout_qd= 2131428045;
		
		
		public static final int activity_shop_qdzx_tv_qd= 2131428046;
		
		public static final int activity_shop_search_list= 2131428270;
		
		public static final int activity_shop_personal_center_viewPage_cursor= 2131427896;
		
		public static final int activity_shop_personal_center_jfdj_lv= 2131428020;
		public static final int activity_shop_personal_center_menu_store_lv= 2131428026;
		public static final int activity_shop_personal_center_menu_user_lv= 2131428037;
		public static final int activity_shop_personal_center_tab= 2131428090;
		public static final int activity_shop_personal_center_tdpm_viewPage_cursor= 2131428102;
		public static final int activity_shop_personal_center_yfh= 2131428031;
		public static final int activity_shop_personal_center_ywc= 2131428033;
		public static final int activity_shop_personal_center_yjmx_viewPage_cursor= 2131428248;
		public static final int activity_shop_personal_center_yjtj_img_bdyjye= 2131428250;
		public static final int activity_shop_personal_center_yjtj_tv_jr= 2131428255;
		public static final int activity_shop_personal_center_yjtj_tv_sqtx= 2131428252;
		public static final int activity_shop_qdzx_rw= 2131428058;
		
		public static final int activity_shop_personal_center_thwq_lv= 2131428133;
		public static final int activity_shop_personal_center_thwq_tab= 2131428137;
		public static final int activity_shop_personal_center_thwq_tab_lin= 2131428132;
		public static final int activity_shop_personal_center_thwq_tv_sszdpm= 2131428134;
		public static final int activity_shop_personal_center_thwq_tv_wztdzdpm= 2131428135;
		public static final int activity_shop_personal_center_thwq_viewPage_cursor= 2131428136;
		public static final int activity_shop_personal_center_thwq_xx_img_ddmjfh= 2131428138;
		public static final int activity_shop_personal_center_thwq_xx_img_mjly= 2131428147;
		public static final int activity_shop_personal_center_thwq_xx_img_sptp= 2131428159;
		public static final int activity_shop_personal_center_thwq_xx_img_tp= 2131428146;
		public static final int activity_shop_personal_center_thwq_xx_tv_cc= 2131428161;
		public static final int activity_shop_personal_center_thwq_xx_tv_ddh= 2131428140;
		public static final int activity_shop_personal_center_thwq_xx_tv_ddly= 2131428143;
		public static final int activity_shop_personal_center_thwq_xx_tv_ddmjfh= 2131428139;
		public static final int activity_shop_personal_center_thwq_xx_tv_ghs= 2131428142;
		public static final int activity_shop_personal_center_thwq_xx_tv_mjly= 2131428148;
		public static final int activity_shop_personal_center_thwq_xx_tv_mjly_xx= 2131428151;
		public static final int activity_shop_personal_center_thwq_xx_tv_sl= 2131428162;
		public static final int activity_shop_personal_center_thwq_xx_tv_sl_xx= 2131428163;
		public static final int activity_shop_personal_center_thwq_xx_tv_spmc= 2131428160;
		public static final int activity_shop_personal_center_thwq_xx_tv_tp= 2131428145;
		public static final int activity_shop_personal_center_thwq_xx_tv_xdsj= 2131428141;
		
		public static final int activity_shopping_card2_bottom= 2131428280;
		public static final int activity_shopping_card2_bottom_check= 2131428281;
		public static final int activity_shopping_card2_bottom_submitOrDel= 2131428283;
		public static final int activity_shopping_card2_dpmc= 2131429172;
		public static final int activity_shopping_card2_edit= 2131429173;
		public static final int activity_shopping_card2_listView= 2131429174;
		public static final int activity_shopping_card2_totalPrice= 2131428282;
		public static final int activity_shopping_card_bottom= 2131429165;
		public static final int activity_shopping_card_bottom_check= 2131429166;
		public static final int activity_shopping_card_bottom_submitOrDel= 2131429168;
		public static final int activity_shopping_card_dpmc= 2131429162;
		public static final int activity_shopping_card_edit= 2131429163;
		public static final int activity_shopping_card_listView= 2131429164;
		public static final int activity_shopping_card_totalPrice= 2131429167;
		public static final int activity_shopping_cart2_view= 2131428278;
		public static final int activity_shopping_cart_view= 2131428277;
		
		public static final int activity_slide_menu_lv_left= 2131428284;
		public static final int activity_slide_menu_lv_right= 2131428285;
		public static final int activity_slide_menu_shopCard= 2131428288;
		public static final int activity_slide_menu_title_layout= 2131428286;
		public static final int activity_slide_menu_title_layout_catalog= 2131428287;
		
		public static final int activity_special_navigation_flip_img= 2131428293;
		public static final int activity_special_navigation_flip_ll= 2131428292;
		public static final int activity_special_navigation_flip_pop= 2131428289;
		public static final int activity_special_navigation_flip_tv= 2131428291;
		public static final int activity_special_navigation_indicator= 2131428290;
		public static final int activity_special_navigation_viewPager= 2131428294;
		
		public static final int activity_switch_address_add= 2131428304;
		public static final int activity_switch_address_list= 2131428303;
		
		public static final int activity_webview_title= 2131428306;
		public static final int activity_webview_wv= 2131428305;
		public static final int activity_webview_wv_tail= 2131428307;
		
		public static final int adapter_aert_dialog_address_text= 2131428308;
		public static final int adapter_alert_dialog_list_item_text= 2131428311;
		public static final int adapter_alert_dialog_text= 2131428309;
		public static final int adapter_alert_dialog_title= 2131428310;
		
		public static final int adapter_all_order_1= 2131428326;
		public static final int adapter_all_order_2= 2131428327;
		public static final int adapter_all_order_allPrice= 2131428325;
		public static final int adapter_all_order_payMoney= 2131428328;
		public static final int adapter_all_order_zongjia= 2131428324;
		
		public static final int adapter_all_order_pl_cb_1= 2131427419;
		public static final int adapter_all_order_pl_cb_2= 2131427420;
		public static final int adapter_all_order_pl_cb_3= 2131427421;
		public static final int adapter_all_order_pl_cb_4= 2131427422;
		public static final int adapter_all_order_pl_et_pl= 2131427423;
		public static final int adapter_all_order_pl_img_1= 2131427424;
		public static final int adapter_all_order_pl_img_2= 2131427425;
		public static final int adapter_all_order_pl_img_3= 2131427426;
		public static final int adapter_all_order_pl_img_4= 2131427427;
		public static final int adapter_all_order_pl_img_5= 2131427428;
		public static final int adapter_all_order_pl_img_sptp= 2131427430;
		public static final int adapter_all_order_pl_rdg_1= 2131427416;
		public static final int adapter_all_order_pl_rdg_2= 2131427417;
		public static final int adapter_all_order_pl_rdg_3= 2131427418;
		public static final int adapter_all_order_pl_tv_pjnr= 2131427432;
		public static final int adapter_all_order_pl_tv_pjsj= 2131427431;
		
		public static final int adapter_all_order_ypl_img_1= 2131427434;
		public static final int adapter_all_order_ypl_img_2= 2131427435;
		public static final int adapter_all_order_ypl_img_3= 2131427436;
		public static final int adapter_all_order_ypl_img_4= 2131427437;
		public static final int adapter_all_order_ypl_img_5= 2131427438;
		public static final int adapter_all_order_ypl_tv_img= 2131427433;
		
		public static final int adapter_grounp_buying_list_date= 2131428335;
		public static final int adapter_grounp_buying_list_img= 2131428331;

	}

}
