/*
 * Shows shopping-cart lines with selection icons and, while the cart screen is in edit mode, minus
 * and add controls with an editable quantity. Each line's quantity lives in the public
 * quantityList as a string. It is seeded from each item's pro_num and then updated by the buttons
 * and by a text watcher on the edit box, so the owning screen can read edited amounts there.
 * Selection is stored as a chooseStatue string on each item, and every tap on a check icon calls
 * back through SetStatue2. The static PersonalCenterWdgwcActivity.editing flag decides which
 * quantity views are visible and which selection states a tap cycles through.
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
import com.brarenix.axt.activity.PersonalCenterWdgwcActivity;
import com.brarenix.axt.entity.ShoppingCartListVo;
import com.brarenix.axt.utils.ToastTools;
import com.brarenix.axt.utils.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的购物车
 */
public class ShoppingCart2Adapter extends BaseAdapter {

    /**
     * 上下文
     */
    private Context context;
    /**
     * 列表数据
     */
    private List<ShoppingCartListVo> list;
    /**
     * setStatue接口对象
     */
    private SetStatue2 setStatue2;

    public ShoppingCart2Adapter(Context context, List<ShoppingCartListVo> list,
                                SetStatue2 setStatue2) {

        this.context = context;
        this.list = list;
        this.setStatue2 = setStatue2;
    }

    /**
     * 实现SetStatue接口的对外方法
     */
    public interface SetStatue2 {
        /**
         * Called after every tap on a check icon, whether or not the state changed.
         */
        void setStatueFun2();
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

    /**
     * Holds one quantity string per list position. It is rebuilt from the items only when its size
     * differs from the list's, so a list replaced by one of equal length keeps the previous
     * values.
     */
    public List<String> quantityList = new ArrayList<>();

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call and convertView is never reused, so each row gets
        // its own holder, watcher and listeners, and nothing is carried over from older rows.
        final ViewHolder viewHolder = new ViewHolder();

        convertView = LayoutInflater.from(context).inflate(
                R.layout.adapter_shopping_cart2, null);

        viewHolder.adapter_shopping_cart2_check = (ImageView) convertView
                .findViewById(R.id.adapter_shopping_cart2_check);

        viewHolder.adapter_shopping_cart2_pic = (ImageView) convertView
                .findViewById(R.id.adapter_shopping_cart2_pic);

        viewHolder.adapter_shopping_cart2_name = (TextView) convertView
                .findViewById(R.id.adapter_shopping_cart2_name);

        viewHolder.adapter_shopping_cart2_price = (TextView) convertView
                .findViewById(R.id.adapter_shopping_cart2_price);

        viewHolder.adapter_shopping_cart2_quantity = (TextView) convertView
                .findViewById(R.id.adapter_shopping_cart2_quantity);

        viewHolder.adapter_shopping_cart2_quantity_lin = (LinearLayout) convertView
                .findViewById(R.id.adapter_shopping_cart2_quantity_lin);

        viewHolder.adapter_shopping_cart2_quantity_edit_minus = (LinearLayout) convertView
                .findViewById(R.id.adapter_shopping_cart2_quantity_edit_minus);

        viewHolder.adapter_shopping_cart2_quantity_edit_add = (LinearLayout) convertView
                .findViewById(R.id.adapter_shopping_cart2_quantity_edit_add);

        viewHolder.adapter_shopping_cart2_quantity_edit = (EditText) convertView
                .findViewById(R.id.adapter_shopping_cart2_quantity_edit);

        // Edit-box changes, whether typed or set by code, are written back to quantityList at this
        // row's position.
        viewHolder.adapter_shopping_cart2_quantity_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                quantityList.set(position, s.toString());
            }
        });

        // 将Holder存储到convertView中
        convertView.setTag(viewHolder);

        // The seeding must happen before the setText on the edit box below. That call fires the
        // watcher, which writes into quantityList at this position and would fail on an empty
        // list.
        if (quantityList.size() != list.size()) {
            quantityList.clear();
            for (int i = 0; i < list.size(); i++) {
                quantityList.add(list.get(i).getPro_num());
            }
        }

        viewHolder.adapter_shopping_cart2_name.setText(list.get(position)
                .getName());

        ImageLoader
                .getInstance()
                .displayImage(list.get(position).getImage(),
                        viewHolder.adapter_shopping_cart2_pic);

        // The price label is a resource prefix followed by pro_price joined as a string.
        viewHolder.adapter_shopping_cart2_price.setText(context.getResources()
                .getString(R.string.adapter_renminbikongkong)
                + list.get(position).getPro_price() + "");

        // The read-only quantity label and the edit box both show the value from quantityList, so
        // edits survive the row being rebuilt on the next getView.
        viewHolder.adapter_shopping_cart2_quantity.setText(context.getResources().getString(R.string.adapter_cheng)
                + quantityList.get(position));

        viewHolder.adapter_shopping_cart2_quantity_edit.setText(quantityList.get(position));

        // 判断商品的选择情况
        if (list.get(position).getChooseStatue().equals("0")) {

            // "0" shows icon_check, "1" shows icon_null, and any other value, such as the "2" set
            // in edit mode, shows icon_minus. chooseStatue must not be null, because equals is
            // called on it.
            viewHolder.adapter_shopping_cart2_check
                    .setImageResource(R.drawable.icon_check);

        } else if (list.get(position).getChooseStatue().equals("1")) {

            viewHolder.adapter_shopping_cart2_check
                    .setImageResource(R.drawable.icon_null);

        } else {

            viewHolder.adapter_shopping_cart2_check
                    .setImageResource(R.drawable.icon_minus);

        }

        // The static flag is read at bind time, so rows swap between the label and the edit
        // controls only when they are bound again.
        if (PersonalCenterWdgwcActivity.editing) {
            viewHolder.adapter_shopping_cart2_quantity.setVisibility(View.GONE);
            viewHolder.adapter_shopping_cart2_quantity_lin.setVisibility(View.VISIBLE);
        } else {
            viewHolder.adapter_shopping_cart2_quantity.setVisibility(View.VISIBLE);
            viewHolder.adapter_shopping_cart2_quantity_lin.setVisibility(View.GONE);
        }

        viewHolder.adapter_shopping_cart2_check
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // In edit mode a tap cycles between "1" and "2"; outside it, between "0"
                        // and "1". A state outside the current pair, for example "0" while
                        // editing, is left unchanged, yet the callback below still fires.
                        if (PersonalCenterWdgwcActivity.editing) {
                            if (list.get(position).getChooseStatue().equals("1")) {
                                list.get(position).setChooseStatue("2");
                                viewHolder.adapter_shopping_cart2_check.setImageResource(R.drawable.icon_minus);
                            } else if (list.get(position).getChooseStatue().equals("2")) {
                                list.get(position).setChooseStatue("1");
                                viewHolder.adapter_shopping_cart2_check.setImageResource(R.drawable.icon_null);
                            }
                        } else {

                            if (list.get(position).getChooseStatue().equals("0")) {

                                list.get(position).setChooseStatue("1");

                                viewHolder.adapter_shopping_cart2_check
                                        .setImageResource(R.drawable.icon_null);
                            } else if (list.get(position).getChooseStatue()
                                    .equals("1")) {

                                list.get(position).setChooseStatue("0");

                                viewHolder.adapter_shopping_cart2_check
                                        .setImageResource(R.drawable.icon_check);
                            }
                        }

                        setStatue2.setStatueFun2();

                    }
                });

        viewHolder.adapter_shopping_cart2_quantity_edit_minus
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Empty text or a value of 1 or less resets the quantity to "1", so it
                        // never drops below one; otherwise it decreases by one, for example "3"
                        // becomes "2". Either way the add control is made clickable again in case
                        // the stock limit had disabled it.
                        if (viewHolder.adapter_shopping_cart2_quantity_edit.getText().toString().length() <= 0 ||
                                Integer.parseInt(viewHolder.adapter_shopping_cart2_quantity_edit.getText().toString())
                                        <= 1) {//如果数量为空或不大于1，设置为1
                            viewHolder.adapter_shopping_cart2_quantity_edit.setText("1");
                            quantityList.set(position, "1");
                            viewHolder.adapter_shopping_cart2_quantity_edit_add.setClickable(true);
                        } else {
                            viewHolder.adapter_shopping_cart2_quantity_edit.setText(String.valueOf(Integer.parseInt(
                                    viewHolder.adapter_shopping_cart2_quantity_edit.getText().toString()) - 1));
                            quantityList.set(position, viewHolder.adapter_shopping_cart2_quantity_edit.getText().toString());
                            viewHolder.adapter_shopping_cart2_quantity_edit_add.setClickable(true);
                        }

                        // Moves the cursor to the end of the new text so further typing appends.
                        viewHolder.adapter_shopping_cart2_quantity_edit.setSelection(
                                viewHolder.adapter_shopping_cart2_quantity_edit.getText().toString().length());


                    }
                });

        viewHolder.adapter_shopping_cart2_quantity_edit_add
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (viewHolder.adapter_shopping_cart2_quantity_edit.getText().toString().length() > 0) {
                            // The current value is compared with the item's quantity as an upper
                            // bound. With quantity "5", a value of 5 shows the toast and disables
                            // add, while 4 becomes 5. Empty text is set to "1".
                            if (Integer.parseInt(viewHolder.adapter_shopping_cart2_quantity_edit.getText().toString())
                                    >= Integer.parseInt(list.get(position).getQuantity())) {
                                //已达库存上限，提示库存不足并禁止继续增加
                                ToastTools.showShort(context, context.getResources().getString(R.string.adapter_kucunbuzu));
                                viewHolder.adapter_shopping_cart2_quantity_edit_add.setClickable(false);
                            } else {
                                viewHolder.adapter_shopping_cart2_quantity_edit.setText(String.valueOf(Integer.parseInt(
                                        viewHolder.adapter_shopping_cart2_quantity_edit.getText().toString()) + 1));
                                // This explicit set repeats what the watcher already wrote during
                                // setText, so the stored value is the same either way.
                                quantityList.set(position, viewHolder.adapter_shopping_cart2_quantity_edit.getText().toString());
                                viewHolder.adapter_shopping_cart2_quantity_edit_add.setClickable(true);
                            }
                        } else {
                            viewHolder.adapter_shopping_cart2_quantity_edit.setText("1");
                            quantityList.set(position, "1");
                            viewHolder.adapter_shopping_cart2_quantity_edit_add.setClickable(true);
                        }

                        viewHolder.adapter_shopping_cart2_quantity_edit.setSelection(
                                viewHolder.adapter_shopping_cart2_quantity_edit.getText().toString().length());

                    }

                });

        return convertView;

    }

    /**
     * Holds the views of one inflated row. Since rows are never recycled here, each holder is used
     * only by its own row and that row's listener closures.
     */
    public class ViewHolder {

        private ImageView adapter_shopping_cart2_check;

        private ImageView adapter_shopping_cart2_pic;

        private TextView adapter_shopping_cart2_name;

        private TextView adapter_shopping_cart2_price;

        private TextView adapter_shopping_cart2_quantity;

        private LinearLayout adapter_shopping_cart2_quantity_lin;

        private LinearLayout adapter_shopping_cart2_quantity_edit_minus;
        private LinearLayout adapter_shopping_cart2_quantity_edit_add;
        private EditText adapter_shopping_cart2_quantity_edit;


    }

}
