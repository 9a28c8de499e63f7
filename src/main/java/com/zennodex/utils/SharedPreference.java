/*
 * Static getters and setters over one SharedPreferences file whose name is the app_name string
 * resource, opened in private mode on every call. Each setter opens an editor, writes its key or
 * keys and commits synchronously, so the value is on disk before it returns; each getter reads one
 * key with a fixed default. The keys cover a beginner fishing flag and check time, the same pair
 * for an account, automatic login with the saved email and pw, the sound effect and music
 * switches, and anonymous login with its id and pw. The class keeps no state of its own, so a
 * value written here is seen by the next read through any Context of this app.
 */
package com.zennodex.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zennodex.nscreen.aquarium_moblie.R;

/**
 * Because the file name comes from a string resource, renaming or translating app_name makes every
 * method use a different file, and each getter then returns its default until written again.
 */
public class SharedPreference {
	
	/**
	 * The Boolean argument is unboxed for putBoolean, so passing null throws NullPointerException
	 * before anything is written; the boolean result of commit is ignored.
	 */
	public static void setCheckFisheryBeginner(Context c, Boolean checkFisheryBeginner){
		SharedPreferences settings = c.getSharedPreferences(c.getString(R.string.app_name), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("key_begin_fishing", checkFisheryBeginner);
		editor.commit();
	}

	/**
	 * Returns false until the flag has been written; the primitive result is boxed, so this never
	 * returns null.
	 */
	public static Boolean getCheckFisheryBeginner(Context c){
		SharedPreferences settings = c.getSharedPreferences(c.getString(R.string.app_name), Context.MODE_PRIVATE);
		return settings.getBoolean("key_begin_fishing", false);
	}

	
	/**
	 * Stored under its own key beside the flag above; the two are written by separate calls, so
	 * nothing keeps them in step.
	 */
	public static void setCheckFisheryTimeMillis(Context c, long mills){
		SharedPreferences settings = c.getSharedPreferences(c.getString(R.string.app_name), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putLong("key_begin_check_time", mills);
		editor.commit();
	}

	/**
	 * Returns 0 when nothing has been stored.
	 */
	public static long getCheckFisheryTimeMillis(Context c){
		SharedPreferences settings = c.getSharedPreferences(c.getString(R.string.app_name), Context.MODE_PRIVATE);
		return settings.getLong("key_begin_check_time", 0);
	}
	
	
	/**
	 * Same shape as the flag and time pair above but under keys ending in _account, so the two
	 * pairs never overwrite each other.
	 */
	public static void setCheckFisheryBeginnerAccount(Context c, Boolean checkFisheryBeginnerAccount){
		SharedPreferences settings = c.getSharedPreferences(c.getString(R.string.app_name), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("key_begin_fishing_account", checkFisheryBeginnerAccount);
		editor.commit();
	}

	public static Boolean getCheckFisheryBeginnerAccount(Context c){
		SharedPreferences settings = c.getSharedPreferences(c.getString(R.string.app_name), Context.MODE_PRIVATE);
		return settings.getBoolean("key_begin_fishing_account", false);
	}

	
	public static void setCheckFisheryTimeMillisAccount(Context c, long mills){
		SharedPreferences settings = c.getSharedPreferences(c.getString(R.string.app_name), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putLong("key_begin_check_time_account", mills);
		editor.commit();
	}

	public static long getCheckFisheryTimeMillisAccount(Context c){
		SharedPreferences settings = c.getSharedPreferences(c.getString(R.string.app_name), Context.MODE_PRIVATE);
		return settings.getLong("key_begin_check_time_account", 0);
	}
	

	/**
	 * Defaults to false, so automatic login stays off until writeAutoLogin stores true.
	 */
	public static Boolean getAutoLogin(Context c){
		SharedPreferences settings = c.getSharedPreferences(c.getString(R.string.app_name), Context.MODE_PRIVATE);
		return settings.getBoolean("key_auto_login", false);
	}

	/**
	 * Email and pw default to an empty string rather than null when nothing has been written.
	 */
	public static String getEmail(Context c){
		SharedPreferences settings = c.getSharedPreferences(c.getString(R.string.app_name), Context.MODE_PRIVATE);
		return settings.getString("key_login_email", "");
	}

	public static String getPw(Context c){
		SharedPreferences settings = c.getSharedPreferences(c.getString(R.string.app_name), Context.MODE_PRIVATE);
		return settings.getString("key_login_pw", "");
	}

	/**
	 * Sound effects and music default to true, so both are on until setSoundEffect or setSoundBGM
	 * stores false; SoundManager reads these two when it is constructed.
	 */
	public static Boolean getSoundEffect(Context c){
		SharedPreferences settings = c.getSharedPreferences(c.getString(R.string.app_name), Context.MODE_PRIVATE);
		return settings.getBoolean("key_sound_effect", true);
	}

	public static Boolean getSoundBGM(Context c){
		SharedPreferences settings = c.getSharedPreferences(c.getString(R.string.app_name), Context.MODE_PRIVATE);
		return settings.getBoolean("key_sound_bgm", true);
	}

	/**
	 * Writers for the keys read by getAutoLogin, getEmail and getPw; as with the other Boolean
	 * setters, a null state throws on unboxing.
	 */
	public  static void writeAutoLogin(Context c, Boolean state){
		SharedPreferences settings = c.getSharedPreferences(c.getString(R.string.app_name), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("key_auto_login", state);
		editor.commit();
	}
	public static void writeEmail(Context c, String data){
		SharedPreferences settings = c.getSharedPreferences(c.getString(R.string.app_name), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("key_login_email", data);
		editor.commit();
	}

	public static void writePw(Context c, String data){
		SharedPreferences settings = c.getSharedPreferences(c.getString(R.string.app_name), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("key_login_pw", data);
		editor.commit();
	}

	public static void setSoundEffect(Context c, Boolean state){
		SharedPreferences settings = c.getSharedPreferences(c.getString(R.string.app_name), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("key_sound_effect", state);
		editor.commit();
	}

	public static void setSoundBGM(Context c, Boolean state){
		SharedPreferences settings = c.getSharedPreferences(c.getString(R.string.app_name), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("key_sound_bgm", state);
		editor.commit();
	}
	
	/**
	 * Takes a primitive boolean, unlike the other flag setters, so null cannot be passed here.
	 */
	public static void setAnonymousLogin(Context c, boolean login) {
		SharedPreferences settings = c.getSharedPreferences(c.getString(R.string.app_name), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("key_anonymous_login", login);
		editor.commit();
	}
	public static boolean getAnonymousLogin(Context c) {
		SharedPreferences settings = c.getSharedPreferences(c.getString(R.string.app_name), Context.MODE_PRIVATE);
		return settings.getBoolean("key_anonymous_login", false);
	}
	
	/**
	 * Writes id and pw through two separate editors, each committed on its own, so two disk writes
	 * happen and the id is stored before the pw.
	 */
	public static void setAnonymous(Context c, String id, String pw) {
		SharedPreferences settings = c.getSharedPreferences(c.getString(R.string.app_name), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("key_anonymous_id", id);
		editor.commit();
		
		editor = settings.edit();
		editor.putString("key_anonymous_pw", pw);
		editor.commit();
	}
	
	/**
	 * Both anonymous getters return an empty string when nothing has been stored.
	 */
	public static String getAnonymousId(Context c) {
		SharedPreferences settings = c.getSharedPreferences(c.getString(R.string.app_name), Context.MODE_PRIVATE);
		return settings.getString("key_anonymous_id", "");
	}
	
	public static String getAnonymousPw(Context c) {
		SharedPreferences settings = c.getSharedPreferences(c.getString(R.string.app_name), Context.MODE_PRIVATE);
		return settings.getString("key_anonymous_pw", "");
	}
}
