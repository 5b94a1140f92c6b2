/*
 * Manages the user's delivery addresses against the server. The addresses field backs the
 * RowAdapter. load posts the openid to ADDRESS_LIST and, on each success, replaces the list's
 * contents. onResume calls load, so coming back from ChangeAddressActivity after an edit or an add
 * refreshes the rows. Tapping a row opens the editor with that address. The row's default label
 * posts SET_DEFUALT_ADDRESS, and a long press asks for confirmation before posting DEL_ADDRESS.
 * Both of those go through send, which toasts the server's message and then reloads.
 */
package com.brarenix.axt.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.base.BABaseActivity;
import com.brarenix.axt.adapter.base.RowAdapter;
import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.entity.OrderPayUserAddressVo;
import com.brarenix.axt.utils.ToastTools;
import com.brarenix.axt.utils.alert.MyDialog;
import com.brarenix.axt.utils.service.APPRestClient;
import com.brarenix.axt.utils.service.ReplyCallBack;
import com.brarenix.axt.utils.service.ResultManager;
import com.google.gson.JsonObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址管理：点击编辑，点“设为默认”设为默认地址，长按删除，底部新增
 */
public class SwitchAddressActivity extends BABaseActivity implements View.OnClickListener {

	private LinearLayout webview_title_leftLin;
	private TextView webview_title_text;
	private ListView activity_switch_address_list;
	private TextView activity_switch_address_add;
	/**
	 * This one list object is shared with the adapter, so load must change it in place and then
	 * notify the adapter; assigning a new list would leave the adapter showing the old one.
	 */
	private final List<OrderPayUserAddressVo> addresses = new ArrayList<OrderPayUserAddressVo>();
	private RowAdapter<OrderPayUserAddressVo> adapter;

	@Override
	protected int getContentLayout() {
		return R.layout.activity_switch_address;
	}

	@Override
	protected void initGui() {
		setTransparent(findViewById(R.id.webview_title_topView));
		webview_title_leftLin = (LinearLayout) findViewById(R.id.webview_title_leftLin);
		webview_title_text = (TextView) findViewById(R.id.webview_title_text);
		activity_switch_address_list = (ListView) findViewById(R.id.activity_switch_address_list);
		activity_switch_address_add = (TextView) findViewById(R.id.activity_switch_address_add);
	}

	@Override
	protected void initAction() {
		webview_title_leftLin.setOnClickListener(this);
		activity_switch_address_add.setOnClickListener(this);
		activity_switch_address_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(activity, ChangeAddressActivity.class);
				// The tapped position indexes addresses directly, because that same list backs the
				// adapter. The whole address object goes to the editor as the ADDRESS_VO extra.
				intent.putExtra("ADDRESS_VO", addresses.get(position));
				startActivity(intent);
			}
		});
		activity_switch_address_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
				final MyDialog dialog = new MyDialog(activity, R.style.MyDialog);
				dialog.setTextTitle(getResString(R.string.dialog_wenxintishi));
				dialog.setTextContent("删除这个收货地址？");
				dialog.setOnResultListener(new MyDialog.OnResultListener() {
					@Override
					public void Ok() {
						dialog.dismiss();
						// The dialog closes first and then the delete is posted. The row only
						// disappears after send's reply triggers load.
						send(ServiceUrlManager.DEL_ADDRESS, addresses.get(position).getAddress_id());
					}

					@Override
					public void Cancel() {
						dialog.dismiss();
					}
				});
				dialog.show();
				// Returning true consumes the long press, so the item click does not also fire and
				// open the editor.
				return true;
			}
		});
	}

	@Override
	protected void initData() {
		webview_title_text.setText("收货地址管理");
		adapter = new RowAdapter<OrderPayUserAddressVo>(activity, addresses, R.layout.adapter_switch_address) {
			@Override
			protected void bind(View row, final OrderPayUserAddressVo item) {
				text(row, R.id.adapter_switch_address_name, item.getName());
				text(row, R.id.adapter_switch_address_tel, item.getTel());
				// Province, city, area and street text are joined with no separators between them.
				text(row, R.id.adapter_switch_address_address, item.getProvince_txt() + item.getCity_txt()
						+ item.getArea_txt() + item.getAddress());
				TextView isDefault = (TextView) row.findViewById(R.id.adapter_switch_address_default);
				// Only the string "1" counts as default: "1" shows the default label, and any
				// other value, including null, shows the set-as-default prompt.
				isDefault.setText("1".equals(item.getIs_default()) ? "默认地址" : "设为默认");
				// Every bind replaces the listener, so a recycled row view posts the id of the
				// item it now shows, not the item it showed before.
				isDefault.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						send(ServiceUrlManager.SET_DEFUALT_ADDRESS, item.getAddress_id());
					}
				});
			}
		};
		activity_switch_address_list.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		load();
	}

	private void load() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("openid", Constant.openid);
		new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.ADDRESS_LIST, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						List<OrderPayUserAddressVo> result = new ResultManager<OrderPayUserAddressVo>()
								.resolveEntity(OrderPayUserAddressVo.class, responseInfo.result, "收货地址");
						// Clearing first makes each load a replacement rather than an append. A
						// null result leaves the list empty.
						addresses.clear();
						if (result != null) {
							addresses.addAll(result);
						}
						// The list was changed in place, so the adapter must be told to redraw.
						adapter.notifyDataSetChanged();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});
	}

	/** 设为默认或删除，完成后重新加载 */
	private void send(String url, String addressId) {
		// Both actions send the same body, address_id plus openid, to whichever url the caller
		// passes.
		RequestParams params = new RequestParams();
		params.addBodyParameter("address_id", addressId);
		params.addBodyParameter("openid", Constant.openid);
		new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, url, params, new ReplyCallBack(activity) {
			@Override
			protected void ok(String result, JsonObject json) {
				// The server's err_msg is shown as is, and then the list reloads so the changed
				// default or the removed row appears.
				ToastTools.showShort(activity, json.get("err_msg").getAsString());
				load();
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.webview_title_leftLin) {
			onBackPressed();
		} else if (v.getId() == R.id.activity_switch_address_add) {
			// No ADDRESS_VO extra is added here, unlike a row tap, so the editor opens with no
			// address to edit.
			startActivity(new Intent(activity, ChangeAddressActivity.class));
		}
	}
}
