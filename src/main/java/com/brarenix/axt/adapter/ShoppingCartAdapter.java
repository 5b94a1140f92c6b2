/*
 * Shows each shopping cart item as a row with a selection icon, picture, name, price and quantity,
 * and lets the user change the row's selection state and quantity. Item data comes from the
 * ShoppingCartListVo list, while edited quantities live in the public quantityList, which is
 * indexed like the list and filled from getPro_num whenever the two sizes differ. The static
 * ShoppingCartActivity.editing flag chooses between a read-only quantity label and the minus, edit
 * and add controls. It also decides which selection states a tap switches between. Every tap on
 * the selection icon ends with a call to the SetStatue callback.
 */
package com.brarenix.axt.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.ShoppingCartActivity;
import com.brarenix.axt.entity.ShoppingCartListVo;
import com.brarenix.axt.utils.ToastTools;
import com.brarenix.axt.utils.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车适配器
 */
public class ShoppingCartAdapter extends BaseAdapter {
	private Context context;
	private List<ShoppingCartListVo> list;
	/**
	 * Holds one quantity string per cart row, in the same order as list. The edit box watcher and
	 * the minus and add buttons write into it, and it is public so the host can read what the user
	 * entered.
	 */
	public List<String> quantityList = new ArrayList<>();
	/**
	 * Host callback run after each tap on a row's selection icon.
	 */
	private SetStatue setStatue;

	public ShoppingCartAdapter(Context context, List<ShoppingCartListVo> list, SetStatue setStatue) {
		this.context = context;
		this.list = list;
		this.setStatue = setStatue;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// convertView is ignored and a fresh row view and holder are built on every call, so each
		// row's listeners always belong to this position.
		final ViewHolder viewHolder = new ViewHolder();
		convertView = LayoutInflater.from(context).inflate(R.layout.adapter_shopping_cart, null);
		viewHolder.adapter_shopping_cart_check = (ImageView) convertView.findViewById(R.id.adapter_shopping_cart_check);
		viewHolder.adapter_shopping_cart_pic = (ImageView) convertView.findViewById(R.id.adapter_shopping_cart_pic);
		viewHolder.adapter_shopping_cart_name = (TextView) convertView.findViewById(R.id.adapter_shopping_cart_name);
		viewHolder.adapter_shopping_cart_price = (TextView) convertView.findViewById(R.id.adapter_shopping_cart_price);
		viewHolder.adapter_shopping_cart_quantity = (TextView) convertView.findViewById(R.id.adapter_shopping_cart_quantity);
		viewHolder.adapter_shopping_cart_quantity_lin = (LinearLayout) convertView.findViewById(R.id.adapter_shopping_cart_quantity_lin);
		viewHolder.adapter_shopping_cart_quantity_edit_minus = (LinearLayout) convertView.findViewById(R.id.adapter_shopping_cart_quantity_edit_minus);
		viewHolder.adapter_shopping_cart_quantity_edit_add = (LinearLayout) convertView.findViewById(R.id.adapter_shopping_cart_quantity_edit_add);
		viewHolder.adapter_shopping_cart_quantity_edit = (EditText) convertView.findViewById(R.id.adapter_shopping_cart_quantity_edit);
		// Copies every change of the quantity box into quantityList at this row's position,
		// including text set below and by the minus and add buttons.
		viewHolder.adapter_shopping_cart_quantity_edit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				quantityList.set(position, s.toString());
			}
		});
		convertView.setTag(viewHolder);

		// Rebuilds quantityList from each item's getPro_num only when its size differs from list,
		// so a replacement list of the same size keeps the earlier quantities. It must run before
		// the lookups below, because quantityList is empty on the first bind.
		if (quantityList.size() != list.size()) {
			quantityList.clear();
			for (int i = 0; i < list.size(); i++) {
				quantityList.add(list.get(i).getPro_num());
			}
		}

		viewHolder.adapter_shopping_cart_name.setText(list.get(position).getName());
		ImageLoader.getInstance().displayImage(list.get(position).getImage(), viewHolder.adapter_shopping_cart_pic);
		viewHolder.adapter_shopping_cart_price.setText(context.getResources().getString(R.string.adapter_renminbikongkong) + list.get(position).getPro_price());
		// The label reads quantityList rather than the item, so quantities changed in editing mode
		// appear here after a redraw.
		viewHolder.adapter_shopping_cart_quantity.setText(context.getResources().getString(R.string.adapter_cheng) + quantityList.get(position));
		viewHolder.adapter_shopping_cart_quantity_edit.setText(quantityList.get(position));

		// Selection state "0" shows icon_check, "1" shows icon_null, and any other value, such as
		// "2", shows icon_minus.
		if (list.get(position).getChooseStatue().equals("0")) {
			viewHolder.adapter_shopping_cart_check.setImageResource(R.drawable.icon_check);
		} else if (list.get(position).getChooseStatue().equals("1")) {
			viewHolder.adapter_shopping_cart_check.setImageResource(R.drawable.icon_null);
		} else {
			viewHolder.adapter_shopping_cart_check.setImageResource(R.drawable.icon_minus);
		}

		// Editing mode hides the plain quantity label and shows the minus, edit and add controls;
		// otherwise the reverse.
		if (ShoppingCartActivity.editing) {
			viewHolder.adapter_shopping_cart_quantity.setVisibility(View.GONE);
			viewHolder.adapter_shopping_cart_quantity_lin.setVisibility(View.VISIBLE);
		} else {
			viewHolder.adapter_shopping_cart_quantity.setVisibility(View.VISIBLE);
			viewHolder.adapter_shopping_cart_quantity_lin.setVisibility(View.GONE);
		}

		viewHolder.adapter_shopping_cart_check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// In editing mode a tap swaps "1" and "2"; otherwise it swaps "0" and "1". A state
				// outside the active pair, such as "0" while editing, stays unchanged, but the
				// callback still runs.
				if (ShoppingCartActivity.editing) {
					if (list.get(position).getChooseStatue().equals("1")) {
						list.get(position).setChooseStatue("2");
						viewHolder.adapter_shopping_cart_check.setImageResource(R.drawable.icon_minus);
					} else if (list.get(position).getChooseStatue().equals("2")) {
						list.get(position).setChooseStatue("1");
						viewHolder.adapter_shopping_cart_check.setImageResource(R.drawable.icon_null);
					}
				} else {
					if (list.get(position).getChooseStatue().equals("0")) {
						list.get(position).setChooseStatue("1");
						viewHolder.adapter_shopping_cart_check.setImageResource(R.drawable.icon_null);
					} else if (list.get(position).getChooseStatue().equals("1")) {
						list.get(position).setChooseStatue("0");
						viewHolder.adapter_shopping_cart_check.setImageResource(R.drawable.icon_check);
					}
				}
				setStatue.setStatueFun();
			}
		});

		viewHolder.adapter_shopping_cart_quantity_edit_minus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Decrements the quantity but never goes below 1: "3" becomes "2", while "1" or an
				// empty box becomes "1". Each path re-enables the add button, which the stock
				// check may have disabled.
				if (viewHolder.adapter_shopping_cart_quantity_edit.getText().toString().length() > 0) {
					if (Integer.parseInt(viewHolder.adapter_shopping_cart_quantity_edit.getText().toString()) > 1) {
						viewHolder.adapter_shopping_cart_quantity_edit.setText(String.valueOf(Integer.parseInt(viewHolder.adapter_shopping_cart_quantity_edit.getText().toString()) - 1));
						quantityList.set(position, viewHolder.adapter_shopping_cart_quantity_edit.getText().toString());
						viewHolder.adapter_shopping_cart_quantity_edit_add.setClickable(true);
					} else {
						viewHolder.adapter_shopping_cart_quantity_edit.setText("1");
						quantityList.set(position, "1");
						viewHolder.adapter_shopping_cart_quantity_edit_add.setClickable(true);
					}
				} else {
					viewHolder.adapter_shopping_cart_quantity_edit.setText("1");
					quantityList.set(position, "1");
					viewHolder.adapter_shopping_cart_quantity_edit_add.setClickable(true);
				}
				// Moves the cursor after the last digit once the text has been replaced.
				viewHolder.adapter_shopping_cart_quantity_edit.setSelection(viewHolder.adapter_shopping_cart_quantity_edit.getText().toString().length());
			}
		});

		viewHolder.adapter_shopping_cart_quantity_edit_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (viewHolder.adapter_shopping_cart_quantity_edit.getText().toString().length() > 0) {
					// Compares the current quantity with the item's stock from getQuantity. With
					// stock "5", a box showing "5" brings up the stock warning toast and disables
					// add, while "4" becomes "5".
					if (Integer.parseInt(viewHolder.adapter_shopping_cart_quantity_edit.getText().toString()) >= Integer.parseInt(list.get(position).getQuantity())) {
						ToastTools.showShort(context, context.getResources().getString(R.string.adapter_kucunbuzu));
						viewHolder.adapter_shopping_cart_quantity_edit_add.setClickable(false);
					} else {
						viewHolder.adapter_shopping_cart_quantity_edit.setText(String.valueOf(Integer.parseInt(viewHolder.adapter_shopping_cart_quantity_edit.getText().toString()) + 1));
						quantityList.set(position, viewHolder.adapter_shopping_cart_quantity_edit.getText().toString());
						viewHolder.adapter_shopping_cart_quantity_edit_add.setClickable(true);
					}
				} else {
					// An empty box is reset to "1" rather than incremented.
					viewHolder.adapter_shopping_cart_quantity_edit.setText("1");
					quantityList.set(position, "1");
					viewHolder.adapter_shopping_cart_quantity_edit_add.setClickable(true);
				}
				viewHolder.adapter_shopping_cart_quantity_edit.setSelection(viewHolder.adapter_shopping_cart_quantity_edit.getText().toString().length());
			}
		});

		return convertView;
	}

	/**
	 * Implemented by the host to react after a row's selection state changes.
	 */
	public interface SetStatue {
		void setStatueFun();
	}

	public class ViewHolder {
		private ImageView adapter_shopping_cart_check;
		private ImageView adapter_shopping_cart_pic;
		private TextView adapter_shopping_cart_name;
		private TextView adapter_shopping_cart_price;
		private TextView adapter_shopping_cart_quantity;
		private LinearLayout adapter_shopping_cart_quantity_lin;
		private LinearLayout adapter_shopping_cart_quantity_edit_minus;
		private LinearLayout adapter_shopping_cart_quantity_edit_add;
		private EditText adapter_shopping_cart_quantity_edit;
	}
}
