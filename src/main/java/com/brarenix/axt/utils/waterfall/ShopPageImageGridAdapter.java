/*
 * Supplies a grid or list view with one cell per product in a ContentGoodsVo's product list,
 * showing each product's image, name and price. getView inflates a cell once and caches its child
 * views in a ViewHolder kept in the cell's tag. On every call it rebinds the image through one
 * shared ImageLoader and applies the VO's show_title, price and buy_btn flags to decide which
 * fields and which of two buy buttons are visible. Either buy button hands the product at that
 * position to PageCatDetailsActivity.getBuyProductMsg.
 */
package com.brarenix.axt.utils.waterfall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.PageCatDetailsActivity;
import com.brarenix.axt.entity.ContentGoodsVo;
import com.jcodecraeer.imageloader.ImageLoader;

public class ShopPageImageGridAdapter extends BaseAdapter {
    private Context context;
    private PageCatDetailsActivity pageCatDetailsActivity;
    private ContentGoodsVo contentGoodsVo;

    /**
     * One loader serves every cell; the constructor sets it to fetch full images rather than
     * MediaStore thumbnails, before any getView call.
     */
    private ImageLoader mLoader;

    public ShopPageImageGridAdapter(Context context, PageCatDetailsActivity pageCatDetailsActivity, ContentGoodsVo contentGoodsVo) {
        mLoader = new ImageLoader(context);
        mLoader.setIsUseMediaStoreThumbnails(false);
        this.context = context;
        this.pageCatDetailsActivity = pageCatDetailsActivity;
        this.contentGoodsVo = contentGoodsVo;

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // Images are decoded for half the display width, for example 540 pixels on a
        // 1080-pixel-wide screen.
        mLoader.setRequiredSize(width / 2);
    }

    @Override
    public int getCount() {
        // The count follows the live product list, which must be non-null; getView indexes
        // straight into it by position.
        return contentGoodsVo.getProduct_list().size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Holds a cell's child views, looked up once per inflated cell, so recycled cells skip
     * findViewById.
     */
    class ViewHolder {
        private ScaleImageView water_fall_view_img;
        private TextView water_fall_view_name;
        private TextView water_fall_view_price;
        private ImageView water_fall_view_add;
        private ImageView water_fall_view_add_02;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled cell already carries its holder in its tag, so only a new cell is inflated
        // and looked up.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.water_fall_view, null);
            ViewHolder holder = new ViewHolder();
            holder.water_fall_view_img = (ScaleImageView) convertView.findViewById(R.id.water_fall_view_img);
            holder.water_fall_view_name = (TextView) convertView.findViewById(R.id.water_fall_view_name);
            holder.water_fall_view_price = (TextView) convertView.findViewById(R.id.water_fall_view_price);
            holder.water_fall_view_add = (ImageView) convertView.findViewById(R.id.water_fall_view_add);
            holder.water_fall_view_add_02 = (ImageView) convertView.findViewById(R.id.water_fall_view_add_02);
            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();

        mLoader.DisplayImage(contentGoodsVo.getProduct_list().get(position).getImage(), holder.water_fall_view_img);
        holder.water_fall_view_name.setText(contentGoodsVo.getProduct_list().get(position).getName());
        holder.water_fall_view_price.setText("¥" + contentGoodsVo.getProduct_list().get(position).getPrice());

        holder.water_fall_view_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Each flag is a string where null or "0" means off. The name shows only when show_title
        // is on, and in both branches the price shows only when price is on. Any add-button
        // visibility set here is overwritten by the buy_btn block below, because every path there
        // sets both buttons.
        if (contentGoodsVo.getShow_title() != null && !contentGoodsVo.getShow_title().equals("0")) {
            holder.water_fall_view_name.setVisibility(View.VISIBLE);
            if (contentGoodsVo.getPrice() != null && !contentGoodsVo.getPrice().equals("0")) {
                holder.water_fall_view_price.setVisibility(View.VISIBLE);
            } else {
                holder.water_fall_view_price.setVisibility(View.GONE);
            }
        } else {
            holder.water_fall_view_name.setVisibility(View.GONE);
            if (contentGoodsVo.getPrice() != null && !contentGoodsVo.getPrice().equals("0")) {
                holder.water_fall_view_price.setVisibility(View.VISIBLE);
            } else {
                holder.water_fall_view_price.setVisibility(View.GONE);
                holder.water_fall_view_add.setVisibility(View.GONE);
                holder.water_fall_view_add_02.setVisibility(View.VISIBLE);
            }
        }

        // Worked case: show_title "0", price "0", buy_btn "1" hides the name and price, hides add
        // and shows add_02. With buy_btn null or "0", both buttons hide whatever the other flags
        // are.
        if (contentGoodsVo.getBuy_btn() != null && !contentGoodsVo.getBuy_btn().equals("0")) {
            if ((contentGoodsVo.getShow_title() != null && !contentGoodsVo.getShow_title().equals("0")) || (contentGoodsVo.getPrice() != null && !contentGoodsVo.getPrice().equals("0"))) {
                holder.water_fall_view_add.setVisibility(View.VISIBLE);
                holder.water_fall_view_add_02.setVisibility(View.GONE);
            } else {
                holder.water_fall_view_add.setVisibility(View.GONE);
                holder.water_fall_view_add_02.setVisibility(View.VISIBLE);
            }
        } else {
            holder.water_fall_view_add.setVisibility(View.GONE);
            holder.water_fall_view_add_02.setVisibility(View.GONE);
        }

        // Listeners are set on every bind, so a recycled cell's buttons act on the current
        // position rather than the one the cell was first built for.
        holder.water_fall_view_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageCatDetailsActivity.getBuyProductMsg(contentGoodsVo.getProduct_list().get(position));
            }
        });

        holder.water_fall_view_add_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageCatDetailsActivity.getBuyProductMsg(contentGoodsVo.getProduct_list().get(position));
            }
        });
        return convertView;
    }
}
