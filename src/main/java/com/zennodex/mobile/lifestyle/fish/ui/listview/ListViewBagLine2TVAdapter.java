/*
 * Binds the TV bag's menu entries (ActUITVBag.MenuTVListView) to rows with an image, a name, a
 * growth text and a send area. Send taps are forwarded to the host through a Handler rather than
 * handled here. getView reuses a tagged ViewHolder, fills the row, shows one of two move layouts
 * depending on the entry's enable flag, and installs a click listener on the send area. For
 * categories 0 and 1, a tap posts a GO_TO_TV_BAG message carrying the category, the list position
 * and the entry's realPos. For category 1 entries with enable set, that message is withheld once
 * five or more props have alive value 2.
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

import com.zennodex.mobile.lifestyle.fish.ApplicationClass;
import com.zennodex.mobile.lifestyle.fish.AquaData;
import com.zennodex.mobile.lifestyle.fish.ui.ActMainControll;
import com.zennodex.mobile.lifestyle.fish.ui.ActUITVBag;
import com.zennodex.nscreen.aquarium_moblie.R;
import com.zennodex.utils.BLog;
import com.zennodex.utils.BToast;
import com.zennodex.utils.Const;

import java.util.ArrayList;

public class ListViewBagLine2TVAdapter extends BaseAdapter {
    LayoutInflater inflater;
    Context context;
    private int resId;
    ArrayList<ActUITVBag.MenuTVListView> items;
    private int category;

    Handler handle;

    /**
     * The Handler must belong to whatever reacts to GO_TO_TV_BAG; this adapter only builds and
     * sends the message.
     */
    public ListViewBagLine2TVAdapter(Context context, int resId, ArrayList<ActUITVBag.MenuTVListView> items, int category, Handler handle) {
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
        // Child views are looked up once per inflated row; tv_detail is held as tvTime, and the
        // rl_move layout acts as the send button.
        if (convertView == null) {
            convertView = inflater.inflate(resId, null);
            holder = new ViewHolder();

            holder.ivImg = (ImageView) convertView.findViewById(R.id.iv_img);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_detail);

            holder.btnSend = (RelativeLayout) convertView.findViewById(R.id.rl_move);
            holder.llMoveMobile = (LinearLayout) convertView.findViewById(R.id.ll_move_mobile);
            holder.llMoveTv = (LinearLayout) convertView.findViewById(R.id.ll_move_tv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ActUITVBag.MenuTVListView item = items.get(position);
        holder.ivImg.setImageResource(item.resId);
        holder.tvName.setText(item.strName);
        // The detail line shows the entry's strGrown text.
        holder.tvTime.setText(item.strGrown);

        // Every category goes through the default branch; category is checked again inside the
        // listener to decide whether a tap does anything.
        switch (category) {
            default: {
                // When enable is true, ll_move_mobile is shown and ll_move_tv hidden, and false
                // does the reverse; both are set on each bind so a recycled row does not keep the
                // previous entry's state.
                if (item.enable) {
                    holder.llMoveMobile.setVisibility(View.VISIBLE);
                    holder.llMoveTv.setVisibility(View.GONE);
                } else {
                    holder.llMoveMobile.setVisibility(View.GONE);
                    holder.llMoveTv.setVisibility(View.VISIBLE);
                }

                final int pos = position;
                holder.btnSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
                        switch (category) {
                            case 0:
                            case 1: {
                                // The limit applies only to category 1 entries with enable set;
                                // category 0 taps always send.
                                if(category == 1 && item.enable){
                                    // props already moved to the TV
                                    int count = 0;
                                    AquaData db = ((ApplicationClass) context.getApplicationContext()).DBDATA;

                                    // Counts every prop in the whole prop table whose alive flag
                                    // is 2.
                                    for(int i = 0 ; i < db.getPropsCount() ; i++) {
                                        AquaData.DbProp dp = db.getProp(i);
                                        if(dp.getAlive() == 2)
                                            count++;
                                    }
                                    BLog.e("TEST", "count :" + count);

                                    // More than four blocks the send: with 5 such props a toast is
                                    // shown, and this break leaves the switch before the message
                                    // is built; with 4 the message goes out.
                                    if(count > 4){
                                        BToast.show(R.string.purchase_tv_max_tv);
                                        break;
                                    }
                                }

                                // obtainMessage returns a Message bound to this handler; arg2
                                // carries the adapter position and obj the entry's realPos, so the
                                // receiver gets both indexes.
                                Message msg = handle.obtainMessage();
                                msg.what = Const.GO_TO_TV_BAG;
                                msg.arg1 = category;
                                msg.arg2 = pos;
                                msg.obj = item.realPos;
                                handle.sendMessage(msg);
                            } break;
                            default: break;
                        }
                    }
                });
            } break;
        }

        return convertView;
    }

    class ViewHolder {
        ImageView ivImg, ivName, ivTime;
        LinearLayout llGrowth, llMoveMobile, llMoveTv, llListMain;
        RelativeLayout btnSend;

        TextView tvName, tvTime;
    }
}
