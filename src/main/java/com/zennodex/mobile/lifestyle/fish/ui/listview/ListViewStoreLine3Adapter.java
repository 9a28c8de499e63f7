/*
 * Drives consumable store rows, each showing an image, a name, a price, a detail line and a
 * purchase button. getView takes the detail text from ObjConst.consumableExplanation at the row's
 * position and keeps that view selected. A tap plays a sound and locks the button. Only category 6
 * then opens DialogBuyConsumable for a result, passing the position, with request code 6 and no
 * transition animation. Binding the row again in getView unlocks the button.
 */
package com.zennodex.mobile.lifestyle.fish.ui.listview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennodex.mobile.lifestyle.fish.ui.ActMainControll;
import com.zennodex.mobile.lifestyle.fish.ui.DialogBuyConsumable;
import com.zennodex.nscreen.aquarium_moblie.R;
import com.zennodex.utils.ObjConst;

import java.util.ArrayList;

public class ListViewStoreLine3Adapter extends BaseAdapter {
	Activity act;
	LayoutInflater inflater;
	Context c;
	ArrayList<ItemListViewStore> items;
	Handler handle;
	private int category;
	private int resId;
	
	public ListViewStoreLine3Adapter(Activity act,int resId, ArrayList<ItemListViewStore> items, int category, Handler h) {
		inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.c = act;
		this.act = act;
		this.resId = resId;
		this.items = items;
		this.category = category;
		this.handle = h;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		final View view;
		if (convertView == null) { 
			view = inflater.inflate(resId, null);
			holder = new ViewHolder();
			holder.ivImg = (ImageView) view.findViewById(R.id.iv_img);
			holder.tvName = (TextView) view.findViewById(R.id.tv_name);
			holder.tvPrice = (TextView) view.findViewById(R.id.tv_price);
			holder.tvDetail = (TextView) view.findViewById(R.id.tv_detail);
			
			// The detail view is selected once at inflation and again after each setText, so every
			// bound row keeps it selected.
			holder.tvDetail.setSelected(true);
			holder.btnPurchase = (Button) view.findViewById(R.id.btn_purchase);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		
		// Restores clickability in case this recycled row was locked by an earlier tap.
		lockButton(holder, false);
		ItemListViewStore item = items.get(position); 
		holder.ivImg.setImageResource(item.resId);
		holder.tvName.setText(item.strName);
		holder.tvPrice.setText(String.valueOf(item.price));
		// The explanation is indexed by row position, not by item, so the array must be in the
		// same order as items and at least as long; a longer item list throws
		// ArrayIndexOutOfBoundsException.
		holder.tvDetail.setText(ObjConst.consumableExplanation[position]);
		holder.btnPurchase.setEnabled(item.enable);
		holder.tvDetail.setSelected(true);
		switch(category){
		case 3:
			if(item.enable){
				
			}else{
				
			}
			break;
		}
		
		holder.btnPurchase.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
				lockButton(holder, true);
				Intent i;
				// Only category 6 starts a dialog; in any other category a tap just plays the
				// sound and leaves the button unclickable until the row is bound again.
				switch(category){
				case 6:
					i = new Intent(c, DialogBuyConsumable.class);
					i.putExtra("pos", position);
					// Request code 6 matches the category so the activity can match the result,
					// and overridePendingTransition(0, 0) shows the dialog without an animation.
					act.startActivityForResult(i, 6);
					act.overridePendingTransition(0, 0);
					break;
				}
			}
		});
		
		return view;
	}

	/**
	 * Changes clickability only, leaving the enabled state from item.enable as it is.
	 */
	private void lockButton(final ViewHolder holder, boolean b){
		if(b){
			holder.btnPurchase.setClickable(false);
		}else{
			holder.btnPurchase.setClickable(true);
		}
	}

	class ViewHolder {
		ImageView ivImg;
		TextView tvName;
		TextView tvPrice;
		TextView tvDetail;
		Button btnPurchase;
	}
}
