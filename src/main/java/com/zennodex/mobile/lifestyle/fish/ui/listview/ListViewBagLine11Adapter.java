/*
 * Binds bag rows to an image, a name, an aquarium label and one action button, with the button's
 * text and action set by category. In category 3 each row stands for an aquarium. In category 2
 * the button toggles between apply and not apply, following the item's alive flag. For those two
 * categories a tap plays a sound, locks the button and opens DialogCheckItem for a result on the
 * hosting activity. The intent carries the row position and the alive state the change would
 * produce, and the request code tells the activity which category answered.
 */
package com.zennodex.mobile.lifestyle.fish.ui.listview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennodex.mobile.lifestyle.fish.ApplicationClass;
import com.zennodex.mobile.lifestyle.fish.draw.GLController;
import com.zennodex.mobile.lifestyle.fish.ui.ActMainControll;
import com.zennodex.mobile.lifestyle.fish.ui.DialogCheckItem;
import com.zennodex.nscreen.aquarium_moblie.R;

import java.util.ArrayList;

public class ListViewBagLine11Adapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private Activity act;
	private ArrayList<ItemListViewMyBag> items;
	private int category;
	private ApplicationClass applicationClass;
	/**
	 * Request codes for startActivityForResult. Category 2 clicks use REQUEST_BG and category 3
	 * clicks use REQUEST_AQUA, whose values equal those categories.
	 */
	private int REQUEST_FISH = 0;
	private int REQUEST_PROP = 1;
	private int REQUEST_BG = 2;
	private int REQUEST_AQUA = 3;
	private Handler handle;
	private int resId;

	/**
	 * The holder is stored in the view's tag, so a recycled row skips the findViewById lookups.
	 */
	class ViewHolder {
		ImageView ivImg;
		ImageView ivName;
		TextView tvName;
		TextView tvNumAqua;
		Button btnMove;
	}

	/**
	 * An Activity is required because startActivityForResult sends the answer back to that
	 * activity's onActivityResult.
	 */
	public ListViewBagLine11Adapter(Activity act, int resId, ArrayList<ItemListViewMyBag> items, int category,
			Handler h) {
		inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = act;
		this.act = act;
		this.items = items;
		this.category = category;
		this.handle = h;
		this.resId = resId;
		applicationClass = (ApplicationClass) context.getApplicationContext();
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
		final int pos = position;
		View view = convertView;
		final ViewHolder holder;

		if (view == null) {
			view = inflater.inflate(resId, null);

			holder = new ViewHolder();
			holder.ivImg = (ImageView) view.findViewById(R.id.iv_img);

			holder.tvNumAqua = (TextView) view.findViewById(R.id.tv_num_aqua);
			holder.tvName = (TextView) view.findViewById(R.id.tv_name);
			holder.btnMove = (Button) view.findViewById(R.id.btn_move);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// A recycled view may still carry a button locked by an earlier tap, so every bind unlocks
		// it.
		lockButton(holder, false);

		final ItemListViewMyBag item = items.get(position);
		holder.ivImg.setImageResource(item.resId);
		holder.tvName.setText(item.strName);

		if (item.getAlive() == 1) {
			holder.tvNumAqua.setVisibility(View.VISIBLE);
			// whereAqua is zero-based and shown one-based: 0 displays as aquarium 1.
			holder.tvNumAqua.setText(
					context.getResources().getString(R.string.aqua_string) + String.valueOf(item.getWhereAqua() + 1));
		} else {
			holder.tvNumAqua.setVisibility(View.GONE);
		}

		// In category 3, type is an aquarium index shown one-based: type 1 reads as aquarium 2.
		// The move button is disabled for the aquarium currently on screen.
		if (category == 3) {
			holder.tvNumAqua.setVisibility(View.GONE);
			holder.tvName.setText(String.format("%s %d", context.getString(R.string.aqua_string),
					item.getType() + 1));
			holder.btnMove.setText(R.string.move_string);
			holder.btnMove.setEnabled(true);
			if (item.getType() == GLController.getCurAqua()) {
				holder.btnMove.setEnabled(false);
			}
		} else if (category == 2) {
			if (item.getAlive() == 1) {
				holder.btnMove.setText(R.string.menu_btn_not_apply);
			} else {
				holder.btnMove.setText(R.string.menu_btn_apply);
			}
		} else if (category == 6) {

		} else if (category == 0) {
		}

		// A fresh listener on each bind captures this row's item and pos, replacing the listener
		// left from the view's previous row.
		holder.btnMove.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
				// The lock lasts until the row is bound again, so a quick second tap cannot open a
				// second dialog.
				lockButton(holder, true);

				switch (category) {
				case 0:
					break;
				case 2:
					Intent i2 = new Intent(context, DialogCheckItem.class);
					if (item.getAlive() == 1) {
						i2.putExtra("content", R.string.dialog_not_apply_cur_aqua);
						// alive carries the state being asked for, the opposite of the current
						// one: an applied item (alive 1) sends 0.
						i2.putExtra("alive", 0);
					} else {
						i2.putExtra("content", R.string.dialog_apply_cur_aqua);
						i2.putExtra("alive", 1);
					}

					i2.putExtra("type", 0);
					i2.putExtra("category", 2);
					i2.putExtra("pos", pos);
					// pos lets the activity find the row in its list when the result arrives with
					// REQUEST_BG.
					act.startActivityForResult(i2, REQUEST_BG);
					break;
				case 3:
					Intent i = new Intent(context, DialogCheckItem.class);
					if (item.getAlive() == 1) {
						i.putExtra("content", R.string.dialog_move_bag);
						i.putExtra("alive", 0);
					} else {
						i.putExtra("content", R.string.dialog_move_aqua2);
						i.putExtra("alive", 1);
					}

					i.putExtra("type", 0);
					i.putExtra("category", 3);
					i.putExtra("pos", pos);
					act.startActivityForResult(i, REQUEST_AQUA);
					break;
				default:
					break;
				}
			}
		});

		return view;
	}

	/**
	 * Only clickability changes; the button's enabled state and look stay as they are.
	 */
	private void lockButton(ViewHolder holder, boolean lock) {
		if (lock) {
			holder.btnMove.setClickable(false);
		} else {
			holder.btnMove.setClickable(true);
		}
	}
}
