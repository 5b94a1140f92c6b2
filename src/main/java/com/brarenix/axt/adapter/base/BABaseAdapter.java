/*
 * Backs an Android list adapter with a raw List set by callers or subclasses; the change, add and
 * delete helpers swap or edit that list and then call notifyDataSetChanged so attached views
 * redraw.
 */
package com.brarenix.axt.adapter.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BABaseAdapter extends BaseAdapter {

	protected List items;
	protected Context context;

	@Override
	public int getCount() {
		// A null list reports zero rows instead of throwing.
		return items == null || items.size() == 0 ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null || items.size() == 0 ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so an item's id shifts when earlier items are added or removed.
		return position;
	}

	public List getItems() {
		return items;
	}
	
	public void setItems(List items) {
		this.items = items;
	}
	
	public void changeItems(List items) {
		this.setItems(items);
		this.notifyDataSetChanged();
	}

	public void deleteItem(Object item) {
		if(this.items.remove(item)) {
			this.notifyDataSetChanged();
		};
	}

	public void addItem(Object item) {
		if(this.items.add(item)) {
			this.notifyDataSetChanged();
		};
	}

}
