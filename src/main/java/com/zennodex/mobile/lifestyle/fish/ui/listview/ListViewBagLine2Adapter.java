/*
 * Binds bag items to rows with move and sell buttons and routes taps on them to confirmation
 * dialogs opened for a result from the hosting Activity. getView reuses a tagged ViewHolder,
 * unlocks its buttons, and fills the text from the item. It then sets the move button's label and
 * enabled state from whether the item is placed, and applies the constructor's category. Both
 * listeners lock the row's buttons before starting a dialog so a second tap cannot start another,
 * and the next bind of that row unlocks them. The dialogs receive the row position and request
 * code REQUEST_PROP, so their outcome reaches the Activity's onActivityResult.
 */
package com.zennodex.mobile.lifestyle.fish.ui.listview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.zennodex.mobile.lifestyle.fish.AquaData;
import com.zennodex.mobile.lifestyle.fish.draw.GLController;
import com.zennodex.mobile.lifestyle.fish.ui.ActMainControll;
import com.zennodex.mobile.lifestyle.fish.ui.DialogCheckItem;
import com.zennodex.mobile.lifestyle.fish.ui.DialogCheckSell;
import com.zennodex.nscreen.aquarium_moblie.R;

import java.util.ArrayList;

public class ListViewBagLine2Adapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private Activity act;
    private ArrayList<ItemListViewMyBag> items;
    private int category;
    private Handler handle;
    /**
     * Request codes for startActivityForResult; this adapter only uses REQUEST_PROP (1), for both
     * move and sell.
     */
    private int REQUEST_FISH = 0, REQUEST_PROP = 1, REQUEST_BG = 2, REQUEST_AQUA = 3;

    private int resId;

    private ApplicationClass applicationClass;

    /**
     * Takes an Activity because startActivityForResult needs one; the same object is kept as both
     * context and act.
     */
    public ListViewBagLine2Adapter(Activity context, int resId, ArrayList<ItemListViewMyBag> items, int category, Handler handle) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.act = context;
        this.items = items;
        this.category = category;
        this.handle = handle;
        this.resId = resId;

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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(resId, null);
            holder = new ViewHolder();

            holder.ivImg = (ImageView) convertView.findViewById(R.id.iv_img);
            holder.tvNumAqua = (TextView) convertView.findViewById(R.id.tv_num_aqua);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            holder.btnMove = (Button) convertView.findViewById(R.id.btn_move);
            holder.btnSell = (Button) convertView.findViewById(R.id.btn_sell);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Unlocking first undoes any lock a tap left on this recycled holder, so a row that is
        // rebound after its dialog returns is clickable again.
        lockButton(holder, false);
        // Final copies let the listeners created below capture this row's position and item.
        final int pos = position;
        final ItemListViewMyBag item = items.get(pos);

        holder.ivImg.setImageResource(item.resId);
        holder.tvName.setText(item.strName);

        holder.tvPrice.setText(String.valueOf(item.sell));
        // A placed item (alive 1) shows its one-based tank number and offers a move back to the
        // bag, which is always enabled.
        if (item.getAlive() == 1) {
            holder.tvNumAqua.setVisibility(View.VISIBLE);
            holder.tvNumAqua.setText(context.getResources().getString(R.string.aqua_string) + String.valueOf(item.getWhereAqua()+1));

            holder.btnMove.setEnabled(true);
            holder.btnMove.setText(R.string.menu_move_bag_string);
        } else {
            holder.tvNumAqua.setVisibility(View.GONE);

            // count props already placed in the current tank
            int count = 0;
            AquaData db = applicationClass.DBDATA;
            for(int i = 0 ; i < db.getPropsCount() ; i++) {
                if (db.getPropsAlive(i) == 1 && GLController.getCurAqua() == db.getWhereAquaProps(i))
                    count ++;
            }
            // Five or more such props disable placing: with 4 the button stays enabled, with 5 it
            // is disabled. The scan covers every prop on each bind, whatever this row's item is.
            if (count >= 5)
                holder.btnMove.setEnabled(false);
            else
                holder.btnMove.setEnabled(true);

            holder.btnMove.setText(R.string.menu_move_tank_string);
        }

        // Category is fixed per adapter and these branches override the generic fill; category 3
        // hides the tank label and the sell button and relabels the row by type, so type 0 shows
        // the aqua string followed by 1.
        if (category == 3) {
            holder.tvNumAqua.setVisibility(View.GONE);
            holder.btnSell.setVisibility(View.GONE);

            holder.tvName.setText(String.format("%s %d", context.getString(R.string.aqua_string), item.getType()+1));
            holder.tvName.setTextColor(Color.parseColor("#494c62"));

        } else if (category == 2) {
            holder.ivPrice.setVisibility(View.VISIBLE);
            holder.tvPrice.setVisibility(View.VISIBLE);

            holder.btnSell.setVisibility(View.GONE);
        } else if (category == 6) {
            holder.tvNumAqua.setVisibility(View.GONE);

            // In category 6, type 0 hides the move button and other types show it; the price then
            // shows the stored consumable amount for the type instead of the sell value.
            if (item.getType() != 0) {
                holder.btnMove.setVisibility(View.VISIBLE);
            } else {
                holder.btnMove.setVisibility(View.GONE);
            }

            holder.btnSell.setVisibility(View.GONE);

            holder.tvPrice.setText(String.valueOf(applicationClass.DBDATA.getConsumable(item.getType()).getAmount()));
        } else if (category == 0) {
            // In category 0, selling is enabled only at level 3; levels 1, 2 or 4 leave the sell
            // button disabled.
            if (item.level != 3)
                holder.btnSell.setEnabled(false);
            else
                holder.btnSell.setEnabled(true);
        }

        // Listeners are set again on each bind so they capture the current pos and item rather
        // than those of the row's previous item.
        holder.btnMove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
                lockButton(holder, true);
                // Only category 1 starts the move dialog; other categories do nothing after the
                // sound and the lock.
                switch (category) {
                    case 1: {
                        Intent i = new Intent(context, DialogCheckItem.class);
                        // The alive extra gives the target state: a placed item (alive 1) asks to
                        // go to the bag with 0, otherwise to a tank with 1, each with its matching
                        // dialog text.
                        if (item.getAlive() == 1) {
                            i.putExtra("content", R.string.dialog_move_bag);
                            i.putExtra("alive", 0);
                        } else {
                            i.putExtra("content", R.string.dialog_move_aqua);
                            i.putExtra("alive", 1);
                        }
                        i.putExtra("type", 0);
                        i.putExtra("category", 1);
                        i.putExtra("pos", pos);
                        act.startActivityForResult(i, REQUEST_PROP);
                    } break;
                    default: break;
                }
            }
        });
        holder.btnSell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
                lockButton(holder, true);
                // The sell dialog always gets category 1 and the row position, whatever this
                // adapter's category is; its result returns under REQUEST_PROP like the move
                // dialog's.
                Intent i = new Intent(act, DialogCheckSell.class);
                i.putExtra("category", 1);
                i.putExtra("pos", pos);
                act.startActivityForResult(i, REQUEST_PROP);
            }
        });


        return convertView;
    }

    /**
     * Toggles clickability, not the enabled state, so the count-based or level-based disabling set
     * in getView is left as it is.
     */
    private void lockButton(ViewHolder holder, boolean isLock) {
        if (isLock) {
            holder.btnMove.setClickable(false);
            holder.btnSell.setClickable(false);
        } else {
            holder.btnMove.setClickable(true);
            holder.btnSell.setClickable(true);
        }
    }

    class ViewHolder {
        ImageView ivImg, ivPrice, ivName;
        TextView tvNumAqua, tvName, tvPrice;
        Button btnMove, btnSell;
    }
}
