/*
 * Records a purchase for an email address at the updatePurchase endpoint through AsyncTaskHttp. It
 * sends the goods, goods type, gold spent, gold remaining and the device's country code.
 */
package com.zennodex.mobile.lifestyle.fish.async;

import android.content.Context;

import com.zennodex.utils.BLog;

import java.util.Locale;

public class AsyncTaskUpdatePurchase extends AsyncTaskHttp {
	
	private static final String TAG = "AsyncTaskUpdatePurchase";
	private String URL = "http://app-server.example/3DOceanSecond/mobile/updatePurchase.php";	
	
	private String email;
	private String goods;
	private String goodsType;			
	private String buyGold;
	private String remainGold;
	private String country;
	
	
	/**
	 * The country code is read once from the Context's current configuration locale when the task
	 * is built. A locale such as en_US gives "US", and a locale without a country gives an empty
	 * code.
	 */
	public AsyncTaskUpdatePurchase(Context c, int part, String email, String goods, String goodsType, String buyGold, String remainGold ){
		super(c, part);
		
		url = URL;
		this.email = email;
		this.goods = goods;
		this.goodsType = goodsType;
		this.buyGold = buyGold;
		this.remainGold = remainGold;
		Locale systemLocale= c.getResources().getConfiguration().locale;
		String strCountry = systemLocale.getCountry();
		country = strCountry;
	}

	@Override
	protected void onPreExecute() 
	{
		super.onPreExecute();
	}

	/**
	 * All six values are sent as strings under snake_case keys, for example buyGold as buy_gold
	 * and remainGold as remain_gold.
	 */
	@Override
	protected String doInBackground(String... params) 
	{
		BLog.d(TAG, "doInBackground");
		addNameValuePair(pairs, "email", email);
		addNameValuePair(pairs, "goods", goods);
		addNameValuePair(pairs, "goods_type", goodsType);
		addNameValuePair(pairs, "buy_gold", buyGold);
		addNameValuePair(pairs, "remain_gold", remainGold);
		addNameValuePair(pairs, "country", country);
		return super.doInBackground(params);
	}

	@Override
	protected void onPostExecute(String result) 
	{
		super.onPostExecute(result);
	}

}
