/*
 * Shows the group-buying home screen for one store. initData picks the store id, from the STORE_ID
 * intent extra or from an id returned by the server, and getGroupBuyingInterface posts it to
 * GROUP_BUYING_MAIN. A redirect reply either opens ShopDetailsActivity or re-runs initData with a
 * new store id. A normal reply is parsed into a GroupBuyingVo, and setData turns its product group
 * list into tab titles and pager pages. A flip control swaps the scrolling tab strip for a
 * PopClassfySelect popup, which reports the chosen page back through navigationHandler. Fragments
 * are cached per position in mCacheFragments, and group ids are also written to the static
 * FragmentClassify.urlList.
 */
package com.brarenix.axt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.base.BABaseActivity;
import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.entity.GroupBuyingProductGroupListVo;
import com.brarenix.axt.entity.GroupBuyingVo;
import com.brarenix.axt.fragment.base.BackHandledInterface;
import com.brarenix.axt.fragment.base.BaseFragment;
import com.brarenix.axt.utils.Logs;
import com.brarenix.axt.utils.ToastTools;
import com.brarenix.axt.utils.service.APPRestClient;
import com.brarenix.axt.utils.service.ResultManager;
import com.brarenix.axt.utils.view.FragmentClassify;
import com.brarenix.axt.utils.view.FragmentForGroupBuying;
import com.brarenix.axt.utils.view.PopClassfySelect;
import com.brarenix.axt.utils.view.ScrollIndicatorView;
import com.brarenix.axt.utils.view.indicator.IndicatorViewPager;
import com.brarenix.axt.utils.view.indicator.slidebar.ColorBar;
import com.brarenix.axt.utils.view.indicator.transition.OnTransitionTextListener;
import com.brarenix.axt.utils.viewpage.MyViewPager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupBuyingActivity extends BABaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener ,
		BackHandledInterface {

	/**
	 * Sent as store_id on each request; it stays empty until initData assigns it.
	 */
	private String storeId = "";
	/**
	 * Sent as group_id, but nothing in this class reassigns it after this initializer.
	 */
	private String groupId = "";
	/**
	 * Filled from err_msg when a redirect reply has err_dom "1", then used by initData in place of
	 * the intent extra.
	 */
	private String otherStoreId;
	/**
	 * Becomes "1" only in that redirect branch, which sends every later initData call down the
	 * otherStoreId path.
	 */
	private String dom;

	private LinearLayout webview_title_leftLin;
	private TextView webview_title_text;
	private View webview_title_topView;

	private MyViewPager shop_details_special_navigation_viewPager;
	private IndicatorViewPager indicatorViewPager;
	private MypageAdapter shop_details_special_navigation_adapter;
	private ScrollIndicatorView shop_details_special_navigation_indicator;
	private LinearLayout shop_details_special_navigation_flip_ll;
	private ImageView shop_details_special_navigation_flip_img;
	private LinearLayout shop_details_special_navigation_flip_pop;
	private TextView shop_details_special_navigation_flip_tv;

	/**
	 * Tab titles in product-group order; index i matches page i and FragmentClassify.urlList entry
	 * i.
	 */
	private List<String> tabNameList;

	/**
	 * Built anew each time the flip control opens, so it is null until the first open.
	 */
	private PopClassfySelect pcfsSelect;
	/**
	 * True while the popup is showing. The flip listener toggles it, and the handler clears it
	 * when a page is picked.
	 */
	private boolean shop_details_special_navigation_flip_img_open = false;
	/**
	 * Within this class, the handler is handed only to PopClassfySelect. Message what 1 carries
	 * the picked page index as msg.obj, and the handler then restores the closed state the flip
	 * listener would set.
	 */
	private Handler navigationHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				shop_details_special_navigation_flip_img_open = false;
				// The index arrives as text, so an obj of "2" moves the pager to the third page. A
				// non-numeric value would make parseInt throw.
				shop_details_special_navigation_viewPager.setCurrentItem(Integer
						.parseInt(msg.obj.toString()));
				shop_details_special_navigation_flip_img
						.setImageResource(R.drawable.arrow_up);
				shop_details_special_navigation_indicator.setVisibility(View.VISIBLE);
				shop_details_special_navigation_flip_tv
						.setVisibility(View.GONE);
				// Used without a null check, because the popup that sends this message was
				// assigned to pcfsSelect when it was built.
				pcfsSelect.dismiss();
				break;
			}
		}
	};

	private GroupBuyingVo groupBuyingVo;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_group_buying;
    }

    @Override
    protected void initGui() {
        // Every view used by initData and setData is bound here, so this must run before either of
        // them touches the widgets.
        webview_title_topView = findViewById(R.id.webview_title_topView);
        setTransparent(webview_title_topView);
        webview_title_leftLin = (LinearLayout) findViewById(R.id.webview_title_leftLin);
        webview_title_text = (TextView) findViewById(R.id.webview_title_text);

        shop_details_special_navigation_viewPager = (MyViewPager) findViewById(R.id.activity_group_buying_viewPager);
        shop_details_special_navigation_indicator = (ScrollIndicatorView) findViewById(R.id.shop_details_special_navigation_indicator);
        shop_details_special_navigation_flip_ll = (LinearLayout) findViewById(R.id.shop_details_special_navigation_flip_ll);
        shop_details_special_navigation_flip_img = (ImageView) findViewById(R.id.shop_details_special_navigation_flip_img);
        shop_details_special_navigation_flip_tv = (TextView) findViewById(R.id.shop_details_special_navigation_flip_tv);
        shop_details_special_navigation_flip_pop = (LinearLayout) findViewById(R.id.shop_details_special_navigation_flip_pop);
    }

    @Override
    protected void initAction() {
        webview_title_leftLin.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // On the first run dom is null, so the store id comes from the STORE_ID extra. After an
        // err_dom "1" redirect, the id returned by the server is used instead. Each call sends a
        // new request.
        if ("1".equals(dom)) {
            storeId = otherStoreId;
        } else {
            storeId = getIntent().getStringExtra("STORE_ID");
        }
        // The title is set before the request, so it shows even if loading fails.
        webview_title_text.setText(getResString(R.string.title_tuangoushouye));
        getGroupBuyingInterface();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.webview_title_leftLin) {
            onBackPressed();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
    }

    /**
     * Runs only after a successful parse, with groupBuyingVo set. It rebuilds the tab and id lists
     * and attaches a new adapter each time it is called.
     */
    private void setData() {
        tabNameList = new ArrayList<String>();
        // A static list shared with FragmentClassify. It is replaced here, not appended to, so it
        // always mirrors the latest group list.
        FragmentClassify.urlList = new ArrayList<String>();
        // An empty product group list yields zero tabs and zero pages.
        for (int i = 0; i < groupBuyingVo.getProduct_group_list().size(); i++) {
            tabNameList.add(((GroupBuyingProductGroupListVo) groupBuyingVo.getProduct_group_list().get(i))
                    .getGroup_name());
            FragmentClassify.urlList.add(((GroupBuyingProductGroupListVo) groupBuyingVo.getProduct_group_list()
                    .get(i)).getGroup_id());
        }

        ViewUtils.inject(this);
        // The indicator bar is drawn in opaque red (ARGB 0xFFFF0000).
        shop_details_special_navigation_indicator.setScrollBar(new ColorBar(
                GroupBuyingActivity.this, 0xFFFF0000, 5));

        float unSelectSize = 14;
        // Selected tabs grow by 10 percent, so 14 becomes 15.4 while unselected tabs stay at 14.
        float selectSize = unSelectSize * 1.1f;
        int selectColor = getResources()
                .getColor(R.color.tab_top_text_2);
        int unSelectColor = getResources()
                .getColor(R.color.tab_top_text_1);
        shop_details_special_navigation_indicator
                .setOnTransitionListener(new OnTransitionTextListener(
                        selectSize, unSelectSize, selectColor, unSelectColor));

        shop_details_special_navigation_viewPager.setOffscreenPageLimit(2);

        indicatorViewPager = new IndicatorViewPager(
                shop_details_special_navigation_indicator,
                shop_details_special_navigation_viewPager);

        shop_details_special_navigation_adapter = new MypageAdapter(
                getSupportFragmentManager(), tabNameList);
        indicatorViewPager
                .setAdapter(shop_details_special_navigation_adapter);
        // When the tab changes, the pager is moved to the same page, keeping the tabs and pager in
        // step.
        indicatorViewPager
                .setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
                    @Override
                    public void onIndicatorPageChange(int preItem,
                                                      int currentItem) {
                        shop_details_special_navigation_viewPager
                                .setCurrentItem(currentItem);
                    }
                });

        shop_details_special_navigation_flip_ll
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opening hides the tab strip and shows flip_tv in its place. The popup
                        // gets the current pager index and the handler so it can send back a
                        // choice.
                        if (!shop_details_special_navigation_flip_img_open) {
                            // 打开
                            shop_details_special_navigation_flip_img_open = true;
                            shop_details_special_navigation_flip_img
                                    .setImageResource(R.drawable.arrow_down);
                            shop_details_special_navigation_indicator
                                    .setVisibility(View.GONE);
                            shop_details_special_navigation_flip_tv
                                    .setVisibility(View.VISIBLE);
                            pcfsSelect = new PopClassfySelect(
                                    GroupBuyingActivity.this,
                                    shop_details_special_navigation_flip_pop,
                                    shop_details_special_navigation_viewPager
                                            .getCurrentItem(),
                                    navigationHandler,
                                    tabNameList);
                        } else {
                            // 关闭
                            shop_details_special_navigation_flip_img_open = false;
                            shop_details_special_navigation_flip_img
                                    .setImageResource(R.drawable.arrow_up);
                            shop_details_special_navigation_indicator
                                    .setVisibility(View.VISIBLE);
                            shop_details_special_navigation_flip_tv
                                    .setVisibility(View.GONE);
                            // This guard covers closing when no popup was assigned.
                            if (pcfsSelect != null) {
                                pcfsSelect.dismiss();
                            }
                        }
                    }
                });
    }

	/**
	 * Supplies one tab view and one fragment per product group. Its count comes from the title
	 * list, so titles and groups must be the same length.
	 */
	private class MypageAdapter extends
			IndicatorViewPager.IndicatorFragmentPagerAdapter {
		private List<String> topNameList;

		public MypageAdapter(FragmentManager fragmentManager,
				List<String> topNameList) {
			super(fragmentManager);
			this.topNameList = topNameList;
		}

		@Override
		public int getCount() {
			return this.topNameList.size();
		}

		@Override
		public View getViewForTab(int position, View convertView,
				ViewGroup container) {
			if (convertView == null) {
				convertView = LayoutInflater.from(
						getApplicationContext()).inflate(
						R.layout.tab_top, container, false);
			}
			// This cast assumes the root of tab_top is a TextView.
			TextView textView = (TextView) convertView;

			textView.setText(topNameList.get(position));
			// Horizontal padding of 30 pixels on each side. It is a raw pixel value, not dp.
			textView.setPadding(30, 0, 30, 0);
			return convertView;
		}

		/**
		 * Looks up the activity-level cache by position first, so a page that returns later gets
		 * the same fragment instance. A new fragment gets the current storeId, the group id at
		 * that position, and its position under the "Num" argument.
		 */
		@Override
		public Fragment getFragmentForPage(int position) {
			Logs.e("TAG", "您点击了：" + position);
            Fragment mFm;
            if(mCacheFragments.containsKey(position))
            {
                mFm=mCacheFragments.get(position);
            }else
            {
                mFm = new FragmentForGroupBuying(storeId,
                        ((GroupBuyingProductGroupListVo) groupBuyingVo.getProduct_group_list()
                                .get(position)).getGroup_id());
                Bundle bundle = new Bundle();
                bundle.putInt("Num", position);
                mFm.setArguments(bundle);
                // The cache is keyed only by position and never cleared here. A later setData
                // reuses fragments already created for the same positions.
                mCacheFragments.put(position,mFm);
            }
            return mFm;
		}

	}
    /**
     * Lives on the activity rather than the adapter, so cached fragments outlive the adapter that
     * made them.
     */
    private Map<Integer,Fragment> mCacheFragments=new HashMap<Integer,Fragment>();
    /**
     * Posts store_id, a fixed page of 1, group_id and the shared Constant.openid, then handles the
     * reply on the xUtils callbacks.
     */
    public void getGroupBuyingInterface() {

        RequestParams reParams = new RequestParams();
        reParams.addBodyParameter("store_id", storeId);
        reParams.addBodyParameter("page", "1");
        reParams.addBodyParameter("group_id", groupId);
        reParams.addBodyParameter("openid", Constant.openid);

        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST,
                ServiceUrlManager.GROUP_BUYING_MAIN, reParams,
                new RequestCallBack<String>() {
                    public void onStart() {
                        // The dialog shown here is hidden in onSuccess or onFailure.
                        showProgressDialog();
                    }

                    public void onLoading(long total, long current,
                                          boolean isUploading) {
                    }

                    public void onSuccess(
                            ResponseInfo<String> responseInfo) {
                        JsonObject jsonObject = new JsonParser().parse(
                                responseInfo.result).getAsJsonObject();

                        // err_code "30001" marks a redirect, with the target id in err_msg. An
                        // err_dom of "2" opens ShopDetailsActivity with that id as SHOP_ID. An
                        // err_dom of "1" switches this screen to that store and requests again
                        // through initData. Any other err_dom only hides the dialog.
                        if (jsonObject.get("err_code").getAsString()
                                .equals("30001")) {
                            if (jsonObject.get("err_dom").getAsString()
                                    .equals("2")) {
                                Intent intent = new Intent(
                                        activity,
                                        ShopDetailsActivity.class);
                                intent.putExtra(
                                        "SHOP_ID",
                                        jsonObject.get("err_msg")
                                                .getAsString());
                                startActivity(intent);
                            } else if (jsonObject.get("err_dom")
                                    .getAsString().equals("1")) {
                                dom = "1";
                                otherStoreId = jsonObject
                                        .get("err_msg").getAsString();
                                // Re-entering initData runs getGroupBuyingInterface again, which
                                // sends a second request that shows its own progress dialog.
                                initData();
                            }
                        } else {
                            // The "团购首页" label is passed to resolveEntity along with the raw
                            // reply. Only the first parsed entity is used. A null result leaves
                            // the screen without tabs.
                            ResultManager<GroupBuyingVo> manager = new ResultManager<GroupBuyingVo>();
                            List<GroupBuyingVo> groupBuyingVoVos = manager
                                    .resolveEntity(
                                            GroupBuyingVo.class,
                                            responseInfo.result,
                                            "团购首页");
                            if (groupBuyingVoVos != null) {
                                groupBuyingVo = groupBuyingVoVos
                                        .get(0);
                                setData();
                            }
                        }
                        hideProgressDialog();
                    }

                    public void onFailure(HttpException error, String msg) {
                        // The failure message from xUtils is shown as a short toast before the
                        // dialog is hidden.
                        ToastTools.showShort(activity, msg);
                        hideProgressDialog();
                    }
                });
    }



	@Override
	public void setSelectedFragment(BaseFragment selectedFragment) {
	}

}
