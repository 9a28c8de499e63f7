/*
 * Fills rows from ActUITVBag.MenuTVListView items with an image, a name and a grown text. Each
 * item's enable flag picks which of two blocks, mobile or TV, is shown. Clicking the row's send
 * area plays a sound. In categories 0 and 1 it also posts a GO_TO_TV_BAG message to the given
 * Handler, carrying the category, the row position and the item's realPos. Nothing is moved here:
 * whoever owns the Handler acts on the message.
 */
package com.zennodex.mobile.lifestyle.fish.ui.listview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennodex.mobile.lifestyle.fish.ui.ActMainControll;
import com.zennodex.mobile.lifestyle.fish.ui.ActUITVBag;
import com.zennodex.nscreen.aquarium_moblie.R;
import com.zennodex.utils.Const;

import java.util.ArrayList;

public class ListViewBagLine3TVAdapter extends BaseAdapter {
    LayoutInflater inflater;
    Context context;
    private int resId;
    ArrayList<ActUITVBag.MenuTVListView> items;
    private int category;
    /**
     * Receives the click messages. It must be non-null whenever the category is 0 or 1.
     */
    Handler handle;

    public ListViewBagLine3TVAdapter(Context context, int resId, ArrayList<ActUITVBag.MenuTVListView> items, int category, Handler handle) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.resId = resId;
        this.items = items;
        this.category = category;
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
            convertView = inflater.inflate(resId, null);
            holder = new ViewHolder();

            holder.ivImg = (ImageView)convertView.findViewById(R.id.iv_img);
            holder.tvName = (TextView)convertView.findViewById(R.id.tv_name);
            holder.tvPrice = (TextView)convertView.findViewById(R.id.tv_sell);
            holder.tvDetail = (TextView)convertView.findViewById(R.id.tv_detail);
            // The send control is a RelativeLayout with id rl_move, not a Button. Its click
            // listener is set on each bind.
            holder.btnSend = (RelativeLayout)convertView.findViewById(R.id.rl_move);
            holder.llMoveMobile = (LinearLayout)convertView.findViewById(R.id.ll_move_mobile);
            holder.llMoveTv = (LinearLayout)convertView.findViewById(R.id.ll_move_tv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        final ActUITVBag.MenuTVListView item = items.get(position);

        holder.ivImg.setImageResource(item.resId);
        holder.tvName.setText(item.strName);
        holder.tvDetail.setText(item.strGrown);

        // The switch has only a default branch, so this runs for every category. If enable is true
        // the mobile block shows and the TV block hides, and if false the reverse. Both are set
        // each time so a recycled row never keeps the other state.
        switch (category) {
            default:
                if(item.enable) {
                    holder.llMoveMobile.setVisibility(View.VISIBLE);
                    holder.llMoveTv.setVisibility(View.GONE);
                }
                else {
                    holder.llMoveMobile.setVisibility(View.GONE);
                    holder.llMoveTv.setVisibility(View.VISIBLE);
                }
        }

        // Final copy of the position so the listener can send it as arg2.
        final int pos = position;
        holder.btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
                // Categories 0 and 1 share one case. Any other category only plays the sound.
                switch (category) {
                    case 0:
                    case 1: {
                        // obtainMessage takes a Message from the shared pool, already targeted at
                        // this handler.
                        Message msg = handle.obtainMessage();

                        msg.what = Const.GO_TO_TV_BAG;
                        msg.arg1 = category;
                        msg.arg2 = pos;
                        // The message holds both the list position (arg2) and the item's own
                        // realPos (obj).
                        msg.obj = item.realPos;
                        // sendMessage only queues the message. The handler deals with it later on
                        // its own looper thread, after this click returns.
                        handle.sendMessage(msg);
                        break;
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * Caches a row's child views so recycled rows skip the lookups.
     */
    class ViewHolder {
        TextView tvName;
        TextView tvPrice;
        TextView tvDetail;
        ImageView ivImg;
        ImageView ivName;
        ImageView ivPrice;
        ImageView ivDetail;
        RelativeLayout btnSend;
        LinearLayout llMoveMobile;
        LinearLayout llMoveTv;
    }
}
