/*
 * Backs a six-cell menu grid from three parallel lists filled in the constructor: an icon, a label
 * and a text color. Each is added in the same order, so index i in every list describes one cell.
 * getCount follows imageList, so a cell added to one list must be added to the other two at the
 * same index, or getView throws IndexOutOfBoundsException.
 */
package com.brarenix.axt.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarenix.axt.R;

import java.util.ArrayList;
import java.util.List;

public class GridViewAdapter extends BaseAdapter{

	/**
	 * Icons, one per cell; the size of this list sets the grid's count.
	 */
	private List<Drawable> imageList;
	private List<String> strList;
	/**
	 * Resolved color ints applied to each label's text.
	 */
	private List<Integer> colorList;
	private Context context;
	public GridViewAdapter(Context context) {
		this.context=context;
		imageList=new ArrayList<Drawable>();
		// The order of these additions fixes each cell's position in the grid.
		imageList.add(context.getResources().getDrawable(R.drawable.main_type_duobao));
		imageList.add(context.getResources().getDrawable(R.drawable.main_type_miaosha));
		imageList.add(context.getResources().getDrawable(R.drawable.main_type_zhongchou));
		imageList.add(context.getResources().getDrawable(R.drawable.main_type_kanjia));
		imageList.add(context.getResources().getDrawable(R.drawable.main_type_jiangjiapai));
		imageList.add(context.getResources().getDrawable(R.drawable.main_type_choujiang));
		strList=new ArrayList<String>();
		strList.add(context.getResources().getString(R.string.main_duobao));
		strList.add(context.getResources().getString(R.string.main_miaosha));
		strList.add(context.getResources().getString(R.string.main_zhongchou));
		strList.add(context.getResources().getString(R.string.main_kanjia));
		strList.add(context.getResources().getString(R.string.main_jiangjiapai));
		strList.add(context.getResources().getString(R.string.main_choujiang));
		colorList=new ArrayList<Integer>();
		colorList.add(context.getResources().getColor(R.color.main_type_duobao));
		colorList.add(context.getResources().getColor(R.color.main_type_miaosha));
		colorList.add(context.getResources().getColor(R.color.main_type_zhongchou));
		colorList.add(context.getResources().getColor(R.color.main_type_kanjia));
		colorList.add(context.getResources().getColor(R.color.main_type_jiangjiapai));
		colorList.add(context.getResources().getColor(R.color.main_type_choujiang));
	}
	public int getCount() {
		return imageList.size();
	}
	public Object getItem(int position) {
		// Returns only the icon; label and color are reached only through getView.
		return imageList.get(position);
	}
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if(convertView==null){
			viewHolder=new ViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.gridview_item, null);
			viewHolder.icon_left=(ImageView) convertView.findViewById(R.id.gridview_item_left_icon);
			viewHolder.gridview_item_first_text=(TextView) convertView.findViewById(R.id.gridview_item_first_text);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder) convertView.getTag();
		}
		// All three lists are read at the same position; for example, position 2 takes the third
		// icon, label and color.
		viewHolder.icon_left.setImageDrawable(imageList.get(position));
		viewHolder.gridview_item_first_text.setText(strList.get(position));
		viewHolder.gridview_item_first_text.setTextColor(colorList.get(position));
		return convertView;
	}
	/**
	 * Holds the cell's icon and label views, stored as the view tag for reuse.
	 */
	public class ViewHolder{
		private ImageView icon_left;
		private TextView gridview_item_first_text;
	}
}
