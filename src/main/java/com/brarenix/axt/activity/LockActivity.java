/*
 * Shows a screen that can appear over the lock screen. The window flags are added before the
 * layout is returned. initData copies the system wallpaper into the background and has Glide load
 * a remote image into iv_gif. Tapping that image opens ShopDetailsActivity with a fixed SHOP_ID of
 * "33" and finishes this screen.
 */
package com.brarenix.axt.activity;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.base.BABaseActivity;
import com.bumptech.glide.Glide;

/**
 * 锁屏页
 */
public class LockActivity extends BABaseActivity implements View.OnClickListener {
    private static final String TAG = "LockActivity";

    private ImageView iv_gif;
    private LinearLayout ll_bg;

    @Override
    protected int getContentLayout() {
        // These flags ask the system to dismiss a non-secure keyguard, turn the screen on, and
        // keep it on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_lock;
    }

    @Override
    protected void initGui() {
        ll_bg = ((LinearLayout) findViewById(R.id.ll_bg));
        iv_gif = ((ImageView) findViewById(R.id.iv_gif));
    }

    @Override
    protected void initData() {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
        Drawable wallpaperDrawable = wallpaperManager.getDrawable();
        // The cast expects the wallpaper drawable to be a BitmapDrawable. Any other Drawable type
        // throws ClassCastException.
        Bitmap bm = ((BitmapDrawable) wallpaperDrawable).getBitmap();
        ll_bg.setBackgroundDrawable(new BitmapDrawable(bm));

        // The empty_photo drawable is shown while loading and again on failure. dontAnimate skips
        // Glide's fade so the image appears at once.
        Glide.with(this).load(
                "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/" +
                        "u=1328551814,1132221539&fm=26&gp=0.jpg")
                .placeholder(R.drawable.empty_photo)
                .error(R.drawable.empty_photo)
                .dontAnimate()
                .into(iv_gif);
    }

    @Override
    protected void initAction() {
        iv_gif.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_gif:
                Intent intent=new Intent(this,ShopDetailsActivity.class);
                intent.putExtra("SHOP_ID","33");
                startActivity(intent);
                // Finishing after the launch removes this screen from the back stack, so Back from
                // the shop page does not return to it.
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
