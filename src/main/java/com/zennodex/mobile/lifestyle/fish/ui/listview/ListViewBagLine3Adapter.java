/*
 * Fills rows of bag items with a move button and a sell button, and the adapter's fixed category
 * decides what each row shows. Category 3 lists tanks by number. Category 6 lists consumables with
 * their held amount and explanation. Category 0 allows selling only above a level threshold. For
 * an item not in a tank, the move button is disabled once the current tank has 50 living fish.
 * Both buttons play a sound. In category 0 both open a confirm dialog through
 * startActivityForResult, so the result comes back to the Activity passed in.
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
import com.zennodex.utils.ObjConst;

import java.util.ArrayList;

public class ListViewBagLine3Adapter extends BaseAdapter {
    /**
     * Request codes for startActivityForResult. Both buttons here send REQUEST_FISH, which is 0.
     */
    private int REQUEST_FISH = 0;
    private int REQUEST_PROP = 1;
    private int REQUEST_BG = 2;
    private int REQUEST_AQUA = 3;

    private LayoutInflater inflater;
    private Context context;
    /**
     * The same object as context, kept typed as Activity because startActivityForResult needs one.
     */
    private Activity act;
    private ArrayList<ItemListViewMyBag> items;
    private int category;
    private Handler handle;
    private int resId;
    private ApplicationClass applicationClass;

    public ListViewBagLine3Adapter(Activity context, int resId, ArrayList<ItemListViewMyBag> items, int category, Handler handle) {
        inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.act = context;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its views are cached in a holder on its tag. A recycled row
        // gets its holder back from the tag.
        if(convertView == null) {
            convertView = inflater.inflate(resId, null);
            holder = new ViewHolder();

            holder.ivImg = (ImageView)convertView.findViewById(R.id.iv_img);
            holder.tvNumAqua = (TextView)convertView.findViewById(R.id.tv_num_aqua);
            holder.tvName = (TextView)convertView.findViewById(R.id.tv_name);
            holder.tvPrice = (TextView)convertView.findViewById(R.id.tv_price);
            holder.tvDetail = (TextView)convertView.findViewById(R.id.tv_detail);
            holder.tvDetail.setSelected(true);

            holder.btnMove = (Button)convertView.findViewById(R.id.btn_move);
            holder.btnSell = (Button)convertView.findViewById(R.id.btn_sell);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        // Final copy of the position for the click listeners, which send it as the "pos" extra.
        final int pos = position;
        final ItemListViewMyBag item = items.get(position);

        holder.ivImg.setImageResource(item.resId);
        holder.tvName.setText(item.strName);
        holder.tvPrice.setText(String.valueOf(item.sell));
        holder.tvDetail.setSelected(true);
        holder.tvDetail.setText(String.valueOf(item.level));

        // An item with alive 1 sits in a tank, so the row shows its tank number (whereAqua plus 1)
        // and a move-to-bag label. Enabling it again undoes a disable left on a recycled row.
        if(item.getAlive() == 1) {
            holder.tvNumAqua.setVisibility(View.VISIBLE);

            holder.tvNumAqua.setText(context.getResources().getString(R.string.aqua_string) + String.valueOf(item.getWhereAqua() + 1));

            holder.btnMove.setEnabled(true);
            holder.btnMove.setText(R.string.menu_move_bag_string);
        }
        else  {
            // Otherwise the item is in the bag and the button offers a move to the tank.
            holder.tvNumAqua.setVisibility(View.GONE);

            // Count the living fish in the current tank; a full tank (50) takes no more
            int fishCount = 0;
            AquaData db = applicationClass.DBDATA;

            // Counts only fish with alive 1 whose tank equals GLController.getCurAqua(). Fish in
            // other tanks are left out. This scan over every fish runs on each row bind.
            for(int i=0; i<db.getFishCount(); i++) {
                if(db.getFishAlive(i) == 1 && GLController.getCurAqua() == db.getWhereAquaFish(i))
                    fishCount++;
            }

            // For example, 50 matching fish disable the button and 49 leave it enabled.
            if(fishCount >= 50)
                holder.btnMove.setEnabled(false);
            else
                holder.btnMove.setEnabled(true);

            holder.btnMove.setText(R.string.menu_move_tank_string);
        }

        // Category is fixed for the adapter, so the settings in this chain apply to every row
        // alike. In category 3 the name becomes the aqua label plus type+1, so type 0 reads as
        // tank 1, in a fixed color.
        if(category == 3) {
            holder.tvNumAqua.setVisibility(View.GONE);
            holder.btnSell.setVisibility(View.GONE);

            holder.tvName.setText(String.format("%s %d", context.getString(R.string.aqua_string), item.getType() + 1));
            holder.tvName.setTextColor(Color.parseColor("#494c62"));
        }
        else if(category == 2) {
            holder.ivPrice.setVisibility(View.VISIBLE);
            holder.tvPrice.setVisibility(View.VISIBLE);

            holder.btnSell.setVisibility(View.GONE);
        }
        else if(category == 6) {
            holder.tvNumAqua.setVisibility(View.GONE);

            holder.tvDetail.setSelected(true);

            if(item.getType() == 0)
                holder.btnMove.setVisibility(View.VISIBLE);
            else
                holder.btnMove.setVisibility(View.VISIBLE);

            holder.btnSell.setVisibility(View.GONE);
            holder.tvPrice.setText(String.valueOf(applicationClass.DBDATA.getConsumable(item.getType()).getAmount()));
            holder.tvDetail.setText(String.valueOf(ObjConst.consumableExplanation[item.getType()]));
        }
        else if(category == 0) {
            if(item.level <= 9) {
                holder.btnSell.setEnabled(false);
            } else {
                holder.btnSell.setEnabled(true);
            }
        }

        // Listener set again on each bind so it acts for the current item. After the sound, only
        // category 0 opens a dialog, and other categories just play the sound.
        holder.btnMove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
                switch (category) {
                    case 0: {
                        Intent intent = new Intent(act, DialogCheckItem.class);

                        // The "alive" extra carries the opposite of the fish's current state: a
                        // fish in a tank sends 0 with the move-to-bag text, and a fish in the bag
                        // sends 1 with the move-to-tank text.
                        if(item.getAlive() == 1) {
                            intent.putExtra("content", R.string.dialog_move_bag);
                            intent.putExtra("alive", 0);
                        } else {
                            intent.putExtra("content", R.string.dialog_move_aqua);
                            intent.putExtra("alive", 1);
                        }

                        intent.putExtra("type", 0);
                        intent.putExtra("category", 0);
                        intent.putExtra("pos", pos);

                        // The dialog's result goes to act's onActivityResult under REQUEST_FISH,
                        // together with the extras above.
                        act.startActivityForResult(intent, REQUEST_FISH);
                        break;
                    }
                }
            }
        });

        // Fires wherever the sell button is visible. It always sends category 0 and the row
        // position to DialogCheckSell, whatever this adapter's category is.
        holder.btnSell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
                Intent intent = new Intent(act, DialogCheckSell.class);

                intent.putExtra("category", 0);
                intent.putExtra("pos", pos);

                act.startActivityForResult(intent, REQUEST_FISH);
            }
        });

        return convertView;
    }

    /**
     * Caches a row's child views so recycled rows skip the lookups.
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
        Button btnMove;
        Button btnSell;
    }
}
