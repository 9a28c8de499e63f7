/*
 * Binds each ItemListViewMyBag in the caller's list to a row inflated from the given layout, and
 * chooses which widgets show from the category fixed at construction. getView reuses recycled rows
 * through a ViewHolder kept as the view's tag. It fills the image, name and sell value, then
 * applies the category rules: category 3 relabels the row by aquarium type, category 6 shows the
 * consumable amount read from the application's DBDATA, and category 0 enables selling only at
 * level 3. The adapter keeps the caller's list rather than a copy, so getCount and getView always
 * read its current contents.
 */
package com.zennodex.mobile.lifestyle.fish.ui.listview;

import android.content.Context;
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
import com.zennodex.nscreen.aquarium_moblie.R;

import java.util.ArrayList;

public class ListViewMyBagAdapter extends BaseAdapter{
	private Context c;
	private LayoutInflater inflater = null;
	private ArrayList<ItemListViewMyBag> items;
	private Handler handle;
	private int category;
	private int resId;
	private ApplicationClass applicationClass;
	/**
	 * The context's application context is cast to ApplicationClass, so this adapter works only
	 * inside that application; DBDATA is later read through it for category 6.
	 */
	public ListViewMyBagAdapter(Context c, int resId, ArrayList<ItemListViewMyBag> items, int category, Handler h) {
		inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.c = c;
		this.items = items;
		this.category = category;
		this.handle = h;
		this.resId = resId;
		applicationClass = (ApplicationClass) c.getApplicationContext();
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
		// The id is just the position, so ids shift when items are inserted or removed.
		return position;
	}

	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final View view;
		ViewHolder holder;
		// A null convertView means no recycled row is available, so a fresh layout is inflated and
		// its child lookups are cached once in a new holder.
		if (convertView == null) {   
			view = inflater.inflate(resId, null);
			holder = new ViewHolder();
			holder.ivImg = (ImageView) view.findViewById(R.id.iv_img);
			holder.tvNumAqua = (TextView) view.findViewById(R.id.tv_num_aqua);
			holder.tvName = (TextView)  view.findViewById(R.id.tv_name);
			holder.tvPrice = (TextView)  view.findViewById(R.id.tv_price);
			holder.btnMove = (Button) view.findViewById(R.id.btn_move);
			holder.btnSell = (Button) view.findViewById(R.id.btn_sell);
			view.setTag(holder);
		} else { 
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		ItemListViewMyBag item = items.get(position);
		holder.ivImg.setImageResource(item.resId);
		holder.tvName.setText(item.strName);
		holder.tvPrice.setText(String.valueOf(item.sell));
		
		// Alive items show which aquarium they are in, converted from zero-based to one-based, so
		// whereAqua 0 reads as aqua_string followed by 1. Both branches set the visibility because
		// a recycled row may carry the previous item's state.
		if(item.getAlive() == 1){
			holder.tvNumAqua.setVisibility(View.VISIBLE);
			holder.tvNumAqua.setText(c.getResources().getString(R.string.aqua_string) + String.valueOf(item.getWhereAqua() + 1));
		}else{
			holder.tvNumAqua.setVisibility(View.GONE);
		}
		
		 
		// Aquarium rows replace the name with aqua_string plus type + 1, so type 2 reads as
		// aqua_string followed by 3, and the text colour is fixed.
		if(category == 3){
			holder.tvNumAqua.setVisibility(View.GONE);
			holder.btnSell.setVisibility(View.GONE);
			holder.tvName.setText(String.format("%s %d", c.getString(R.string.aqua_string), item.getType() + 1));
			holder.tvName.setTextColor(Color.parseColor("#494c62"));
		}else if(category == 2){
			holder.ivPrice.setVisibility(View.VISIBLE);
			holder.tvPrice.setVisibility(View.VISIBLE);
			holder.btnSell.setVisibility(View.GONE);
		}else if(category == 6){
			holder.tvNumAqua.setVisibility(View.GONE);
			// Type 0 has no move button.
			if(item.getType() != 0){
				holder.btnMove.setVisibility(View.VISIBLE);
			}else{
				holder.btnMove.setVisibility(View.GONE);
			}
			
			holder.btnSell.setVisibility(View.GONE);
			// Consumable rows show the stored amount for the item's type in the price field
			// instead of the sell value.
			holder.tvPrice.setText(String.valueOf(applicationClass.DBDATA.getConsumable(item.getType()).getAmount()));
		}else if(category == 0){
			// Selling is enabled only at level 3.
			if(item.level != 3){
				holder.btnSell.setEnabled(false);
			}else{
				holder.btnSell.setEnabled(true);
			}
			
		}
		holder.btnMove.setOnClickListener(new android.view.View.OnClickListener(){
			@Override
			public void onClick(View v) {
				
			}
		});
		
		holder.btnSell.setOnClickListener(new android.view.View.OnClickListener(){ 
			@Override
			public void onClick(View v) {
				
			} 
		});
		
		return view; 
	}
	
	/**
	 * Caches the row's child views so getView avoids repeated findViewById calls on recycled rows.
	 */
	class ViewHolder{
			ImageView ivImg;
			TextView tvNumAqua;
			TextView tvName;
			TextView tvPrice;
			Button btnMove;
			Button btnSell;
			ImageView ivName;
			ImageView ivPrice;
	}
}
