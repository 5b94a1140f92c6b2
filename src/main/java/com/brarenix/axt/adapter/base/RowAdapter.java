/*
 * Base for list adapters in which every row uses the same layout. getView inflates that layout
 * only when no recycled view is given, then passes the row and its item to the subclass's bind.
 * The context and items fields come from BABaseAdapter and are set once in the constructor.
 */
package com.brarenix.axt.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarenix.axt.utils.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 一行一个布局的列表适配器：子类只把一项数据填进行视图
 */
public abstract class RowAdapter<T> extends BABaseAdapter {

	private final int layoutId;

	protected RowAdapter(Context context, List<T> items, int layoutId) {
		this.context = context;
		this.items = items;
		this.layoutId = layoutId;
	}

	@Override
	@SuppressWarnings("unchecked")
	public T getItem(int position) {
		// The cast is unchecked; it holds because the constructor only accepts a List<T>.
		return (T) items.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row keeps whatever the last bind set, so bind must set every view and
		// listener it touches.
		if (convertView == null) {
			// Passing parent with attachToRoot false applies the root's layout params without
			// adding the row to the parent, which the list view does itself.
			convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		}
		bind(convertView, getItem(position));
		return convertView;
	}

	protected abstract void bind(View row, T item);

	protected static void text(View row, int id, CharSequence text) {
		((TextView) row.findViewById(id)).setText(text);
	}

	protected static void image(View row, int id, String url) {
		ImageLoader.getInstance().displayImage(url, (ImageView) row.findViewById(id));
	}
}
