/*
 * Lists OrderPaySelffetchListVo entries inside an AlertDialogOrderSelffetchType dialog, one row
 * per entry with a name, logo, address and description. Tapping a row's choose button hands that
 * entry to the dialog's mListener.ChooseItem. The phone icon opens a confirmation dialog that
 * places a call to the entry's number when confirmed. Rows are recycled through a ViewHolder kept
 * in each row's tag.
 */
package com.brarenix.axt.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.entity.OrderPaySelffetchListVo;
import com.brarenix.axt.utils.alert.AlertDialogOrderSelffetchType;
import com.brarenix.axt.utils.alert.MyDialog;
import com.brarenix.axt.utils.universalimageloader.core.ImageLoader;

import java.util.List;

public class AlertDialogOrderSelffetchTypeAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference and read directly by getCount, getItem and getView, so it must not be
     * null; changes to it show after notifyDataSetChanged.
     */
    private List<OrderPaySelffetchListVo> list;
    /**
     * Its mListener receives the entry picked in a row and must be set before any choose button is
     * tapped.
     */
    private AlertDialogOrderSelffetchType alertDialogOrderSelffetchType;

    public AlertDialogOrderSelffetchTypeAdapter(Context context, List<OrderPaySelffetchListVo> list, AlertDialogOrderSelffetchType alertDialogOrderSelffetchType) {
        this.context = context;
        this.list = list;
        this.alertDialogOrderSelffetchType = alertDialogOrderSelffetchType;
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
        // The position doubles as the id, so ids change when entries are added or removed.
        return position;
    }

    /**
     * Holds a row's child views so a recycled row can be rebound without calling findViewById
     * again.
     */
    public class ViewHolder {
        private TextView alert_dialog_order_selffetch_type_adapter_name;     //名字
        private TextView alert_dialog_order_selffetch_type_adapter_choose;   //选择按钮
        private ImageView alert_dialog_order_selffetch_type_adapter_pic;     //图片
        private TextView alert_dialog_order_selffetch_type_adapter_address;  //地址
        private TextView alert_dialog_order_selffetch_type_adapter_details;  //描述
        private ImageView alert_dialog_order_selffetch_type_adapter_phone;  //电话
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = new ViewHolder();
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.alert_dialog_order_selffetch_type_adapter, null);

            viewHolder.alert_dialog_order_selffetch_type_adapter_name = (TextView) convertView.findViewById(R.id.alert_dialog_order_selffetch_type_adapter_name);
            viewHolder.alert_dialog_order_selffetch_type_adapter_choose = (TextView) convertView.findViewById(R.id.alert_dialog_order_selffetch_type_adapter_choose);
            viewHolder.alert_dialog_order_selffetch_type_adapter_pic = (ImageView) convertView.findViewById(R.id.alert_dialog_order_selffetch_type_adapter_pic);
            viewHolder.alert_dialog_order_selffetch_type_adapter_address = (TextView) convertView.findViewById(R.id.alert_dialog_order_selffetch_type_adapter_address);
            viewHolder.alert_dialog_order_selffetch_type_adapter_details = (TextView) convertView.findViewById(R.id.alert_dialog_order_selffetch_type_adapter_details);
            viewHolder.alert_dialog_order_selffetch_type_adapter_phone = (ImageView) convertView.findViewById(R.id.alert_dialog_order_selffetch_type_adapter_phone);

            // Stored in the tag so the else branch can recover the holder when the list view hands
            // this row back for reuse.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The name is shown after the order_dianpu string prefix; the logo URL is loaded into the
        // row's image through ImageLoader.
        viewHolder.alert_dialog_order_selffetch_type_adapter_name.setText(context.getResources().getString(R.string.order_dianpu) + list.get(position).getName());
        ImageLoader.getInstance().displayImage(list.get(position).getLogo(), viewHolder.alert_dialog_order_selffetch_type_adapter_pic);
        viewHolder.alert_dialog_order_selffetch_type_adapter_address.setText(list.get(position).getAddress());
        viewHolder.alert_dialog_order_selffetch_type_adapter_details.setText(list.get(position).getDesc());

        // Listeners are set again on every bind, because a recycled row may previously have shown
        // another position. The final position captured here makes each click act on the entry the
        // row currently displays.
        viewHolder.alert_dialog_order_selffetch_type_adapter_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogOrderSelffetchType.mListener.ChooseItem(list.get(position));
            }
        });
        viewHolder.alert_dialog_order_selffetch_type_adapter_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Builds a confirmation dialog whose message contains the entry's phone number. Ok
                // closes it and places the call, while Cancel only dismisses it.
                final MyDialog mDialog = new MyDialog(context, R.style.MyDialog);
                mDialog.setTextTitle(context.getResources().getString(R.string.dialog_wenxintishi));
                mDialog.setTextContent(context.getResources().getString(R.string.dialog_shifoubodahaoma) + list.get(position).getTel() + " ？");
                mDialog.setButtonContent(context.getResources().getString(R.string.dialog_quxiao));
                mDialog.setButtonOk(context.getResources().getString(R.string.dialog_boda));
                mDialog.setOnResultListener(new MyDialog.OnResultListener() {
                    @Override
                    public void Ok() {
                        mDialog.cancel();
                        // ACTION_CALL dials straight away without the dialer's own confirmation,
                        // and the app needs the CALL_PHONE permission for it.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + list.get(position).getTel()));
                        context.startActivity(intent);
                    }

                    @Override
                    public void Cancel() {
                        mDialog.dismiss();
                    }
                });
                mDialog.setCancelable(false);
                mDialog.show();
            }
        });

        return convertView;
    }
}
