/*
 * Loads one group-buying offer by the TUAN_ID extra and shows it: a product header, a grid of
 * offer options, and a two-tab pager. The pager's first page is an HTML WebView and its second is
 * a plain TextView, with a cursor image that slides under the two tab labels. initData reads the
 * id, places the cursor and fires a GET request. A parsed reply is stored in groupBuyingDetailsVo
 * and rendered by setData, which also fills startTime and endTime. A grid tap opens
 * AlertDialogOpenGroup, and either dialog choice starts OpenGroupBuyingActivity with that shared
 * state. An err_code of 30001 with err_dom 2 opens ShopDetailsActivity instead.
 */
package com.brarenix.axt.activity;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.base.BABaseActivity;
import com.brarenix.axt.adapter.GroupBuyingDetailsCardAdapter;
import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.entity.GroupBuyingDetailsVo;
import com.brarenix.axt.utils.ListviewHelper;
import com.brarenix.axt.utils.alert.AlertDialogOpenGroup;
import com.brarenix.axt.utils.service.APPRestClient;
import com.brarenix.axt.utils.service.ResultManager;
import com.brarenix.axt.utils.universalimageloader.core.ImageLoader;
import com.brarenix.axt.utils.viewpage.MyViewPager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GroupBuyingDetailsActivity extends BABaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private View webview_title_topView;
    private LinearLayout webview_title_leftLin;
    private TextView webview_title_text;

    private ImageView activity_group_buying_details_pic;
    private TextView activity_group_buying_details_name;
    private TextView activity_group_buying_details_price;
    private TextView activity_group_buying_details_how;
    private GridView activity_group_buying_details_gridView;

    private TextView view_group_buying_details_details_rexplain_details;
    private TextView view_group_buying_details_details_rexplain_rexplain;
    private ImageView view_group_buying_details_details_rexplain_cursor;
    private MyViewPager view_group_buying_details_details_rexplain_viewPage;

    private TextView activity_group_buying_details_startDate;
    private TextView activity_group_buying_details_endDate;

    /**
     * Dates formatted as yyyy-MM-dd by setData. They stay null until a reply is rendered and are
     * forwarded as START_TIME and END_TIME.
     */
    private String startTime, endTime;

    private View detailsView, rexplainView;
    private WebView view_webview_wv;
    private TextView view_textview_text;
    private List<View> viewPageListViews;
    /**
     * Read from the TUAN_ID intent extra in initData and concatenated into the request URL as it
     * is.
     */
    private String tuanId = "";
    /**
     * Null until a reply parses. onItemClick reads it, and the grid only gets an adapter in
     * setData after this is set.
     */
    private GroupBuyingDetailsVo groupBuyingDetailsVo;


    @Override
    protected int getContentLayout() {
        return R.layout.activity_group_buying_details;
    }

    @Override
    protected void initGui() {
        webview_title_topView = findViewById(R.id.webview_title_topView);
        setTransparent(webview_title_topView);
        webview_title_leftLin = (LinearLayout) findViewById(R.id.webview_title_leftLin);
        webview_title_text = (TextView) findViewById(R.id.webview_title_text);

        activity_group_buying_details_pic = (ImageView) findViewById(R.id.activity_group_buying_details_pic);
        activity_group_buying_details_name = (TextView) findViewById(R.id.activity_group_buying_details_name);
        activity_group_buying_details_price = (TextView) findViewById(R.id.activity_group_buying_details_price);
        activity_group_buying_details_how = (TextView) findViewById(R.id.activity_group_buying_details_how);
        activity_group_buying_details_gridView = (GridView) findViewById(R.id.activity_group_buying_details_gridView);

        view_group_buying_details_details_rexplain_details = (TextView) findViewById(R.id.view_group_buying_details_details_rexplain_details);
        view_group_buying_details_details_rexplain_rexplain = (TextView) findViewById(R.id.view_group_buying_details_details_rexplain_rexplain);
        view_group_buying_details_details_rexplain_cursor = (ImageView) findViewById(R.id.view_group_buying_details_details_rexplain_cursor);
        view_group_buying_details_details_rexplain_viewPage = (MyViewPager) findViewById(R.id.view_group_buying_details_details_rexplain_viewPage);

        activity_group_buying_details_startDate = (TextView) findViewById(R.id.activity_group_buying_details_startDate);
        activity_group_buying_details_endDate = (TextView) findViewById(R.id.activity_group_buying_details_endDate);

        // Both pages are inflated once with no parent and handed to MyPagerAdapter, which adds and
        // removes these same instances rather than recreating them.
        detailsView = LayoutInflater.from(activity).inflate(R.layout.view_webview, null);
        rexplainView = LayoutInflater.from(activity).inflate(R.layout.view_textview, null);

        view_webview_wv = (WebView) detailsView.findViewById(R.id.view_webview_wv);

        view_textview_text = (TextView) rexplainView.findViewById(R.id.view_textview_text);

        viewPageListViews = new ArrayList<>();
        viewPageListViews.add(detailsView);
        viewPageListViews.add(rexplainView);
        view_group_buying_details_details_rexplain_viewPage.setAdapter(new MyPagerAdapter(viewPageListViews));

        // Page 0 is the HTML details page. setData fills both pages later, whichever one is
        // showing.
        view_group_buying_details_details_rexplain_viewPage.setCurrentItem(0);
        view_group_buying_details_details_rexplain_viewPage.setOnPageChangeListener(new MyOnPageChangeListener());
        // The true argument asks ViewPager to draw pages in reverse order, so the page on the left
        // is drawn over the one fading in on the right.
        view_group_buying_details_details_rexplain_viewPage
                .setPageTransformer(true, new DepthPageTransformer());


    }

    @Override
    protected void initAction() {
        webview_title_leftLin.setOnClickListener(this);
        activity_group_buying_details_gridView.setOnItemClickListener(this);
        // Indexes 0 and 1 match the positions in viewPageListViews. Selecting a page this way
        // fires MyOnPageChangeListener, which recolours the tabs and moves the cursor.
        view_group_buying_details_details_rexplain_details.setOnClickListener(new MyOnClickListener(0));
        view_group_buying_details_details_rexplain_rexplain.setOnClickListener(new MyOnClickListener(1));

    }

    @Override
    protected void initData() {
        tuanId = getIntent().getStringExtra("TUAN_ID");
        webview_title_text.setText(getResString(R.string.title_tuangou));
        // This must run before the first page change, because onPageSelected animates from offset.
        InitImageView();
        getGroupBuyingDetailsInterface();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.webview_title_leftLin:
                // 返回键
                onBackPressed();
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // Position 0 shows entry 0's price twice. Any other position shows entry 1's price on top
        // and the tapped entry's price below. For example, position 3 gives top = list[1].price
        // and bottom = list[3].price, while position 1 gives list[1] for both. A list with only
        // one entry fails here for any position other than 0.
        String topStr, bottomStr;
        if (position == 0) {
            topStr = groupBuyingDetailsVo.getTuan_config_list().get(position).getPrice();
            bottomStr = groupBuyingDetailsVo.getTuan_config_list().get(position).getPrice();
        } else {
            topStr = groupBuyingDetailsVo.getTuan_config_list().get(1).getPrice();
            bottomStr = groupBuyingDetailsVo.getTuan_config_list().get(position).getPrice();
        }

        final AlertDialogOpenGroup mDialog = new AlertDialogOpenGroup(this, R.style.MyDialogForBlack,
                topStr, bottomStr);
        // Both choices dismiss the dialog and send the same extras to OpenGroupBuyingActivity.
        // They differ only in TYPE, which is 0 for Popularity and 1 for Optimal. The two prices
        // come from the dialog callback, not from topStr and bottomStr.
        mDialog.setOnResultListener(new AlertDialogOpenGroup.OnResultListener() {

            @Override
            public void Cancel() {
                mDialog.dismiss();
            }

            @Override
            public void Popularity(String renyuanPrice, String zuiyouPrice) {
                mDialog.dismiss();

                Intent intent = new Intent(GroupBuyingDetailsActivity.this, OpenGroupBuyingActivity.class);
                intent.putExtra("TYPE", 0);
                intent.putExtra("RENYUAN_PRICE", renyuanPrice);
                intent.putExtra("ZUIYOU_PRICE", zuiyouPrice);
                // position is the grid index, and the same index picks ITEM_ID from the config
                // list.
                intent.putExtra("CURRENT_POSITION", position);
                intent.putExtra("START_TIME", startTime);
                intent.putExtra("END_TIME", endTime);
                intent.putExtra("TUAN_ID", groupBuyingDetailsVo.getTuan().getTuan_id());
                intent.putExtra("ITEM_ID", groupBuyingDetailsVo.getTuan_config_list().get(position).getItem_id());
                intent.putExtra("PRODUCT_INFO", groupBuyingDetailsVo.getProduct().getInfo());
                intent.putExtra("TUAN_INFO", groupBuyingDetailsVo.getTuan().getInfo());
                // The cast selects the Serializable overload of putExtra. It throws
                // ClassCastException at run time if the list's class is not Serializable.
                intent.putExtra("TUAN_CONFIG_LIST", (Serializable) groupBuyingDetailsVo.getTuan_config_list());
                startActivity(intent);
            }

            @Override
            public void Optimal(String renyuanPrice, String zuiyouPrice) {
                mDialog.dismiss();
                Intent intent = new Intent(GroupBuyingDetailsActivity.this, OpenGroupBuyingActivity.class);
                intent.putExtra("TYPE", 1);
                intent.putExtra("RENYUAN_PRICE", renyuanPrice);
                intent.putExtra("ZUIYOU_PRICE", zuiyouPrice);
                intent.putExtra("CURRENT_POSITION", position);
                intent.putExtra("START_TIME", startTime);
                intent.putExtra("END_TIME", endTime);
                intent.putExtra("TUAN_ID", groupBuyingDetailsVo.getTuan().getTuan_id());
                intent.putExtra("ITEM_ID", groupBuyingDetailsVo.getTuan_config_list().get(position).getItem_id());
                intent.putExtra("PRODUCT_INFO", groupBuyingDetailsVo.getProduct().getInfo());
                intent.putExtra("TUAN_INFO", groupBuyingDetailsVo.getTuan().getInfo());
                intent.putExtra("TUAN_CONFIG_LIST", (Serializable) groupBuyingDetailsVo.getTuan_config_list());
                startActivity(intent);
            }
        });
        // Window animations are set before show() so they also apply to the dialog's entrance.
        mDialog.getWindow().setWindowAnimations(R.style.MyDialogEnterOrExitStyle);
        mDialog.show();
    }

    /*****************************
     * 获取团购详情
     ******************************/
    public void getGroupBuyingDetailsInterface() {
        // tuanId and Constant.openid are appended with '&' onto the base URL as they are, without
        // URL encoding.
        String url = ServiceUrlManager.GROUP_BUYING_DETAILS + "&tuan_id=" + tuanId + "&openid=" + Constant.openid;
        // 访问接口所调的方法，以什么方式提交数据，获取到数据后需要处理数据的方法等缺一不可
        APPRestClient client = new APPRestClient();
        // onStart shows the progress dialog. Both onSuccess and onFailure hide it, so each request
        // pairs one show with one hide.
        client.getHttpClient().send(HttpRequest.HttpMethod.GET, url, new RequestParams(),
                new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // The reply must be a JSON object carrying err_code. Code 30001 means
                        // redirect: err_dom "2" opens ShopDetailsActivity with err_msg as SHOP_ID,
                        // and err_dom "1" does nothing. With 30001, setData is not called and the
                        // page keeps its previous content.
                        JsonObject jsonObject = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                        //30001 店铺首页
                        if (jsonObject.get("err_code").getAsString().equals("30001")) {
                            if (jsonObject.get("err_dom").getAsString().equals("2")) {
                                Intent intent = new Intent(activity, ShopDetailsActivity.class);
                                intent.putExtra("SHOP_ID", jsonObject.get("err_msg").getAsString());
                                startActivity(intent);

                            } else if (jsonObject.get("err_dom").getAsString().equals("1")) {


                            }
                        } else {
                            ResultManager<GroupBuyingDetailsVo> manager = new ResultManager<>();
                            List<GroupBuyingDetailsVo> groupBuyingDetailsVoList = manager.resolveEntity(GroupBuyingDetailsVo.class, responseInfo.result, "团购详情");
                            // Only the first parsed entry is used. If nothing parsed, the page
                            // keeps what it shows.
                            if (groupBuyingDetailsVoList != null && !groupBuyingDetailsVoList.isEmpty()
                                    && groupBuyingDetailsVoList.get(0) != null) {
                                // Only the first entry is kept. setData then reads its product,
                                // tuan and tuan_config_list parts.
                                groupBuyingDetailsVo = groupBuyingDetailsVoList.get(0);
                                setData();
                            }
                        }
                        hideProgressDialog();
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        hideProgressDialog();
                    }
                });

    }


    /*****************************
     * 设置页面数据
     ****************************/
    private void setData() {
        // ImageLoader fetches the image asynchronously, so the view can fill after setData
        // returns.
        ImageLoader.getInstance().displayImage(groupBuyingDetailsVo.getProduct().getImage(), activity_group_buying_details_pic);
        activity_group_buying_details_name.setText(groupBuyingDetailsVo.getProduct().getName());
        activity_group_buying_details_price.setText("市场价：¥" + groupBuyingDetailsVo.getProduct().getPrice());
        activity_group_buying_details_how.setText("已售：" + groupBuyingDetailsVo.getProduct().getSales() + "件");
        // The adapter and onItemClick share the same tuan_config_list, so a grid position is also
        // an index into that list.
        GroupBuyingDetailsCardAdapter adapter = new GroupBuyingDetailsCardAdapter(GroupBuyingDetailsActivity.this, groupBuyingDetailsVo.getTuan_config_list());
        activity_group_buying_details_gridView.setAdapter(adapter);

        // Resizes the GridView's height from its children, which needs the adapter set on the line
        // before.
        ListviewHelper.setGridViewHeightBasedOnChildren(activity_group_buying_details_gridView);

        // The encoding argument is null because the charset is already given in the MIME type.
        view_webview_wv.loadData(groupBuyingDetailsVo.getProduct().getInfo(), "text/html; charset=UTF-8", null);
        view_textview_text.setText(groupBuyingDetailsVo.getTuan().getInfo());

        // The start and end times are Unix seconds as strings; timeStampDate converts them to
        // dates.
        startTime = timeStampDate(groupBuyingDetailsVo.getTuan().getStart_time(), "yyyy-MM-dd");
        endTime = timeStampDate(groupBuyingDetailsVo.getTuan().getEnd_time(), "yyyy-MM-dd");
        activity_group_buying_details_startDate.setText(startTime);
        activity_group_buying_details_endDate.setText(endTime);
    }


    /**
     * Half the screen width in pixels, set by InitImageView.
     */
    private int offset = 0;// 动画图片偏移量
    /**
     * Last selected pager page. onPageSelected reads it to pick the animation direction, then
     * overwrites it.
     */
    private int currIndex = 0;// 当前页卡编号

    /*****************************
     * 初始化动画
     *****************************/
    private void InitImageView() {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;// 获取分辨率宽度
        // For example, a 1080 px wide screen gives offset = 540, and the cursor image is shifted
        // 540 px right inside its view.
        offset = screenW / 2;// 计算偏移量
        Matrix matrix = new Matrix();
        matrix.postTranslate(offset, 0);
        view_group_buying_details_details_rexplain_cursor.setImageMatrix(matrix);// 设置动画初始位置
    }

    public class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            view_group_buying_details_details_rexplain_viewPage.setCurrentItem(index);
        }
    }

    /*****************************
     * 页卡切换监听
     *****************************/
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Copied from offset when this listener is built in initGui. It keeps that value even if
         * InitImageView changes offset later.
         */
        int one = offset;// 页卡1 -> 页卡2 偏移量
        int two = one * 2;// 页卡1 -> 页卡3 偏移量

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            Animation animation = null;
            // The selected tab label turns blue and the other turns black_666. The cursor animates
            // only when the previous page differs, from offset to one for page 0 and from one to
            // offset for page 1.
            switch (arg0) {
                case 0:
                    view_group_buying_details_details_rexplain_details.setTextColor(getResources().getColor(R.color.blue));
                    view_group_buying_details_details_rexplain_rexplain.setTextColor(getResources().getColor(R.color.black_666));
                    if (currIndex == 1) {
                        animation = new TranslateAnimation(offset, one, 0, 0);
                    }
                    break;
                case 1:
                    view_group_buying_details_details_rexplain_details.setTextColor(getResources().getColor(R.color.black_666));
                    view_group_buying_details_details_rexplain_rexplain.setTextColor(getResources().getColor(R.color.blue));
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(one, offset, 0, 0);
                    }
                    break;
                default:
                    break;
            }
            // Updated before the animation starts, so the next selection compares against this
            // page.
            currIndex = arg0;
            if (animation != null) {
                // A TranslateAnimation does not move the view itself. fillAfter keeps the cursor
                // drawn at its end position once the 300 ms animation finishes.
                animation.setFillAfter(true);
                animation.setDuration(300);
                view_group_buying_details_details_rexplain_cursor.startAnimation(animation);
            }
        }
    }


    /*******************************************
     * view页卡适配器
     *******************************************/
    public class MyPagerAdapter extends PagerAdapter {

        public List<View> mListViews;

        public MyPagerAdapter(List<View> mListViews) {
            this.mListViews = mListViews;
        }

        /**
         * Uses the View-container overloads. The page view itself is the key object, so
         * destroyItem removes it by list position and isViewFromObject compares by identity.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((MyViewPager) container).removeView(mListViews.get(position));
        }

        @Override
        public void finishUpdate(View container) {

        }

        @Override
        public int getCount() {
            return mListViews.size();
        }

        /**
         * The stored view is inserted at child index 0 and returned as its own key for
         * isViewFromObject.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((MyViewPager) container).addView(mListViews.get(position), 0);
            return mListViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {

        }

        @Override
        public Parcelable saveState() {
            // Returning null means the pager saves no adapter state across configuration changes.
            return null;
        }

        @Override
        public void startUpdate(View container) {

        }
    }

    public class DepthPageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.75f;

        /**
         * position is the page's offset from the centred page in page widths: 0 is centred, -1 is
         * one page left and 1 is one page right.
         */
        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();

            // Pages more than one width away on either side are hidden with alpha 0.
            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setAlpha(0);

            } else if (position <= 0) { // [-1,0]
                // Use the default slide transition when moving to the left page
                view.setAlpha(1);
                // Resets every property, because a view that was faded or shrunk on the right can
                // later come back on the left.
                view.setTranslationX(0);
                view.setScaleX(1);
                view.setScaleY(1);

            } else if (position <= 1) { // (0,1]
                // Fade the page out.
                view.setAlpha(1 - position);

                // Counteract the default slide transition
                view.setTranslationX(pageWidth * -position);

                // Scale the page down (between MIN_SCALE and 1)
                float scaleFactor = MIN_SCALE
                        + (1 - MIN_SCALE) * (1 - Math.abs(position));
                // Example: at position 0.5, alpha = 0.5, translationX = -0.5 × width, which holds
                // the page in place, and scale = 0.75 + 0.25 × 0.5 = 0.875.
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);

            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setAlpha(0);
            }
        }
    }

    public String timeStampDate(String timestampString, String formats) {
        // The input must be decimal seconds. A null or non-numeric string throws
        // NumberFormatException. The value is scaled to milliseconds, so 86400 becomes 86,400,000
        // ms, which prints as 1970-01-02 in UTC. The output uses the default time zone and locale.
        Long timestamp = Long.parseLong(timestampString) * 1000;
        String date = new SimpleDateFormat(formats).format(new Date(timestamp));
        return date;
    }
}
