/*
 * Fills rows of fish items for using an item on a fish. Each row shows the fish's tank number when
 * it is alive, plus its name. The image and level are looked up in shared AquaData by the fish id.
 * The use button opens ActLevelUpFish with the fish id and the adapter's type. Straight after
 * starting it, the button sends the handler a message with what 0 and the fish id.
 */
package com.zennodex.mobile.lifestyle.fish.ui.listview;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennodex.mobile.lifestyle.fish.ApplicationClass;
import com.zennodex.mobile.lifestyle.fish.AquaData;
import com.zennodex.mobile.lifestyle.fish.ui.ActLevelUpFish;
import com.zennodex.mobile.lifestyle.fish.ui.ActMainControll;
import com.zennodex.nscreen.aquarium_moblie.R;
import com.zennodex.utils.ObjConst;

import java.util.ArrayList;

public class ListViewConsumableLine1Adapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Shared application data, fetched once here and read on every bind to find each fish by id.
     */
    private AquaData aquaData;
    private ArrayList<ItemListViewUseItem> items;
    private int category;
    private int layoutId;
    /**
     * Passed unchanged as the "type" extra for every row's ActLevelUpFish launch.
     */
    private int type;
    private Handler handle;

    public ListViewConsumableLine1Adapter(Context context, int layoutId, ArrayList<ItemListViewUseItem> items, int category, int type, Handler handle) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;

        aquaData = ((ApplicationClass) this.context.getApplicationContext()).DBDATA;

        this.items = items;
        this.category = category;
        this.layoutId = layoutId;
        this.type = type;
        this.handle = handle;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its views are cached in a holder on its tag. A recycled row
        // gets its holder back from the tag.
        if(convertView == null) {
            convertView = inflater.inflate(layoutId, null);
            holder = new ViewHolder();

            holder.ivImg = (ImageView)convertView.findViewById(R.id.iv_img);
            holder.tvNumAqua = (TextView)convertView.findViewById(R.id.tv_num_aqua);

            holder.tvName = (TextView)convertView.findViewById(R.id.tv_name);
            holder.tvLevel = (TextView)convertView.findViewById(R.id.tv_level);

            holder.btnUsing = (Button)convertView.findViewById(R.id.btn_use);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        final ItemListViewUseItem item = items.get(position);

        // An alive fish shows its tank index plus 1, so aqua 0 appears as 1. Otherwise the label
        // is hidden, which also resets a recycled row.
        if(item.alive == 1) {
            holder.tvNumAqua.setVisibility(View.VISIBLE);

            holder.tvNumAqua.setText(context.getResources().getString(R.string.aqua_string) + String.valueOf(item.aqua + 1));
        } else {
            holder.tvNumAqua.setVisibility(View.GONE);
        }

        // The image is found by mapping the id to an index with getSearchNumFromId, then fetching
        // that fish's type, then indexing fishDrawableId. The id must match a stored fish and the
        // type must be a valid array index.
        holder.ivImg.setImageResource(ObjConst.fishDrawableId[aquaData.getFish(aquaData.getSearchNumFromId(item.fishId)).getType()]);

        holder.tvName.setText(item.strName);

        // The same lookup runs again for the level, shown plus 1, so a stored level of 0 appears
        // as 1.
        holder.tvLevel.setText(String.valueOf(aquaData.getFish(aquaData.getSearchNumFromId(item.fishId)).getLevel() + 1));

        // Listener set again on each bind so it uses the current item's fishId.
        holder.btnUsing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);

                Intent intent = new Intent(context, ActLevelUpFish.class);
                intent.putExtra("id", item.fishId);
                intent.putExtra("type", type);
                // startActivity returns at once, so the message below goes out before
                // ActLevelUpFish has done anything.
                context.startActivity(intent);

                Message msg = handle.obtainMessage();
                msg.what = 0;
                msg.arg1 = item.fishId;
                // what is always 0 and arg1 carries the fish id, so the handler can tell which
                // fish was chosen.
                handle.sendMessage(msg);
            }
        });

        return convertView;
    }

    /**
     * Caches a row's child views so recycled rows skip the lookups.
     */
    class ViewHolder {
        TextView tvNumAqua;
        ImageView ivImg;
        TextView tvName;
        TextView tvLevel;
        Button btnUsing;
    }
}
