/*
 * Collects the integer codes and strings shared across the app. These cover action codes for
 * dialogs and Handler messages, selectors for background tasks, item categories, UI and gesture
 * indices, display modes, store links and preference keys. Codes are compared only by value, so
 * constants from different groups that share a number cannot be told apart once passed as a bare
 * int. NOTHING (-1) marks an absent raw resource in the model loaders.
 */
package com.zennodex.utils;

public class Const {
	
	/* Const Id */
	public final static String id = "sample.tester@mail.example";
	
	/* Dialog Go To Act */
	public final static int GO_TO_BUY_GOLD = 256;
	/**
	 * Apart from the 257 pair below, every code from 256 upward in this class is distinct. That
	 * lets a dialog's code travel as Message.what without clashing with another code in that
	 * range.
	 */
	public final static int SELL_ITEM = 259;
	public final static int GO_TO_LOG_IN = 261;
	public final static int GO_TO_SEND_PW = 262;
	public final static int GO_TO_TV_BAG = 263;
	/**
	 * BTN_CANCEL and DIALOG_TWO_BUTTON_GO_ACT are both 257. Code that receives 257 cannot tell
	 * them apart, and a switch may list only one of them as a case.
	 */
	public final static int BTN_CANCEL = 257;
	public final static int DIALOG_TWO_BUTTON_GO_ACT = 257;
	
	
	public final static int DIALOG_PURCHASE_ITEM = 274;
	public final static int DIALOG_ONE_BUTTON = 275;			// confirm
	public final static int DIALOG_GO_TO_MY_BAG = 276;
	public final static int DIALOG_SELL_ITEM = 277;
	public final static int DIALOG_GO_TO_MY_BAG_IN_AQUA = 279;
	public final static int DIALOG_ONE_SECOND = 280;
	public final static int DIALOG_TWO_BUTTON_GO_ACT_2 = 289;
	/**
	 * BuDialog's switch handles SELL_ITEM, GO_TO_LOG_IN, GO_TO_SEND_PW and this code, and BuDialog
	 * skips dimming for MOBILE_FEED and LEVEL_UP.
	 */
	public final static int DIALOG_TWO_SECOND = 290;
	
	public final static int DIALOG_CLOSE = 278;
	public final static int DIALOG_RETURN_RESULT = 281;
	
	public final static int MOBILE_FEED = 260;
	public final static int LEVEL_UP = 264;
	
	public final static int MOVE_AQUA = 272;
	public final static int MOVE_FISH = 273;
	
	public final static int GO_TO_STORE = 258;
	public final static int CURRENT_AQUARIUM = 0;
	
	
	// Async Task Case Num
	public final static int ASYNC_SIGN_UP = 0;
	/**
	 * ASYNC_ numbers run from 0 to 10, then from 15 to 22, then from 50 to 57. Reusing a taken
	 * value would make two tasks collide in any switch over these codes.
	 */
	public final static int ASYNC_LOGIN = 1;
	public final static int ASYNC_UPDATE_FISH = 2;
	public final static int ASYNC_UPDATE_PROP = 3;
	public final static int ASYNC_UPDATE_BG = 4;
	public final static int ASYNC_UPDATE_AQUA = 5;
	public final static int ASYNC_UPDATE_GOLD = 6;
	public final static int ASYNC_INFO_TV = 7;
	public final static int ASYNC_SEND_EMAIL = 8;
	public final static int ASYNC_SYNC_TV_FISH = 9;
	public final static int ASYNC_SYNC_TV_PROP = 10;
	public final static int ASYNC_GET_SERVER_TIME = 15;
	public final static int ASYNC_CHANGE_PW = 16;
	public final static int ASYNC_SET_MBOX_TIME = 17;
	public final static int ASYNC_SET_TVBOX_TIME = 18;
	public final static int ASYNC_GET_BOX_TIME = 19;
	public final static int ASYNC_UPDATE_FEED = 20;
	public final static int ASYNC_UPDATE_PURCHASE = 21;
	public final static int ASYNC_INVALID_EMAIL = 22;
	// ------------------------------------------------------	//
	public final static int ASYNC_SET_COUNT = 50;
	public final static int ASYNC_FISHERY = 51;
	public final static int ASYNC_CHANGE_EMAIL = 52;
	public final static int ASYNC_PURCHASE_TV = 53;
	public final static int ASYNC_GET_MATING = 54;
	public final static int ASYNC_SET_MATING = 55;
	
	// Update Version Async Task
	public final static int ASYNC_UPDATE_SET_VER = 56;
	public final static int ASYNC_UPDATE_GET_VER = 57;
	// ------------------------------------------------------	//
	
	public final static int NOTHING = -1;
	
	// Other Const
	public final static int SOCKET_RECEIVE_MSG = 0;
	public final static int SPECIAL_FISH_TYPE = 100;
	
	/*----------------------------------------------------------------------------------------*/
	public final static String AQUATV_LINK 			= "market://details?id=com.zennodex.app";
	/**
	 * Each link names an app by package id in the market: URI scheme; ZENNODEX_EMAIL is a mailto:
	 * URI.
	 */
	public final static String YOURE_FIRED_LINK 	= "market://details?id=zennodex.TVgame.fied_Lite";
	public final static String AIRBIRDS_LINK 		= "market://details?id=zennodex.TVgame.spaceflight";
	public final static String AIRFORCE_LINK 		= "market://details?id=zennodex.TVgame.AirForce";
	public final static String ZENNODEX_EMAIL 		= "mailto:support@studio.example";
	/**
	 * The WHAT_, CATEGORY_, UI_ and GESTURE_ groups each count up from 0 with no gaps. A value can
	 * therefore index an array sized to its group, for example nine entries for CATEGORY_FISH
	 * through CATEGORY_MAIN.
	 */
	public final static int WHAT_SELECT_TV			= 0;
	public final static int WHAT_SEARCHING_TV		= 1;
	public final static int WHAT_COMPLETE_TV 		= 2;
	
	public final static int CATEGORY_FISH 			= 0;
	public final static int CATEGORY_PROP 			= 1;
	public final static int CATEGORY_BG 			= 2;
	public final static int CATEGORY_AQUA 			= 3;
	public final static int CATEGORY_BG_PROP 		= 4;
	public final static int CATEGORY_EFFECT 		= 5;
	public final static int CATEGORY_CONSUMABLE 	= 6;
	public final static int CATEGORY_SETTING 		= 7;
	public final static int CATEGORY_MAIN 			= 8;
	
	public final static int UI_AQUA 				= 0;
	public final static int UI_FEED 				= 1;
	public final static int UI_PROP 				= 2;
	public final static int UI_FISHERY 				= 3;
	public final static int UI_CONNECT_TV 			= 4;
	public final static int UI_DAY 					= 5;
	public final static int UI_MD2 					= 6;
	public final static int UI_MOVE_PROP_TV 		= 7;
	public final static int UI_MOVE_TV 				= 8;
	
	public final static int FAILED_CONNECT_TV 		= 265;
	
	public final static int UPDATE_UI 				= 288;
	public final static int GESTURE_TOUCH 			= 0;
	public final static int GESTURE_LONG_PRESS 		= 1;
	public final static int GESTURE_DOUBLE_TAB 		= 2;
	
	public final static String COMPANY_ZENNODEX		= "ZENNODEX";
	
	public final static int MODE_MOBILE				= 0;		// 모바일 모드
	public final static int MODE_TV					= 1;		// TV 모드
	
	// preference keys
	public final static String KEY_SOUND_BGM 		= "key_sound_bgm";
	/**
	 * Values saved under a preference key are found again only through the same string, so
	 * renaming a key drops what was stored under it before.
	 */
	public final static String KEY_SOUND_EFFECT 	= "key_sound_effect";
	
	public final static String KEY_AUTO_LOGIN 		= "key_auto_login";
	public final static String KEY_LOGIN_EMAIL 		= "key_login_email";
	public final static String KEY_LOGIN_PW 		= "key_login_pw";
	public final static String KEY_ANONYMOUS_LOGIN 	= "key_anonymous_login";
	
	public final static String KEY_ANONYMOUS_ID 	= "key_anonymous_id";
	public final static String KEY_ANONYMOUS_PW 	= "key_anonymous_pw";
	
	public final static String KEY_BEGIN_FISHING 	= "key_begin_fishing";
	public final static String KEY_BEGIN_FISHING_ACCOUNT = "key_begin_fishing_account";
	
	public final static String KEY_BEGIN_CHECK_TIME = "key_begin_check_time";
	public final static String KEY_BEGIN_CHECK_TIME_ACCOUNT = "key_begin_check_time_account";
	
	
}
