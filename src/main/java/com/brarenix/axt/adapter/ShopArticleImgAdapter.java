/*
 * Shows a grid of picture URLs, with each cell loading one URL into its ImageView through
 * RowAdapter's image helper and the image loader's default options.
 */
package com.brarenix.axt.adapter;

import android.content.Context;
import android.view.View;

import com.brarenix.axt.R;
import com.brarenix.axt.adapter.base.RowAdapter;

import java.util.List;

/**
 * 动态附图宫格
 */
public class ShopArticleImgAdapter extends RowAdapter<String> {

	public ShopArticleImgAdapter(Context context, List<String> pictures) {
		super(context, pictures, R.layout.item_shop_article_picture);
	}

	@Override
	protected void bind(View row, String url) {
		image(row, R.id.iv_picture, url);
	}
}
