/*
 * Serves a fixed set of pictures from the app's assets to a ViewPager. The constructor decodes
 * every named asset into the background of its own ImageView, and instantiateItem and destroyItem
 * only attach and detach those prebuilt views. clearHeap frees the decoded bitmaps once the pager
 * no longer needs them.
 */
package com.brarenix.axt.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;

import java.io.InputStream;
import java.util.ArrayList;

public class GalleryAdapter extends PagerAdapter {

	/**
	 * Holds one view per entry of picNames, in the same order.
	 */
	private ArrayList<ImageView> images = null;  
	private String[] picNames;
    private Context context = null;  

	public GalleryAdapter(Context ctx, String[] picNames) {  
		context = ctx;  
		this.picNames = picNames;
		images = new ArrayList<ImageView>();  
		for (int i = 0; i < picNames.length; i++) {  
		      ImageView imageView = new ImageView(context);  
		      imageView.setScaleType(ImageView.ScaleType.FIT_XY);  
		      imageView.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT));  
		      try (InputStream in = context.getAssets().open(picNames[i])) {
				  // Names are paths inside the app's assets. If a decode fails, the view is still
				  // added so list indexes stay aligned with picNames. Each stream closes once decoded.
				  Bitmap imgBitMap = BitmapFactory.decodeStream(in);
				  BitmapDrawable bd = new BitmapDrawable(context.getResources(), imgBitMap);
				  imageView.setBackgroundDrawable(bd);
		      } catch (Exception e) {
				  e.printStackTrace();
			  }  
		      images.add(imageView);  
		   }  
	}  

	@Override  
	public int getCount() { 
	return picNames.length;
}  
    
	@Override  
	public boolean isViewFromObject(View view, Object object) {  
		// instantiateItem returns the view itself as the page key, so an identity comparison is
		// enough.
		return view == object;  
	}  

	@Override  
	public void destroyItem(ViewGroup view, int position, Object object) { 
		// getCount equals picNames.length, so in-range positions pass through the modulo
		// unchanged; for example, position 2 of 3 stays 2.
		view.removeView(images.get(position % picNames.length));
	}  

	@Override  
	  public Object instantiateItem(ViewGroup view, int position) {  
		view.addView(images.get(position % picNames.length));
		return images.get(position % picNames.length);  
	}  

	/**
	 * Afterwards the views have no background and their bitmaps are recycled, so call it only once
	 * no page is shown.
	 */
	public void clearHeap() { 
		if(picNames!=null&&picNames.length>0){
			try {
				for (int i = 0; i < images.size(); i++) {//清除缓存 释放内存
			        BitmapDrawable bd = (BitmapDrawable)images.get(i).getBackground(); 
			        // The background is detached before the recycle so the view never draws a
			        // recycled bitmap.
			        images.get(i).setBackgroundResource(0) ; 
			        // A picture that failed to load left no background; the others are still freed.
			        if (bd == null || bd.getBitmap() == null) {
			            continue;
			        }
			        bd.setCallback(null);
			        bd.getBitmap().recycle();
				}
				System.gc();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	}
