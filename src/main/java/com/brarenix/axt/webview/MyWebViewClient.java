/*
 * Intercepts page navigation in a WebView and routes chosen URLs to native screens instead of
 * loading them. shouldOverrideUrlLoading tests the URL against substrings in a fixed order, and
 * the first match wins. tel: links get a confirm dialog before dialing, while payment, return and
 * rights pages open order screens with an order number cut from the URL. Product and promotion
 * links open a native details screen or a new WebViewActivity, and anything else loads in place.
 * onPageFinished runs page JavaScript for some URLs, and for applyRights and applyReturnGoods
 * pages it opens the matching order screen and closes the host activity.
 */
package com.brarenix.axt.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.AllOrderSqthActivity;
import com.brarenix.axt.activity.AllOrderSqwqActivity;
import com.brarenix.axt.activity.OrderForGoodsActivity;
import com.brarenix.axt.activity.ProductDetailsActivity;
import com.brarenix.axt.activity.WebViewActivity;
import com.brarenix.axt.utils.alert.MyDialog;

public class MyWebViewClient extends WebViewClient {
    private Activity activity;
    private WebView webview;

    public MyWebViewClient(Activity activity, WebView webview) {
        this.activity = activity;
        this.webview = webview;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final String url) {
        // The match is made anywhere in the URL, and the number shown in the dialog is the URL
        // with "tel:" removed.
        if (url.contains("tel:")) {

            final MyDialog mDialog = new MyDialog(activity, R.style.MyDialog);
            mDialog.setTextTitle(activity.getResources().getString(R.string.dialog_wenxintishi));
            mDialog.setTextContent(activity.getResources().getString(R.string.dialog_shifoubodahaoma) + url.replace("tel:", "") + " ？");
            mDialog.setButtonContent(activity.getResources().getString(R.string.dialog_quxiao));
            mDialog.setButtonOk(activity.getResources().getString(R.string.dialog_boda));

            mDialog.setOnResultListener(new MyDialog.OnResultListener() {

                @Override
                public void Ok() {
                    mDialog.cancel();
                    // ACTION_CALL places the call without passing through the dialer, so the
                    // dialog is the only confirmation step; it requires the CALL_PHONE permission.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(url));
                    activity.startActivity(intent);
                }

                @Override
                public void Cancel() {
                    mDialog.dismiss();
                }
            });
            // Not cancelable, so the dialog closes only through its two buttons.
            mDialog.setCancelable(false);
            mDialog.show();

        } else if (url.contains("pay.php")) {//跳转到付款页面
            String orderNo = "";
            // The order number is exactly the 23 characters after "?id=", and a URL with fewer
            // characters there makes substring throw. Without "?id=", an empty order number is
            // sent.
            if (url.contains("?id=")) {
                int location = url.indexOf("?id=");
                orderNo = url.substring(location + 4, location + 4 + 23);
            }

            Intent intent = new Intent(activity, OrderForGoodsActivity.class);
            intent.putExtra("ORDER_NO", orderNo);
            intent.putExtra("STATUS", "0");
            intent.putExtra("WEB", "1");
            activity.startActivity(intent);
        } else if (url.contains("return_apply.php?order_id=")) {//跳转到售后退货页面
            String orderNo = "";
            String pigcmsId = "";
            if (url.contains("?order_id=")) {
                int location1 = url.indexOf("?order_id=");
                orderNo = url.substring(location1 + 10, location1 + 10 + 23);

                int location2 = url.indexOf("&pigcms_id=");
                int length = url.length();
                // pigcms_id is read to the end of the URL only when at most 5 characters follow
                // "&pigcms_id=". For "...&pigcms_id=4821" that is 4 characters, giving "4821"; a
                // longer tail leaves it empty.
                if (((length - location2) - 11) <= 5) {
                    pigcmsId = url.substring(location2 + 11, length);
                }
            }
            Intent intent_yhq = new Intent(activity, AllOrderSqthActivity.class);
            intent_yhq.putExtra("ORDER_NO", orderNo);
            intent_yhq.putExtra("PIGCMS_ID", pigcmsId);
            activity.startActivity(intent_yhq);
        } else if (url.contains("rights_apply.php?order_id=")) {//跳转到售后维权页面
            String orderNo = "";
            String pigcmsId = "";
            if (url.contains("?order_id=")) {
                int location1 = url.indexOf("?order_id=");
                orderNo = url.substring(location1 + 10, location1 + 10 + 23);

                int location2 = url.indexOf("&pigcms_id=");
                int length = url.length();
                // Same parsing as the return branch; only the target activity differs.
                if (((length - location2) - 11) <= 5) {
                    pigcmsId = url.substring(location2 + 11, length);
                }
            }
            Intent intent_yhq = new Intent(activity, AllOrderSqwqActivity.class);
            intent_yhq.putExtra("ORDER_NO", orderNo);
            intent_yhq.putExtra("PIGCMS_ID", pigcmsId);
            activity.startActivity(intent_yhq);
        } else if (url.contains("id=") && url.contains("store_id=") && !url.contains("shop_product")) {//跳转到商品详情界面
            String id = "";
            String store_id = url.substring(url.indexOf("store_id=") + 9, url.length());
            String idString = url.substring(url.indexOf("id=") + 3);
            if (idString.contains("&")) {
                id = idString.split("&")[0];
            }

            Intent intent_yhq = new Intent(activity, ProductDetailsActivity.class);
            intent_yhq.putExtra("PRODUCT_ID", id);
            intent_yhq.putExtra("STORE_ID", store_id);
            activity.startActivity(intent_yhq);
        }else if (url.contains("presale.php?id") || url.contains("good.php?id") || url.contains("bargain.php")
                || url.contains("seckill.php") || url.contains("crowdfunding.php")|| url.contains("lottery.php")||
                url.contains("/chanping/")||url.contains("giftbox.php?action=detail")) {//分享 预售 竞拍 秒杀 众筹 跳转商品详情界面
            // With "&friend=" present, the last 40 characters are cut off before the URL is opened
            // in a new WebViewActivity.
            if (url.contains("&friend=")){
                jump("商品详情",url.substring(0,url.length()-40),false,false);
            }else {
                jump("商品详情",url,false,false);
            }
        } else {
            // Returning false lets the WebView load the URL itself, while every handled branch
            // reaches return true so the WebView does not load it.
            return false;
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // JavaScript is switched on before the javascript: URLs below are loaded into the finished
        // page.
        view.getSettings().setJavaScriptEnabled(true);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.getCookie(url);
        super.onPageFinished(view, url);
        // Loading a javascript: URL calls that function in the finished page. The checks are
        // independent, so one URL can trigger several of them.
        if (url.contains("?orderid=")) {
            webview.loadUrl("javascript:appFromAndroid()");
        }
        if (url.contains("zc_order.php?id=")) {
            webview.loadUrl("javascript:appFromAndroid()");
        }
        if (url.contains("seckill.php?")){
            webview.loadUrl("javascript:clear_popup()");
        }
        if (url.contains("applyRights")){//跳转到售后维权页面
            // The order number is the 23 characters after "applyRights/", and pigcms_id is the
            // last path segment. finish() closes the host activity so it does not stay beneath the
            // order screen.
            int index = url.indexOf("applyRights/");
            String orderNo = url.substring(index + 12, index + 12 + 23);
            String pigcmsId = url.substring(url.lastIndexOf("/") + 1);

            Intent intent_yhq = new Intent(activity, AllOrderSqwqActivity.class);
            intent_yhq.putExtra("ORDER_NO", orderNo);
            intent_yhq.putExtra("PIGCMS_ID", pigcmsId);
            activity.startActivity(intent_yhq);
            activity.finish();
        }
        if (url.contains("applyReturnGoods")){//跳转到售后退货页面
            int index = url.indexOf("applyReturnGoods/");
            // Same handling as above, with the 17-character "applyReturnGoods/" prefix and the
            // return screen.
            String orderNo = url.substring(index + 17, index + 17 + 23);
            String pigcmsId = url.substring(url.lastIndexOf("/") + 1);

            Intent intent_yhq = new Intent(activity, AllOrderSqthActivity.class);
            intent_yhq.putExtra("ORDER_NO", orderNo);
            intent_yhq.putExtra("PIGCMS_ID", pigcmsId);
            activity.startActivity(intent_yhq);
            activity.finish();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Enabling JavaScript as each page starts keeps it on for pages reached by any route.
        view.getSettings().setJavaScriptEnabled(true);
        super.onPageStarted(view, url, favicon);
    }


    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    /**
     * 在网页界面中打开链接
     */
    public void jump(String title, String url, Boolean needRemoveTitle, Boolean needRemoveTail) {
        // Both Boolean flags and the title are passed on unchanged as extras for WebViewActivity
        // to read.
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("NEED_REMOVE_TITLE", needRemoveTitle);
        intent.putExtra("NEED_REMOVE_TAIL", needRemoveTail);
        intent.putExtra("URL", url);
        intent.putExtra("TITLE", title);
        activity.startActivity(intent);
    }
}
