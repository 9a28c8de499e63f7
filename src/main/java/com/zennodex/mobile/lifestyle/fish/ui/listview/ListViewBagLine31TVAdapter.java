/*
 * Fills list rows from a list of bag items, where each item is treated as a consumable and picked
 * out by its type. Rows are reused through a ViewHolder kept in the row's tag. The image and name
 * come from the item. The price and detail text come from shared application data and a constant
 * table, both indexed by the item's type. Types 0 and 3 hide the apply controls. Other types show
 * them. In category 6 the button opens ActUIUseItem for that type.
 */
package com.zennodex.mobile.lifestyle.fish.ui.listview;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennodex.mobile.lifestyle.fish.ApplicationClass;
import com.zennodex.mobile.lifestyle.fish.ui.ActUIUseItem;
import com.zennodex.nscreen.aquarium_moblie.R;
import com.zennodex.utils.ObjConst;

import java.util.ArrayList;

/**
 * Holds the caller's list itself, not a copy, so the row count and positions follow that list.
 */
public class ListViewBagLine31TVAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private ArrayList<ItemListViewMyBag> items;
    /**
     * Picks what the row button does. The click handler acts only for category 6.
     */
    private int category;
    private Handler handle;
    /**
     * Layout inflated for each new row. It must contain every view id looked up in getView.
     */
    private int resId;
    private ApplicationClass applicationClass;

    public ListViewBagLine31TVAdapter(Context context, int resId, ArrayList<ItemListViewMyBag> items, int category, Handler handle) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.items = items;
        this.category = category;
        this.handle = handle;
        this.resId = resId;
        // The application object must be an ApplicationClass, or this cast throws
        // ClassCastException.
        applicationClass = (ApplicationClass) this.context.getApplicationContext();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // A row's id is just its position, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its child views are looked up once and cached in a holder on
        // its tag. A recycled row gets its holder back from the tag.
        if(convertView == null) {
            convertView = inflater.inflate(resId, null);
            holder = new ViewHolder();

            holder.ivImg = (ImageView)convertView.findViewById(R.id.iv_img);
            holder.tvNumAqua = (TextView)convertView.findViewById(R.id.tv_num_aqua);
            holder.tvName = (TextView)convertView.findViewById(R.id.tv_name);
            holder.tvPrice = (TextView)convertView.findViewById(R.id.tv_price);
            holder.tvDetail = (TextView)convertView.findViewById(R.id.tv_detail);
            holder.tvDetail.setSelected(true);
            holder.ivArrow = (ImageView)convertView.findViewById(R.id.iv_arrow);
            holder.llLine = (LinearLayout)convertView.findViewById(R.id.ll_line);
            holder.btnMove = (Button)convertView.findViewById(R.id.btn_move);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        // Position must be between 0 and size-1, or get throws IndexOutOfBoundsException.
        final ItemListViewMyBag item = items.get(position);

        // Price and detail set here are overwritten further down by the consumable's amount and
        // explanation.
        holder.ivImg.setImageResource(item.resId);
        holder.tvName.setText(item.strName);
        holder.tvPrice.setText(String.valueOf(item.sell));
        holder.tvDetail.setSelected(true);
        holder.tvDetail.setText(String.valueOf(item.level));

        // An item with alive 1 shows the aqua label plus its tank number. The tank index starts at
        // 0, so whereAqua 2 shows as 3.
        if(item.getAlive() == 1) {
            holder.tvNumAqua.setVisibility(View.VISIBLE);
            holder.tvNumAqua.setText(context.getResources().getString(R.string.aqua_string) + String.valueOf(item.getWhereAqua() + 1));
        }
        else  {
            holder.tvNumAqua.setVisibility(View.GONE);
        }

        // Whatever the branch above chose, the aqua label ends up hidden for every row.
        holder.tvNumAqua.setVisibility(View.GONE);
        holder.tvDetail.setSelected(true);
        // INVISIBLE hides these controls but keeps their space, so rows of types 0 and 3 keep the
        // same layout width as the others.
        if(item.getType() == 0 || item.getType() == 3) {
            holder.ivArrow.setVisibility(View.INVISIBLE);
            holder.llLine.setVisibility(View.INVISIBLE);
            holder.btnMove.setVisibility(View.INVISIBLE);
        }
        else {
            // Visibility is set again on this branch because a recycled row may still be hidden
            // from a type 0 or 3 item.
            holder.ivArrow.setVisibility(View.VISIBLE);
            holder.llLine.setVisibility(View.VISIBLE);
            holder.btnMove.setVisibility(View.VISIBLE);
            holder.btnMove.setText(R.string.menu_btn_apply);
        }

        // The price shows how much is held of the consumable at index type in DBDATA. The detail
        // shows the explanation at the same index. The type must be a valid index into both.
        holder.tvPrice.setText(String.valueOf(applicationClass.DBDATA.getConsumable(item.getType()).getAmount()));
        holder.tvDetail.setText(String.valueOf(ObjConst.consumableExplanation[item.getType()]));

        // A new listener is set on each bind so a recycled button acts for the item now shown,
        // which the listener captures as final.
        holder.btnMove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only category 6 starts ActUIUseItem, passing the item type as "type". In any
                // other category the click does nothing.
                switch (category) {
                    case 6 :
                        Intent intent = new Intent(context, ActUIUseItem.class);
                        intent.putExtra("type", item.getType());

                        context.startActivity(intent);
                        break;
                }
            }
        });

        return convertView;
    }

    /**
     * Caches a row's child views so getView skips findViewById on recycled rows.
     */
    class ViewHolder {
        TextView tvNumAqua;
        TextView tvName;
        TextView tvPrice;
        TextView tvDetail;
        ImageView ivImg;
        ImageView ivName;
        ImageView ivPrice;
        ImageView ivDetail;
        ImageView ivArrow;
        LinearLayout llLine;
        Button btnMove;
    }
}
