/*
 * Static lookup tables for the aquarium's shop: drawable resource ids, buy and sell prices and
 * sizes for consumables, fish, props, backgrounds and tanks, plus one growth row per fish. Related
 * arrays line up by position, so an entry's index must agree across its drawable, price and size
 * arrays; for instance fishDrawableId, fishBuy, fishSell and growthRate each have 35 entries. The
 * name arrays are the only non-final fields, and nothing here computes or checks values, so
 * keeping the tables aligned falls to whoever edits them.
 */
package com.zennodex.utils;

import com.zennodex.nscreen.aquarium_moblie.R;

/**
 * Every member is static and there are no methods, so callers read ObjConst.field with no
 * instance; final fixes only each array reference, so the elements of these tables can still be
 * changed at run time by any caller.
 */
public class ObjConst {
	/**
	 * Upper bound for a food amount.
	 */
	public final static int MAX_FOOD = 10000000;
	
	/**
	 * The name arrays stay null until assigned elsewhere.
	 */
	public static String[] fishName;
	/**
	 * No array in this group is created here, so reading an element before the assignment
	 * elsewhere throws NullPointerException.
	 */
	public static String[] fishSName;
	public static String[] propsName;
	public static String[] propsSName;
	public static String[] consumableName;
	public static String[] consumableExplanation;
	public static String[] bgName;
	public static String[] aquaName;

	/**
	 * 사육 용품(이용 아이템)
	 */
	public final static int[] consumableDrawableId = { 
													  R.drawable.shop_item03, 
													  R.drawable.shop_item01, 
													  R.drawable.shop_item02,
													  R.drawable.shop_item04,
													 };
	
	/**
	 * Holds the same four drawables in the same order as consumableDrawableId, so one consumable
	 * index selects matching images in both lists.
	 */
	public final static int[] consumableMyBagDrawableId = { R.drawable.shop_item03, 
														  R.drawable.shop_item01, 
														  R.drawable.shop_item02,
														  R.drawable.shop_item04,};
	
													 
													 
	/**
	 * Price per consumable position, parallel to the two drawable arrays above: position 0
	 * (shop_item03) costs 50 and position 2 (shop_item02) costs 1600.
	 */
	public final static int[] consumableBuy = { 50, 150, 1600, 100 };
	
	/**
	 * Thirty-five fish images; position i lines up with fishBuy[i], fishSell[i] and growthRate[i],
	 * which have 35 entries each, so adding a fish means appending to all four.
	 */
	public final static int[] fishDrawableId = {R.drawable.s_fish01,R.drawable.s_fish02,R.drawable.s_fish03,
												R.drawable.s_fish04,R.drawable.s_fish05,R.drawable.s_fish06,
												R.drawable.s_fish07,R.drawable.s_fish08,R.drawable.s_fish09,
												R.drawable.s_fish10,R.drawable.s_fish11,R.drawable.s_fish12,
												R.drawable.s_fish13,R.drawable.s_fish14,R.drawable.s_fish15,
												R.drawable.s_fish16,R.drawable.s_fish17,R.drawable.s_fish18,
												R.drawable.s_fish19,R.drawable.s_fish20,R.drawable.s_fish21,
												R.drawable.s_fish22,R.drawable.s_fish23,R.drawable.s_fish24,
												R.drawable.s_fish25,R.drawable.s_fish26,R.drawable.s_fish27,
												R.drawable.s_fish28,R.drawable.s_fish29,R.drawable.s_fish30,
												R.drawable.s_fish31,R.drawable.s_fish32,R.drawable.s_fish33,
												R.drawable.s_fish34,R.drawable.s_fish35 };
	
	/**
	 * Three larger images, lined up with the three values in fishSSell rather than with the
	 * 35-entry fish tables.
	 */
	public final static int[] fishSDrawableId = {R.drawable.big_s_fish01,R.drawable.big_s_fish02,R.drawable.big_s_fish03};
	
	/**
	 * Laid out seven to a row only for reading; position 0 costs 200 and the last, 34, costs 1750.
	 * For every position the matching fishSell value is higher, for example 200 against 500.
	 */
	public final static int[] fishBuy = {   
		                                    200,  220,  250,  300,  340,  370,  400, 
		                                    420,  650,  680,  720,  760, 800,  840, 
		                                   1280, 1330, 1380, 1430, 1480, 1540,  340, 
		                                    340,  650,  650,  680,  720, 720,  760, 
		                                   1330, 1380, 1280, 1280, 1600, 1670,  1750 
		                               };
	
	/**
	 * Positions 20 to 31 each repeat the buy price, sell price and growth row of an earlier fish:
	 * 20 and 21 copy position 4 (340, 860 and the row 0, 7, 15 up to 88), 22 and 23 copy 8, and 30
	 * and 31 copy 14. Positions 32 to 34 share a growth row of their own ending in 284, unlike row
	 * 19, which ends in 278.
	 */
	public final static int[] fishSell = {   
		                                   500,  570,  650,  760,  860,  950, 1040,
		                                   1120, 1410, 1510, 1620, 1730, 1840, 1950,
		                                   2460, 2590, 2720, 2850, 2980, 3120,  860,
	                                        860, 1410, 1410, 1510, 1620, 1620, 1730, 
	                                        2590, 2720, 2460, 2460, 3050, 3150,   3250 
		                                };
	
	public final static int[] fishSSell = {4000, 3800, 3500};
	
	/**
	 * One row per fish index, with ten columns each.
	 */
	public final static int[][] growthRate = { 
		                                       { 0, 3, 7, 11, 16, 21, 26, 32, 39, 50 }, 
		                                       { 0, 4, 9, 14, 19, 25, 31, 38, 46, 59 }, 
		                                       { 0, 5, 11, 17, 23, 30, 37, 45, 54, 68 }, 
		                                       { 0, 6, 13, 20, 28, 36, 44, 53, 62, 78 },
		                                       { 0, 7, 15, 23, 32, 41, 50, 60, 70, 88 }, 
		                                       { 0, 8, 17, 26, 36, 46, 56, 67, 78, 98 }, 
		                                       { 0, 9, 19, 29, 40, 51, 63, 75, 87, 109 },
		                                       { 0, 10, 21, 32, 44, 56, 69, 82, 96, 120 }, 
		                                       { 0, 11, 23, 35, 48, 61, 75, 89, 104, 131 },
		                                       { 0, 12, 25, 38, 52, 66, 81, 97, 114, 143 }, 
		                                       { 0, 13, 27, 41, 56, 71, 87, 104, 122, 155 }, 
		                                       { 0, 14, 29, 44, 60, 76, 93, 111, 131, 167 }, 
		                                       { 0, 15, 31, 47, 64, 82, 101, 121, 142, 180 }, 
		                                       { 0, 16, 33, 50, 68, 87, 107, 129, 152, 193 }, 
		                                       { 0, 17, 35, 54, 74, 95, 117, 140, 164, 206 },
		                                       { 0, 18, 37, 57, 78, 100, 123, 147, 174, 220 }, 
		                                       { 0, 20, 41, 63, 86, 109, 134, 159, 186, 234 },
		                                       { 0, 21, 43, 66, 90, 115, 141, 169, 198, 248 }, 
		                                       { 0, 22, 45, 69, 94, 120, 147, 175, 207, 263 }, 
		                                       { 0, 23, 47, 72, 98, 125, 153, 185, 219, 278 }, 
		                                       { 0, 7, 15, 23, 32, 41, 50, 60, 70, 88 }, 
		                                       { 0, 7, 15, 23, 32, 41, 50, 60, 70, 88 }, 
		                                       { 0, 11, 23, 35, 48, 61, 75, 89, 104, 131 }, 
		                                       { 0, 11, 23, 35, 48, 61, 75, 89, 104, 131 }, 
		                                       { 0, 12, 25, 38, 52, 66, 81, 97, 114, 143 }, 
		                                       { 0, 13, 27, 41, 56, 71, 87, 104, 122, 155 }, 
		                                       { 0, 13, 27, 41, 56, 71, 87, 104, 122, 155 }, 
		                                       { 0, 14, 29, 44, 60, 76, 93, 111, 131, 167 }, 
		                                       { 0, 18, 37, 57, 78, 100, 123, 147, 174, 220 }, 
		                                       { 0, 20, 41, 63, 86, 109, 134, 159, 186, 234 },
		                                       { 0, 17, 35, 54, 74, 95, 117, 140, 164, 206 }, 
		                                       { 0, 17, 35, 54, 74, 95, 117, 140, 164, 206 }, 
		                                       { 0, 23, 47, 72, 99, 127, 156, 189, 224, 284 }, 
		                                       { 0, 23, 47, 72, 99, 127, 156, 189, 224, 284 }, 
		                                       { 0, 23, 47, 72, 99, 127, 156, 189, 224, 284 } 
		                                      };
	
	/**
	 * Props 관련
	 */
	public final static int[] propsAllDrawableId = { R.drawable.prop_01,  R.drawable.prop_02,  R.drawable.prop_03,
		                                             R.drawable.prop_04,  R.drawable.prop_05,  R.drawable.prop_06,
		                                             R.drawable.prop_07,  R.drawable.prop_08,  R.drawable.prop_10,
	                                                 R.drawable.prop_09,  R.drawable.prop_11,  R.drawable.prop_12,
	                                                 R.drawable.prop_13,  R.drawable.prop_14,  R.drawable.prop_16, };
	
	/**
	 * Width and height pairs, one row per normal prop type 0-12. Types are store positions with 8
	 * and 9 (the special props, sized by propsSSize) taken out, so type 8 is position 10.
	 */
	public final static int[][] propsSize = { {184, 194}, {317, 222}, {165, 382},
										      {452, 233}, {259, 202}, {291, 317},
	                                          {291, 317}, {291, 317}, {172, 158},
	                                          {202, 218}, {249, 204}, {190, 221},
	                                          {191, 396}
	                                        };
	
	/**
	 * Fifteen prices, one per propsAllDrawableId position, indexed by store position rather than
	 * by the 0-12 type used for propsSize. Positions 8 and 9 (500 and 800) are the two special
	 * props and equal propsSBuy.
	 */
	public final static int[] propsBuy = {300, 300, 350, 400, 400, 500, 500, 600, 500, 800, 350, 700, 700, 800, 900};
	/**
	 * Each sell value is 60% of the buy at the same position: 300 sells for 180, 350 for 210 and
	 * 900 for 540.
	 */
	public final static int[] propsSell = {180, 180, 210, 240, 240, 300, 300, 360, 300, 480, 210, 420, 420, 480, 540};
	
	/**
	 * Same two drawables, in the same order, as store positions 8 and 9 of propsAllDrawableId, so
	 * special index 0 is position 8.
	 */
	public final static int[] propsSDrawableId = { R.drawable.prop_10, R.drawable.prop_09 };
	/**
	 * Width and height for the two special props in propsSDrawableId order: position 8 is 180 by
	 * 201.
	 */
	public final static int[][] propsSSize = { {180, 201}, {186, 239} };
	/**
	 * Both pairs repeat propsBuy and propsSell at positions 8 and 9, so changing a special prop's
	 * price means editing both places.
	 */
	public final static int[] propsSBuy = {500, 800};
	public final static int[] propsSSell = {300, 480};
	
	public final static int[] propsGLLayer = { -0x14e, -0xf4, -0xb8 };
	
	/**
	 * 백그라운드
	 */
	public final static int[] bgDrawableId = { R.drawable.mini_bg01,  R.drawable.mini_bg02,  R.drawable.mini_bg03,
		                                       R.drawable.mini_bg04,  R.drawable.mini_bg05,  R.drawable.mini_bg06,
		                                       R.drawable.mini_bg07,  R.drawable.mini_bg08,  R.drawable.mini_bg09,
		                                       R.drawable.mini_bg10,  R.drawable.mini_bg11,  R.drawable.mini_bg12  };
	
	/**
	 * Position 1 costs 500 and position 2 costs 1000; every other entry is 3000.
	 */
	public final static int[] bgBuy = { 3000,  500, 1000, 3000, 3000, 3000, 3000, 3000, 3000, 3000, 3000, 3000,  3000, 3000, 3000, 3000 };
	public final static int[] bgSell = {    0,    0,    0,    0,    0,    0,    0,    0,    0,    0,    0,    0,     0,    0,    0,    0,
	                                        0,    0,    0,    0,    0,    0,    0,    0 };
	/**
	 * 어항
	 */
	public final static int[] aquaDrawableId = { R.drawable.j26,  R.drawable.j26,   R.drawable.j26 };
	
	/**
	 * Position 2 costs 6000, double positions 0 and 1.
	 */
	public final static int[] aquaBuy = {  3000,   3000,   6000 };
	public final static int[] aquaSell = {     0,     0,      0 };
}
