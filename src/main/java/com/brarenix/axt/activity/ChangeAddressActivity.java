/*
 * Edits or adds a delivery address. initData fills the form from an optional ADDRESS_VO extra.
 * Province, city and area are picked one level at a time from DatabaseUtil lists shown in
 * AlertDialogAddress. onClick checks the form before save posts it to
 * ServiceUrlManager.SAVE_ADDRESS. The chosen region codes are held in provincePcode, cityPcode and
 * areaPcode, where an empty string means nothing is chosen; each lower level can only be picked
 * after the level above it, because its lookup needs the parent code. On a successful save the
 * returned address goes back to the caller through setResult and the screen closes.
 */
package com.brarenix.axt.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.base.BABaseActivity;
import com.brarenix.axt.constants.BRDConstant;
import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.entity.OrderPayUserAddressVo;
import com.brarenix.axt.utils.ToastTools;
import com.brarenix.axt.utils.Util;
import com.brarenix.axt.utils.address.AreaVo;
import com.brarenix.axt.utils.address.DatabaseUtil;
import com.brarenix.axt.utils.alert.AlertDialogAddress;
import com.brarenix.axt.utils.service.APPRestClient;
import com.brarenix.axt.utils.service.ResultManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

/**
 * Description : 修改个人地址
 */
public class ChangeAddressActivity extends BABaseActivity implements View.OnClickListener {

    private View webview_title_topView;
    private LinearLayout webview_title_leftLin;
    private TextView webview_title_text;
    private EditText activity_change_address_name;
    private EditText activity_change_address_tel;
    private TextView activity_change_address_province;
    private TextView activity_change_address_city;
    private TextView activity_change_address_area;
    private EditText activity_change_address_address;
    private EditText activity_change_address_postcode;
    private TextView activity_change_address_save;
    private TextView activity_change_address_cancle;
    /**
     * Null when no ADDRESS_VO extra was passed; when set, it fills the form in initData and
     * supplies the address_id sent by save.
     */
    private OrderPayUserAddressVo addressVo;

    /**
     * Created in initData; every picker query goes through it, so it must exist before a province,
     * city or area label is clicked.
     */
    private DatabaseUtil databaseUtil;
    /**
     * Compared in onItemClick to tell whether a pick changed the province; it starts null, so the
     * first province pick always counts as a change, even on a prefilled form.
     */
    private String provinceName;
    /**
     * An empty string marks the level as not chosen; onClick's picker guards and save checks all
     * test against "".
     */
    private String provincePcode = "";
    private String cityName;
    private String cityPcode = "";
    private String areaName;
    private String areaPcode = "";
    /*标识此时是修改还是添加*/
    private int setOrAdd = 1;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_change_address;
    }

    /**
     * Binds every view field; initAction and initData dereference these fields, so this must run
     * before them.
     */
    @Override
    protected void initGui() {
        webview_title_topView = findViewById(R.id.webview_title_topView);
        setTransparent(webview_title_topView);
        webview_title_leftLin = (LinearLayout) findViewById(R.id.webview_title_leftLin);
        webview_title_text = (TextView) findViewById(R.id.webview_title_text);
        activity_change_address_province = (TextView) findViewById(R.id.activity_change_address_province);
        activity_change_address_city = (TextView) findViewById(R.id.activity_change_address_city);
        activity_change_address_area = (TextView) findViewById(R.id.activity_change_address_area);
        activity_change_address_name = (EditText) findViewById(R.id.activity_change_address_name);
        activity_change_address_tel = (EditText) findViewById(R.id.activity_change_address_tel);
        activity_change_address_address = (EditText) findViewById(R.id.activity_change_address_address);
        activity_change_address_postcode = (EditText) findViewById(R.id.activity_change_address_postcode);
        activity_change_address_save= (TextView) findViewById(R.id.activity_change_address_save);
        activity_change_address_cancle= (TextView) findViewById(R.id.activity_change_address_cancle);
    }

    @Override
    protected void initAction() {
        // Every clickable view shares this activity as listener, and onClick dispatches on the
        // view id.
        webview_title_leftLin.setOnClickListener(this);
        activity_change_address_province.setOnClickListener(this);
        activity_change_address_city.setOnClickListener(this);
        activity_change_address_area.setOnClickListener(this);
        activity_change_address_save.setOnClickListener(this);
        activity_change_address_cancle.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        webview_title_text.setText(getResString(R.string.title_xiugaishouhuodizhi));
        // Defaults to 1 when the caller passes no FROM_TYPE extra.
        setOrAdd = getIntent().getIntExtra("FROM_TYPE",1);
        addressVo = (OrderPayUserAddressVo) getIntent().getSerializableExtra("ADDRESS_VO");
        if(addressVo!=null){
            activity_change_address_name.setText(addressVo.getName());
            activity_change_address_tel.setText(addressVo.getTel());
            activity_change_address_province.setText(addressVo.getProvince_txt());
            activity_change_address_city.setText(addressVo.getCity_txt());
            activity_change_address_area.setText(addressVo.getArea_txt());
            activity_change_address_address.setText(addressVo.getAddress());
            activity_change_address_postcode.setText(addressVo.getZipcode());
            // Taking the codes from the passed address lets the city and area pickers and the save
            // checks work without the user picking the region again.
            provincePcode = addressVo.getProvince();
            cityPcode = addressVo.getCity();
            areaPcode = addressVo.getArea();

        }
        databaseUtil = new DatabaseUtil(ChangeAddressActivity.this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.webview_title_leftLin) {
            onBackPressed();
        } else if(v.getId() == R.id.activity_change_address_province){
            queryProvince();
        }else if(v.getId() == R.id.activity_change_address_city){
            // Cities are looked up by province code, so there is nothing to query until a province
            // is chosen.
            if (provincePcode.equals("")) {
                ToastTools.showShort(ChangeAddressActivity.this,getResString(R.string.order_qingxianxuanzeshengfen));
            } else {
                queryCity(provincePcode);
            }
        }else if(v.getId() == R.id.activity_change_address_area){
            if (provincePcode.equals("")) {
                ToastTools.showShort(ChangeAddressActivity.this,getResString(R.string.order_qingxianxuanzeshengfen));
            } else if (cityPcode.equals("")) {
                ToastTools.showShort(ChangeAddressActivity.this,getResString(R.string.order_qingxianxuanzechengshi));
            } else {
                queryArea(cityPcode);
            }
        }else if(v.getId() == R.id.activity_change_address_save){
            // Checks run in form order and stop at the first empty field, showing one toast. For
            // example, with a name filled in but an empty phone, only the phone toast appears and
            // save is not called. Only emptiness is checked here; the phone and postcode formats
            // are checked in save.
            if(activity_change_address_name.getText().toString().equals("")){
                ToastTools.showShort(ChangeAddressActivity.this,getResString(R.string.order_qingshurushouhuorenxingming));
            }else if(activity_change_address_tel.getText().toString().equals("")){
                ToastTools.showShort(ChangeAddressActivity.this, getResString(R.string.order_qingshurudianhua));
            }else if(provincePcode.equals("")){
                ToastTools.showShort(ChangeAddressActivity.this,getResString(R.string.order_qingxianxuanzeshengfen));
            }else if(cityPcode.equals("")){
                ToastTools.showShort(ChangeAddressActivity.this,getResString(R.string.order_qingxianxuanzechengshi));
            }else if(areaPcode.equals("")){
                ToastTools.showShort(ChangeAddressActivity.this,getResString(R.string.order_qingxianxuanzequxianm));
            }else if(activity_change_address_address.getText().toString().equals("")){
                ToastTools.showShort(ChangeAddressActivity.this,getResString(R.string.order_qingshuruxiangqingdizhi));
            }else{
                save();
            }
        }else if (v.getId() == R.id.activity_change_address_cancle) {
            finish();
        }
    }

    /**
     * Builds the POST body and sends it only if the phone passes either the mobile or the landline
     * check and the postcode passes Util.isZipNO. Otherwise a long toast is shown, nothing is
     * sent, and the partly filled reParams is dropped.
     */
    public void save(){
        RequestParams reParams = new RequestParams();
        // address_id is sent only when an existing address was passed in; a new address is posted
        // without it.
        if (addressVo != null){
            reParams.addBodyParameter("address_id", addressVo.getAddress_id());
        }
        reParams.addBodyParameter("name", activity_change_address_name.getText().toString());
        if(!Util.isMobileNumber(activity_change_address_tel.getText().toString())&&
                !Util.isPhone(activity_change_address_tel.getText().toString()))
        {
            ToastTools.showLong(activity, "请填写正确的电话号码");
        }else{
            reParams.addBodyParameter("tel", activity_change_address_tel.getText().toString());
            reParams.addBodyParameter("province", provincePcode);
            reParams.addBodyParameter("city", cityPcode);
            reParams.addBodyParameter("area", areaPcode);
            reParams.addBodyParameter("address", activity_change_address_address.getText().toString());
            if(Util.isZipNO(activity_change_address_postcode.getText().toString()))
            {
                reParams.addBodyParameter("zipcode", activity_change_address_postcode.getText().toString());
                reParams.addBodyParameter("openid", Constant.openid);

                // The request runs asynchronously; the callbacks below drive the progress dialog
                // and the result.
                new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.SAVE_ADDRESS, reParams, new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                        // Shown on start; onSuccess and onFailure each hide it again.
                        showProgressDialog();
                    }
                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.e("ChangeAddressActivity", "修改地址Json："+responseInfo.result);
                        // The body is parsed into a JSON object first, only to read err_code and
                        // err_dom before the full parse.
                        JsonObject jsonObject = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                        // When err_code is 30001 and err_dom is 2, ShopDetailsActivity is opened
                        // with err_msg passed as SHOP_ID, and this screen stays open.
                        if(jsonObject.get("err_code").getAsString().equals("30001")){
                            if(jsonObject.get("err_dom").getAsString().equals("2")){
                                Intent i = new Intent(activity, ShopDetailsActivity.class);
                                i.putExtra("SHOP_ID", jsonObject.get("err_msg").getAsString());
                                startActivity(i);
                            }else if(jsonObject.get("err_dom").getAsString().equals("1")){

                            }
                        }else{
                            // Any other err_code goes to ResultManager.resolveEntity, and the
                            // first entry of the list it returns is treated as the saved address.
                            ResultManager<OrderPayUserAddressVo> manager = new ResultManager<>();
                            List<OrderPayUserAddressVo> orderPayUserAddressVos = manager.resolveEntity(OrderPayUserAddressVo.class, responseInfo.result, "添加收货地址");
                            if(orderPayUserAddressVos!=null&&orderPayUserAddressVos.get(0)!=null){
                                // Called before the result intent is built, on the success path
                                // only.
                                BRDConstant.orderForGoodsActivityBRD(activity);
                                Intent mIntent = new Intent();
                                // The province, city and area text is copied from the on-screen
                                // labels onto the returned object, so the caller gets the names
                                // together with the codes.
                                orderPayUserAddressVos.get(0).setProvince_txt(activity_change_address_province.getText().toString());
                                orderPayUserAddressVos.get(0).setCity_txt(activity_change_address_city.getText().toString());
                                orderPayUserAddressVos.get(0).setArea_txt(activity_change_address_area.getText().toString());
                                mIntent.putExtra("USER_ADDRESS_VO",orderPayUserAddressVos.get(0));
                                // The caller reads the saved address from the USER_ADDRESS_VO extra.
                                setResult(RESULT_OK,mIntent);
                                finish();
                            }else{
                                // Shown when resolveEntity gives no list or a null first entry;
                                // the form stays open.
                                ToastTools.showShort(ChangeAddressActivity.this, getResString(R.string.dialog_xiugaishibai));
                            }
                        }
                        // Runs after both branches, so the dialog is hidden whether the screen
                        // finished, opened a shop or showed the failure toast.
                        hideProgressDialog();
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // A network failure only hides the progress dialog; no message is shown
                        // and the form keeps its values, so save can be pressed again.
                        hideProgressDialog();
                    }
                });
            }else{
                ToastTools.showLong(activity, "请填写正确的邮政编码");
            }

        }
    }

    /**
     * Each query loads a list from DatabaseUtil and opens the picker with a level number: 1 for
     * province, 2 for city, 3 for area. showAddressView uses that number to decide which fields a
     * pick updates.
     */
    private void queryProvince() {
        List<AreaVo> list = databaseUtil.queryProvince();
        showAddressView(1, list);
    }

    /**
     * City and area use the same query keyed by the parent's code. For example, once a city is
     * picked its code becomes cityPcode, which queryArea then uses to load that city's areas.
     */
    private void queryCity(String pcode) {
        List<AreaVo> list = databaseUtil.queryCityOrArea(pcode);
        showAddressView(2, list);
    }

    private void queryArea(String pcode) {
        List<AreaVo> list = databaseUtil.queryCityOrArea(pcode);
        showAddressView(3, list);
    }


    /**
     * type and list are final because the listener reads them after this method returns. The
     * clicked position indexes into the same list the dialog was built with.
     */
    private void showAddressView(final int type, final List<AreaVo> list) {
        final AlertDialogAddress mDialog =
                new AlertDialogAddress(this, R.style.MyDialogForBlack, list, type);
        mDialog
                .setOnResultListener(new AlertDialogAddress.OnResultListener() {
                    @Override
                    public void Cancel() {
                        mDialog.dismiss();
                    }

                    @Override
                    public void onItemClick(int position) {
                        // A province pick resets the lower levels only when its name differs from
                        // provinceName. Picking the same province again keeps the chosen city and
                        // area.
                        if (type == 1) {
                            if (!list.get(position).getName().equals(provinceName)) {
                                provinceName = list.get(position).getName();
                                provincePcode = list.get(position).getPcode();
                                activity_change_address_province.setText(provinceName);
                                // A new province makes the old city and area codes invalid.
                                // Resetting them to "" is what forces the user to pick a city and
                                // area again before saving. The city name goes too, so a city of
                                // the same name in the new province still counts as a change.
                                cityName=null;
                                cityPcode="";
                                areaPcode="";
                                activity_change_address_city.setText("选择城市 ");
                                activity_change_address_area.setText("选择区县 ");
                            }
                        } else if (type == 2) {
                            // A new city clears only the area code and label; the province choice
                            // is untouched. Picking the same city name again changes nothing.
                            if (!list.get(position).getName().equals(cityName)) {
                                cityName = list.get(position).getName();
                                cityPcode = list.get(position).getPcode();
                                areaPcode="";
                                activity_change_address_city.setText(cityName);
                                activity_change_address_area.setText("选择区县 ");
                            }
                        } else if (type == 3) {
                            // Area is the last level, so it is overwritten on every pick with no
                            // change check.
                            areaName = list.get(position).getName();
                            areaPcode = list.get(position).getPcode();
                            activity_change_address_area.setText(areaName);
                        }
                        mDialog.dismiss();
                    }
                });
        // The window animation is set before show so it applies when the dialog first appears.
        mDialog.getWindow().setWindowAnimations(R.style.MyDialogEnterOrExitStyle);
        mDialog.show();
    }
}
