/*
 * Binds bag rows with an image, name, price, level and aquarium label, adjusting them by category.
 * Category 3 rows show an aquarium name in a fixed color. Category 6 rows show consumables: the
 * amount held, read from the application's DBDATA, goes in the price field, and an explanation
 * from ObjConst goes in the detail field. The row button is shown only for consumable types other
 * than 0.
 */
package com.zennodex.mobile.lifestyle.fish.ui.listview;

import android.content.Context;
import android.graphics.Color;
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
import com.zennodex.nscreen.aquarium_moblie.R;
import com.zennodex.utils.ObjConst;

import java.util.ArrayList;

public class ListViewBagLine1Adapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private ArrayList<ItemListViewMyBag> items;
	private int category;
	private ApplicationClass applicationClass;
	private Handler handle;
	private int resId;

	/**
	 * The holder is cached in the view's tag so recycled rows reuse their looked-up children.
	 */
	class ViewHolder {
		ImageView ivImg;
		TextView tvName;
		TextView tvNumAqua;
		TextView tvPrice;
		TextView tvDetail;
		ImageView ivPrice;
		ImageView ivName;
		ImageView ivDetail;
		Button btnMove;
	}

	/**
	 * The application context must be an ApplicationClass, or the cast throws ClassCastException.
	 */
	public ListViewBagLine1Adapter(Context context, int resId, ArrayList<ItemListViewMyBag> items, int category,
			Handler h) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.items = items;
		this.category = category;
		this.handle = h;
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
		View view = convertView;
		ViewHolder holder;

		if (view == null) {
			view = inflater.inflate(resId, null);

			holder = new ViewHolder();
			holder.ivImg = (ImageView) view.findViewById(R.id.iv_img);
			holder.tvNumAqua = (TextView) view.findViewById(R.id.tv_num_aqua);
			holder.tvName = (TextView) view.findViewById(R.id.tv_name);
			holder.tvPrice = (TextView) view.findViewById(R.id.tv_price);
			holder.tvDetail = (TextView) view.findViewById(R.id.tv_detail);
			// Selecting a TextView is what lets a marquee-ellipsized text scroll. It is set again
			// on each bind because recycling can clear it.
			holder.tvDetail.setSelected(true);
			holder.btnMove = (Button) view.findViewById(R.id.btn_move);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		final ItemListViewMyBag item = items.get(position);
		holder.ivImg.setImageResource(item.resId);

		holder.tvName.setText(item.strName);
		holder.tvPrice.setText(String.valueOf(item.sell));
		holder.tvDetail.setSelected(true);
		// By default the detail field shows the level; category 6 overwrites it with the
		// consumable explanation.
		holder.tvDetail.setText(String.valueOf(item.level));

		if (item.getAlive() == 1) {
			holder.tvNumAqua.setVisibility(View.VISIBLE);
			// whereAqua is zero-based, so 0 is labelled aquarium 1.
			holder.tvNumAqua.setText(
					context.getResources().getString(R.string.aqua_string) + String.valueOf(item.getWhereAqua() + 1));
		} else {
			holder.tvNumAqua.setVisibility(View.GONE);
		}

		if (category == 3) {
			holder.tvNumAqua.setVisibility(View.GONE);
			// For category 3, type is the aquarium index shown one-based, so type 0 reads as
			// aquarium 1.
			holder.tvName.setText(String.format("%s %d", context.getString(R.string.aqua_string),
					item.getType() + 1));
			holder.tvName.setTextColor(Color.parseColor("#494c62"));
		} else if (category == 2) {
			holder.ivPrice.setVisibility(View.VISIBLE);
			holder.tvPrice.setVisibility(View.VISIBLE);
		} else if (category == 6) {
			holder.tvNumAqua.setVisibility(View.GONE);
			holder.tvDetail.setSelected(true);
			// Consumable type 0 hides the button; every other type shows it.
			if (item.getType() != 0) {
				holder.btnMove.setVisibility(View.VISIBLE);
			} else {
				holder.btnMove.setVisibility(View.GONE);
			}
			// The price field is reused to show the amount held of this consumable type.
			holder.tvPrice.setText(String.valueOf(applicationClass.DBDATA.getConsumable(item.getType()).getAmount()));
			holder.tvDetail.setText(String.valueOf(ObjConst.consumableExplanation[item.getType()]));
		} else if (category == 0) {
		}

		// A listener is set on every bind, so the button never keeps the listener from the view's
		// previous row.
		holder.btnMove.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		return view;
	}
}
