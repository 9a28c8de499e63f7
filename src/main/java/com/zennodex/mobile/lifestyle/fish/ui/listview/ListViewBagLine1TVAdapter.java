/*
 * Binds bag items (ItemListViewMyBag) to list rows using a view holder. getView inflates the row
 * layout given as resId only when no recycled view is passed, caches its child views in a
 * ViewHolder stored as the view's tag, then fills them from the item at that position. The
 * category given to the constructor is fixed for the adapter and picks extra formatting applied
 * after the generic fill. For category 6, the price and detail text come from the app-wide DBDATA
 * consumable record and the ObjConst explanation table, both indexed by item type.
 */
package com.zennodex.mobile.lifestyle.fish.ui.listview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennodex.mobile.lifestyle.fish.ApplicationClass;
import com.zennodex.nscreen.aquarium_moblie.R;
import com.zennodex.utils.ObjConst;

import java.util.ArrayList;

public class ListViewBagLine1TVAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private ArrayList<ItemListViewMyBag> items;
    private int category;
    private Handler handle;

    private int resId;

    private ApplicationClass applicationClass;

    public ListViewBagLine1TVAdapter(Context context, int resId, ArrayList<ItemListViewMyBag> items, int category, Handler handle) {
        // The application context is cast to ApplicationClass so getView can read the shared
        // DBDATA store; construction throws ClassCastException if the application is another
        // class.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.items = items;
        this.category = category;
        this.handle = handle;
        this.resId = resId;

        applicationClass = (ApplicationClass) this.context.getApplicationContext();
    }

    @Override
    public int getCount() {
        // Count and getItem read the caller's list on each call, so changes to that list show on
        // the next redraw; getItemId reuses the position.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A null convertView means there is no recycled row, so the layout is inflated and its
        // child lookups are cached in a holder tagged on the view; a recycled row reuses that
        // holder and skips findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(resId, null);
            holder = new ViewHolder();

            holder.ivImg = (ImageView) convertView.findViewById(R.id.iv_img);
            holder.tvNumAqua = (TextView) convertView.findViewById(R.id.tv_num_aqua);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tvDetail = (TextView) convertView.findViewById(R.id.tv_detail);
            holder.tvDetail.setSelected(true);
            holder.btnMove = (Button) convertView.findViewById(R.id.btn_move);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ItemListViewMyBag item = items.get(position);

        holder.ivImg.setImageResource(item.resId);
        holder.tvName.setText(item.strName);
        holder.tvPrice.setText(String.valueOf(item.sell));
        holder.tvDetail.setSelected(true);
        holder.tvDetail.setText(String.valueOf(item.level));
        // Alive value 1 shows the tank label; getWhereAqua is zero-based, so an item in tank index
        // 0 shows the aqua string followed by 1.
        if (item.getAlive() == 1) {
            holder.tvNumAqua.setVisibility(View.VISIBLE);
            holder.tvNumAqua.setText(context.getResources().getString(R.string.aqua_string) + String.valueOf(item.getWhereAqua()+1));
        } else {
            holder.tvNumAqua.setVisibility(View.GONE);
        }

        // These branches run after the generic fill and override it, and every row of this adapter
        // takes the same branch.
        if (category == 3) {
            holder.tvNumAqua.setVisibility(View.GONE);
            // Category 3 labels the row by type rather than stored name: type 2 reads as the aqua
            // string followed by 3.
            holder.tvName.setText(String.format("%s %d", context.getString(R.string.aqua_string), item.getType()+1));
            holder.tvName.setTextColor(Color.parseColor("#494c62"));
        } else if (category == 2) {
            holder.ivPrice.setVisibility(View.VISIBLE);
            holder.tvPrice.setVisibility(View.VISIBLE);
        } else if (category == 6) {
            holder.tvNumAqua.setVisibility(View.GONE);

            holder.tvDetail.setSelected(true);
            // Both states are set because the row may be recycled from another item; only type 0
            // hides the move button.
            if (item.getType() != 0) {
                holder.btnMove.setVisibility(View.VISIBLE);
            } else {
                holder.btnMove.setVisibility(View.GONE);
            }

            // Price and detail are replaced with the stored consumable amount and explanation for
            // this type; a type outside the explanation table's range throws
            // ArrayIndexOutOfBoundsException.
            holder.tvPrice.setText(String.valueOf(applicationClass.DBDATA.getConsumable(item.getType()).getAmount()));
            holder.tvDetail.setText(String.valueOf(ObjConst.consumableExplanation[item.getType()]));
        } else if (category == 0) {

        }

        holder.btnMove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { }
        });

        return convertView;
    }

    class ViewHolder {
        ImageView ivImg, ivPrice, ivName, ivDetail;
        TextView tvNumAqua, tvName, tvPrice, tvDetail;
        Button btnMove;
    }
}
