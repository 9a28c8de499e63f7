/*
 * Drives store rows with a purchase button, where the category fixed at construction decides what
 * a tap does. getView binds the image, name, price and enabled state, and in category 1 it marks
 * rows from position 10 onward with the llNew layout. A tap plays a sound, makes the button
 * unclickable, and starts DialogCheckItem for a result with content, category and pos extras. For
 * fish and props, the content message depends on how many living items sit in the current aquarium
 * and on GLController.SCREEN_MODE. The button becomes clickable again only when getView binds the
 * row again.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennodex.mobile.lifestyle.fish.ApplicationClass;
import com.zennodex.mobile.lifestyle.fish.AquaData;
import com.zennodex.mobile.lifestyle.fish.draw.GLController;
import com.zennodex.mobile.lifestyle.fish.ui.ActMainControll;
import com.zennodex.mobile.lifestyle.fish.ui.DialogCheckItem;
import com.zennodex.nscreen.aquarium_moblie.R;

import java.util.ArrayList;

public class ListViewStoreLine2Adapter extends BaseAdapter {
	Activity act;
	LayoutInflater inflater;
	private Context c;
	ArrayList<ItemListViewStore> items;
	Handler handle;
	private int category;
	private int resId;
	
	/**
	 * Request codes for startActivityForResult, equal to the category numbers 0 to 3, so the
	 * activity's result handler can tell which kind of purchase dialog returned.
	 */
	private int REQUEST_FISH = 0;
	private int REQUEST_PROP = 1;
	private int REQUEST_BG = 2;
	private int REQUEST_AQUA = 3;
	
	public ListViewStoreLine2Adapter(Activity act,int resId, ArrayList<ItemListViewStore> items, int category, Handler h) {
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
			holder.llNew = (LinearLayout) view.findViewById(R.id.ll_new);
			holder.ivImg = (ImageView) view.findViewById(R.id.iv_img);
			holder.tvName = (TextView) view.findViewById(R.id.tv_name);
			holder.tvPrice = (TextView) view.findViewById(R.id.tv_price);
			holder.btnPurchase = (Button) view.findViewById(R.id.btn_purchase);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		
		// A recycled row may still be locked by an earlier tap, so clickability is restored before
		// binding.
		lockButton(holder, false);
		ItemListViewStore item = items.get(position); 
		holder.llNew.setVisibility(View.GONE);
		holder.ivImg.setImageResource(item.resId);
		holder.tvName.setText(item.strName);
		holder.tvPrice.setText(String.valueOf(item.price));
		// The enabled state comes from the item, separate from the clickable lock set by
		// lockButton.
		holder.btnPurchase.setEnabled(item.enable);
		
		switch(category){
		case 1:
			// Only positions 10 and above get the llNew marker, so for example the eleventh row,
			// at position 10, shows it.
			if(position > 9){
				holder.llNew.setVisibility(View.VISIBLE);
			}
			break;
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
				// The row stays unclickable after a tap, so repeated taps cannot start a second
				// dialog while this one is pending.
				lockButton(holder, true);
				AquaData db = ((ApplicationClass)c.getApplicationContext()).DBDATA;
				Intent i;
				int alivefish;
				int aliveProps;
				switch(category){
				// Fish
				case 0:
					i = new Intent(act, DialogCheckItem.class);
					alivefish=0;
					// Counts fish that are alive (flag 1) and placed in the aquarium GLController
					// reports as current; fish in other aquariums are not counted.
					for(int j=0;j<db.getFishCount();j++){
						if(db.getFishAlive(j)==1 && GLController.getCurAqua()==db.getWhereAquaFish(j)){
							alivefish++;
						}
					}
					// In screen mode 0, fewer than 50 such fish gives the plain purchase message
					// and 50 or more gives the bag message; any other screen mode always gives the
					// bag message.
					if(GLController.SCREEN_MODE == 0){
						if(alivefish < 50){
							i.putExtra("content", R.string.dialog_check_purchase);
						}else{
							i.putExtra("content", R.string.dialog_check_purchase_bag);
						}
					}else{
						i.putExtra("content", R.string.dialog_check_purchase_bag);
					}
	
					i.putExtra("category", 0);
					i.putExtra("pos", position);
					act.startActivityForResult(i, REQUEST_FISH);
					break;
				// Props
				case 1:
					i = new Intent(act, DialogCheckItem.class);
					aliveProps = 0;
					for(int j=0; j < db.getPropsCount(); j++){
						if(db.getPropsAlive(j)==1 && GLController.getCurAqua()==db.getWhereAquaProps(j))
							aliveProps++;
					}
					if(GLController.SCREEN_MODE == 0){
						// Props follow the same rule as fish, but the limit is 5, so 4 living
						// props in the current aquarium still get the plain purchase message.
						if(aliveProps < 5){
							i.putExtra("content", R.string.dialog_check_purchase);
						}else{
							i.putExtra("content", R.string.dialog_check_purchase_bag);
						}
					}else{
						i.putExtra("content", R.string.dialog_check_purchase_bag);
					}
					i.putExtra("category", 1);
					i.putExtra("pos", position);
					act.startActivityForResult(i, REQUEST_PROP);
					break;
				// Background
				case 2:
					// Backgrounds and aquariums skip the counting and always use the buy message;
					// the aquarium request also sends type 1.
					i = new Intent(act, DialogCheckItem.class);
					i.putExtra("content", R.string.dialog_check_buy);
					i.putExtra("category", 2);
					i.putExtra("pos", position);
					act.startActivityForResult(i, REQUEST_BG);
					break;
				// Aquarium
				case 3:
					i = new Intent(act, DialogCheckItem.class);
					i.putExtra("content", R.string.dialog_check_buy);
					i.putExtra("category", 3);
					i.putExtra("type", 1);
					i.putExtra("pos", position);
					act.startActivityForResult(i, REQUEST_AQUA);
					break;
				}
			}
		});
		
		return view;
	}

	/**
	 * Toggles only clickability, not the enabled state, so the item's enable flag set in getView
	 * is left untouched.
	 */
	private void lockButton(final ViewHolder holder, boolean b){
		if(b){
			holder.btnPurchase.setClickable(false);
		}else{
			holder.btnPurchase.setClickable(true);
		}
	}

	class ViewHolder {
		LinearLayout llNew;
		ImageView ivImg;
		TextView tvName;
		TextView tvPrice;
		Button btnPurchase;
	}
}
