/*
 * Wraps a SoundPool of short effects and one looping MediaPlayer track, with a flag for each that
 * gates playback. The constructor loads every effect, creates the music player and reads both
 * flags from SharedPreference; the pause and resume methods then flip the flags in memory only,
 * without writing the preferences back. onDestroy releases both players and must come last, since
 * every other method uses them.
 */
package com.zennodex.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.zennodex.nscreen.aquarium_moblie.R;

public class SoundManager {

	private boolean isSoundPool = true;
	private boolean isMediaPlayer = true;
	
	/**
	 * Positions here are the idx values that playSoundPool takes, 0 to 8: 0 is text_popup and 2 is
	 * press_btn, which plays at half volume.
	 */
	private int[] soundIdx = {
			                   R.raw.text_popup  ,  // 팝업 효과음
	  	                       R.raw.growth_fish ,  // 물고기 성장 시 효과음
	  	                       R.raw.press_btn   ,  // 버튼 터치
	  	                       R.raw.complete_move_prop, 
			                   R.raw.press_food  ,
			                   R.raw.go_to_tv    ,
			                   R.raw.gold,
			                   R.raw.install_net,
			                   R.raw.sell_item
	                         };

	/**
	 * Holds the SoundPool sample id returned by load for the resource at the same position in
	 * soundIdx.
	 */
	private int[] soundIds = new int[soundIdx.length];
	private boolean[] isLoading = new boolean[soundIdx.length];

	private SoundPool pool;
	private MediaPlayer mediaPlayer;

	public SoundManager(Context context){
		// At most four effects play at once on the music stream; starting another stops one of the
		// active streams.
		pool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		for(int i=0; i<soundIds.length; ++i){
			isLoading[i] = false;
			soundIds[i] = pool.load(context, soundIdx[i], 1);
		}

		pool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
			}
		}); 
		mediaPlayer = MediaPlayer.create(context, R.raw.bgm);
		// Both flags default to true when no preference has been saved.
		isSoundPool = SharedPreference.getSoundEffect(context);
		isMediaPlayer = SharedPreference.getSoundBGM(context);
	}

	public void mediaPlay(){
		if(isMediaPlayer){
			mediaPlayer.start();
			mediaPlayer.setLooping(true);
		}
	}
	
	/**
	 * MediaPlayer 
	 */
	public void onMediaplayResume(){
		BLog.e("SoundManager - Mediaplay : onResume");
		// Sets the flag and starts the music even when the stored BGM preference is off.
		isMediaPlayer = true;
		mediaPlayer.start();
		mediaPlayer.setLooping(true);
	}

	public void onMediaplayPause(){
		BLog.e("SoundManager - Mediaplay : onPause");
		isMediaPlayer = false;
		// pause keeps the playback position, so a later onMediaplayResume continues from there.
		mediaPlayer.pause();
	}
	
	public boolean getMediaPlay() {
		return isMediaPlayer;
	}

	/**
	 * SoundPool
	 * @param idx
	 * @param loop
	 */
	public void playSoundPool(int idx,int loop){
		float volume = 1.0f;
		if(idx == 2) // 버튼음은 소리 낮춤.
			volume = 0.5f;
		
		// loop is handed to SoundPool.play, where 0 plays once and -1 repeats until stopped; an
		// idx outside 0 to 8 throws on the array lookup.
		if(isSoundPool){
			pool.play(soundIds[idx], volume, volume, 1, loop, 1.0f);
		}
	}
	public void onSoundpoolResume(){
		BLog.e("SoundManager - soundPool : onResume");
		isSoundPool = true;
	}

	public void onSoundpoolPause(){
		BLog.e("SoundManager - soundPool : onPause");
		isSoundPool = false;
	}

	public void onStop(){
		BLog.e("SoundManager - onStop");
	}

	public void onDestroy(){
		BLog.e("SoundManager - onDestroy");
		pool.release();
		mediaPlayer.release();
	}
}
