/*
 * Popup grid of category names that opens below the anchor as soon as it is constructed. The row
 * at index current is drawn selected. A tap sends a Message with what=1 and the tapped position as
 * a String obj, then closes the popup.
 */
package com.brarenix.axt.utils.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.brarenix.axt.R;
import com.brarenix.axt.adapter.base.RowAdapter;

import java.util.List;

/**
 * 团购分类下拉框：选中一项后通过 Handler 发出 what=1、obj 为序号的消息
 */
public class PopClassfySelect extends PopupWindow {

	public PopClassfySelect(Activity activity, View anchor, final int current, final Handler handler, List<String> names) {
		super(LayoutInflater.from(activity).inflate(R.layout.classfy_select_pop, null),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		GridView grid = (GridView) getContentView().findViewById(R.id.gridView);
		grid.setAdapter(new RowAdapter<String>(activity, names, R.layout.classfy_select_item) {
			@Override
			protected void bind(View row, String name) {
				text(row, R.id.tv_name, name);
				// The comparison uses the name's first index in the list. With duplicate names,
				// every copy is selected when current is the first copy's index, and none is
				// selected otherwise.
				row.setSelected(getItems().indexOf(name) == current);
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// obj is a String, so receivers must parse it; the third cell sends "2".
				Message msg = Message.obtain(handler, 1, String.valueOf(position));
				msg.sendToTarget();
				dismiss();
			}
		});
		showAsDropDown(anchor);
	}
}
