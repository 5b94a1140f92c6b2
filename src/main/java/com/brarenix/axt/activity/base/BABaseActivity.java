/*
 * Serves as the shared base for the app's activities: onCreate fixes the window (no title bar,
 * portrait only, translucent status bar from KitKat on), sets the subclass layout and then calls
 * the subclass hooks initGui, initAction and initData in that order. It also reports resume and
 * pause to the Umeng analytics agent, and offers a fast-click guard and a reusable waiting dialog.
 * For sharing, showShare checks and stores a title, description, link and image URL in fields.
 * openShareWindow then shows a bottom sheet whose buttons read those fields and pass them either
 * to the WeChat API held in MyApplication or to ShareSDK for QQ and Qzone.
 */
package com.brarenix.axt.activity.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;

import com.brarenix.axt.R;
import com.brarenix.axt.application.MyApplication;
import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.fragment.base.BaseFragmentActivity;
import com.brarenix.axt.utils.UtilsMethod;
import com.brarenix.axt.utils.WaitingDialog;
import com.brarenix.axt.utils.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

/**
 * Subclasses supply a layout id and three setup hooks, which onCreate calls once, after the window
 * is configured and the layout inflated. Views looked up in initGui therefore already exist, and
 * initAction and initData run after it. Returning 0 from getContentLayout leaves the content view
 * unset.
 */
public abstract class BABaseActivity extends BaseFragmentActivity {

    /**
     * Activity
     */
    protected Activity activity;

    /**
     * 初始化组件
     */
    protected abstract void initGui();

    /**
     * 初始化事件
     */
    protected abstract void initAction();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 设置布局
     *
     * @return
     */
    protected abstract int getContentLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView below, because Android rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // getContentLayout is called twice here, so it should return the same id both times.
        if (this.getContentLayout() != 0) {
            this.setContentView(this.getContentLayout());
        }

        // Constant.canTransparent is a static flag shared across the app and is only ever set to
        // true here; setTransparent reads it to decide whether to pad a view for the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Constant.canTransparent = true;
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // Assigned before the hooks run, so initGui, initAction and initData can rely on activity
        // being non-null.
        activity = this;

        initGui();

        initAction();

        initData();


    }

    /**
     * Sizes a placeholder view to the status bar height so content under the translucent bar is
     * pushed down. The view's parent must be a LinearLayout, because its layout params are cast to
     * LinearLayout.LayoutParams. The work is posted so it runs after layout, when
     * getWindowVisibleDisplayFrame reports the real frame and rect.top equals the status bar
     * height.
     */
    protected void setTransparent(final View view) {
        if (view != null && Constant.canTransparent) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    Rect rect = new Rect();
                    view.getWindowVisibleDisplayFrame(rect);
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) view
                            .getLayoutParams(); // 取控件当前的布局参数
                    linearParams.height = rect.top;// 控件的高设成状态栏高度
                    view.setLayoutParams(linearParams); // 使设置好的布局参数应用到控件
                }
            });
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below so the analytics agent can measure each visible
        // session of this activity.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the analytics agent save its data as the activity is destroyed, then requests a
        // garbage collection.
        MobclickAgent.onKillProcess(this);
        System.gc();
    }

    /**
     * Reads through the activity field, so it only works from onCreate onward.
     */
    protected String getResString(int resId) {
        return activity.getResources().getString(resId);
    }

    /**
     * Time of the last click accepted by isFastDoubleClick. It starts at 0, so the first call is
     * never treated as fast.
     */
    private long lastClickTime;

    /**
     * * 最快的双击速度
     *
     * @return
     */
    public boolean isFastDoubleClick() {
        // A click within 1000 ms of the last accepted one returns true and leaves lastClickTime
        // unchanged, so the window is always measured from an accepted click. For example, a click
        // accepted at 5000 is followed by one at 5400, which gives 400 and is rejected; one at
        // 6100 gives 1100, so it is accepted and stored. A clock that went backwards gives timeD
        // <= 0, and that click is accepted.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    // ----------------------接受消息------------------------
    public void onEvent(Object ms) {

    }

    // ----------------------显示加载中自定义对话框------------------------
    private WaitingDialog dialog;

    /**
     * Creates the WaitingDialog on first use and reuses the same instance afterwards. It can be
     * closed with Back but not by touching outside it.
     */
    public void showProgressDialog() {
        if (dialog == null) {
            dialog = new WaitingDialog(this, R.style.WaitingDialogStyle);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
        }
        dialog.show();
    }

    /**
     * Does nothing when the dialog was never created or is already hidden, so it can be called on
     * every response path.
     */
    public void hideProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
		/* 首先判断加载对话框是否为null */
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        finish();
    }


    // =======================分享处理=============================
    private String title;
    /**
     * Together with title above, these fields are written only by showShare and read later by
     * openShareWindow and the share methods. A share therefore uses whatever values the last
     * showShare call stored.
     */
    private String content;
    private String imgUrl;
    private String hitUrl;


    // 分享
    public void openShareWindow() {
        // This local dialog shadows the WaitingDialog field of the same name. show() is called
        // before the window content is replaced, so the AlertDialog has already built its own
        // content and R.layout.share is what stays visible.
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setCancelable(true);
        dialog.show();

        // 获取Dialog的窗口对象
        final Window window = dialog.getWindow();
        // 设置窗口对象的内容view
        window.setContentView(R.layout.share);
        // Full width, content height, anchored to the bottom with the mystyle animation, so it
        // slides in as a bottom sheet.
        window.setLayout(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.mystyle);
        window.setGravity(Gravity.BOTTOM);
        // 微信
        LinearLayout weixin = (LinearLayout) window.findViewById(R.id.weixin);
        // 朋友圈
        LinearLayout pyj = (LinearLayout) window.findViewById(R.id.pyj);
        // qq好友
        LinearLayout li_qq = (LinearLayout) window.findViewById(R.id.li_qq);
        // QQ空间
        LinearLayout li_zome = (LinearLayout) window.findViewById(R.id.li_zome);

        ImageView showImg = (ImageView) window.findViewById(R.id.showImg);
        // Preview of the share image, loaded with the disk-caching options from MyApplication.
        ImageLoader.getInstance().displayImage(imgUrl, showImg,
                MyApplication.options_cacheOnDisc);

        // 取消
        RelativeLayout quxiao = (RelativeLayout) window
                .findViewById(R.id.quxiao);

        // Each option dismisses the sheet before starting its share. The WeChat options pass 0
        // (chat) or 1 (Moments) to doShare.
        weixin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // 微信
                doShare(0);

            }
        });
        pyj.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // 朋友圈
                doShare(1);
            }
        });

        li_qq.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                doShareQQ();
            }
        });

        li_zome.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                doShareZome();
            }
        });

        quxiao.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * flag 0 sends to a WeChat chat and any other value to the Moments timeline. The API instance
     * in MyApplication must exist and WeChat must be installed, otherwise a toast says which check
     * failed.
     */
    private void doShare(final int flag) {
        if (MyApplication.api != null) {
            if (MyApplication.api.isWXAppInstalled()) {

                // Gives a failure toast and sends nothing unless all four stored share fields are
                // non-empty.
                if (title == null || title.equals("") || content == null
                        || content.equals("") || imgUrl == null
                        || imgUrl.equals("") || hitUrl == null
                        || hitUrl.equals("")) {
                    Toast.makeText(activity, "分享失败！", Toast.LENGTH_SHORT).show();
                    return;
                }


                // 初始化一个WXWebpageObject对象
                WXWebpageObject webpage = new WXWebpageObject();

                /********传一个链接***********/

                // 填充Url
                webpage.webpageUrl = hitUrl;
                // 用WXWebpageObject对象初始化一个WXMediaMessage对象
                final WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = title;
                msg.description = content;

                // The picture loads off the click handler's thread; the request goes out once it
                // has loaded, or without a thumbnail when it fails.
                ImageLoader.getInstance().loadImage(imgUrl, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap bmp) {
                        // 设置缩略图
                        msg.setThumbImage(UtilsMethod.createBitmapThumbnail(bmp));

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // The current time in milliseconds serves as the request's transaction id.
                        req.transaction = String.valueOf(System.currentTimeMillis());
                        req.message = msg;
                        req.scene =
                                flag == 0 ? SendMessageToWX.Req.WXSceneSession
                                        : SendMessageToWX.Req.WXSceneTimeline;
                        MyApplication.api.sendReq(req);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        onLoadingComplete(imageUri, view, null);
                    }
                });
            } else {
                Toast.makeText(activity, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, "微信初始化失败，请查看网络连接是否正常！",
                    Toast.LENGTH_SHORT).show();
        }

    }

    // 分享到空间
    private void doShareZome() {
        // The Qzone share fills QQ.ShareParams with the same fields as doShareQQ. The title
        // doubles as the site name, and the link serves as both the title link and the site URL.
        QQ.ShareParams sp = new QQ.ShareParams();
        sp.setTitle(title);
        sp.setTitleUrl(hitUrl); // 标题的超链接
        sp.setText(content);
        sp.setImageUrl(imgUrl);
        sp.setSite(title);
        sp.setSiteUrl(hitUrl);
        Platform qzone = ShareSDK.getPlatform(QZone.NAME);

        // The listener only shows a toast for the error, success and cancel outcomes.
        qzone.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
                Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete(Platform arg0, int arg1,
                                   HashMap<String, Object> arg2) {
                Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
                Toast.makeText(activity, "分享取消", Toast.LENGTH_SHORT).show();
            }
        });

        qzone.share(sp);
    }

    // 分享到QQ
    private void doShareQQ() {
        QQ.ShareParams sp = new QQ.ShareParams();
        sp.setTitle(title);
        sp.setTitleUrl(hitUrl); // 标题的超链接
        sp.setText(content);
        sp.setImageUrl(imgUrl);
        sp.setSite(title);
        sp.setSiteUrl(hitUrl);

        Platform qq = ShareSDK.getPlatform(QQ.NAME);

        qq.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
                Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete(Platform arg0, int arg1,
                                   HashMap<String, Object> arg2) {
                Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
                Toast.makeText(activity, "分享取消", Toast.LENGTH_SHORT).show();
            }
        });

        qq.share(sp);
    }


    // 压缩图片
    public Bitmap createBitmapThumbnail(Bitmap bitMap) {
        // Scales to exactly 99 by 99 pixels regardless of aspect ratio: a 396 by 198 bitmap gets
        // scales 0.25 and 0.5 and comes out 99 by 99. The input bitmap is recycled, so the caller
        // must not use it afterwards; null input returns null.
        if (bitMap == null) {
            return null;
        }

        int width = bitMap.getWidth();
        int height = bitMap.getHeight();

        int THUMB_SIZE = 99;
        int newWidth = THUMB_SIZE;
        int newHeight = THUMB_SIZE;

        float scaleWidth = (float) newWidth / width;
        float scaleHeight = (float) newHeight / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap bm = Bitmap.createBitmap(bitMap, 0, 0, width, height, matrix,
                true);
        // Recycled only after createBitmap has produced the new bitmap from it.
        bitMap.recycle();
        return bm;
    }

    /**
     * Encodes as PNG, which is lossless, so the quality value 100 has no effect on the bytes. When
     * needRecycle is true, the bitmap is freed after encoding and must not be used again.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp,
                                        final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 参数说明：shareTitle:分享名；shareDesc:分享内容，shareLink:分享点击连接；shareImgUrl:分享图片链接
     */
    public void showShare(Context context, String shareTitle, String shareDesc, String shareLink, String shareImgUrl) {

        // The fields are stored before validation, so a call that fails the checks still replaces
        // the values left by the previous call.
        this.title = shareTitle;
        this.content = shareDesc;
        this.imgUrl = shareImgUrl;
        this.hitUrl = shareLink;

        // Checked in the order title, description, link, image, and only the first empty one is
        // reported. The share sheet opens only when all four are present, and the context
        // parameter is used only for these toasts.
        if (TextUtils.isEmpty(shareTitle)) {
            Toast.makeText(context, "分享标题不能为空！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(shareDesc)) {
            Toast.makeText(context, "分享内容不能为空！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(shareLink)) {
            Toast.makeText(context, "分享连接不能为空！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(shareImgUrl)) {
            Toast.makeText(context, "分享图片不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            openShareWindow();
        }
    }
}
