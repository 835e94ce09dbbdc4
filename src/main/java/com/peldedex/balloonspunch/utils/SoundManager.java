/*
 * Plays game audio two ways. Short effects go through a SoundPool of up to 15 streams and are
 * loaded and unloaded by group. One looping background track goes through a MediaPlayer.
 * Background requests are skipped when the same resource is already current, and the player is
 * recreated on the UI thread, which needs the renderer's context to be a GameActivity. playSound
 * checks the stored sound setting on each call, so effects go silent without being unloaded.
 */
package com.peldedex.balloonspunch.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;

import com.peldedex.balloonspunch.GL2GameSurfaceRenderer;
import com.peldedex.balloonspunch.GameActivity;
import com.peldedex.balloonspunch.R;

public class SoundManager {
	private static final String TAG = "SoundManager";
	private SoundPool soundPool;
	private GL2GameSurfaceRenderer renderer;
	
	public static final int SOUND_GROUP_COMMON = 1;
	public static final int SOUND_GROUP_OTHER = 2;
	public static final int SOUND_GROUP_PLAY = 3;
	
	public int fireworkSoundId;
	
	public int balloonPopedSoundId;
	public int bombBlastSoundId;
	
	/**
	 * -1 means no current track, so the first request for any resource starts playback, and a stop
	 * lets the same track start again.
	 */
	private int curBackgroundSoundID = -1;
	private MediaPlayer mediaPlayer;
	
	public SoundManager(GL2GameSurfaceRenderer renderer) {
		this.renderer = renderer;
		soundPool = new SoundPool(15, AudioManager.STREAM_MUSIC, 0);
		soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool sp, int sampleId, int status) {
				if (status != 0) {
					Log.e("SOUND LOAD", " Sound ID: " + sampleId + " Failed to load.");
				} else {
					Log.i("SOUND LOAD", " Sound ID: " + sampleId + " loaded.");
				}
			}
		});
		
		mediaPlayer = new MediaPlayer();
	}
	
	
	// begin background sound functions
	public void loadAndPlayBackgroundSound(final int resourceID) {
		// A repeated request for the current track is ignored, so calling this every frame does
		// not restart the music.
		if (curBackgroundSoundID != resourceID) {
			// The stop runs on the calling thread right away, while the new player is built later
			// on the UI thread.
			stopBackgroundSound();
			
			curBackgroundSoundID = resourceID;
			
			((GameActivity)renderer.context).runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					// A player made for a track asked for just before this one is released, so
					// the two never play together.
					if (mediaPlayer != null) {
						mediaPlayer.release();
					}
					mediaPlayer = MediaPlayer.create(renderer.context, resourceID);
					setMediaPlayerLiseners();
					// create returns the player already prepared, so onPrepared never fires for
					// it: the music is started and looped here.
					mediaPlayer.setLooping(true);
					mediaPlayer.start();
				}
			});
		}
	}
	
	public void stopBackgroundSound() {
		if (mediaPlayer != null) {
			Log.d(TAG, "stopping sound");
			
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
			
			curBackgroundSoundID = -1;
		}
	}
	// end background sound functions
	
	public void loadSounds(int soundGroup) {
		// A group with no case here, such as the common group, loads nothing.
		switch(soundGroup) {
		case SOUND_GROUP_OTHER:
			// load returns at once with a sample id kept for playSound; the sample finishes
			// loading later, and the listener above only logs the outcome.
			fireworkSoundId = soundPool.load(renderer.context, R.raw.firework_sound, 1);
			break;
		case SOUND_GROUP_PLAY:
			balloonPopedSoundId = soundPool.load(renderer.context, R.raw.balloon_pop_sound, 1);
			bombBlastSoundId = soundPool.load(renderer.context, R.raw.bomb_blast_sound, 1);
			break;
		}
	}
	
	public void unloadSounds(int soundGroup) {
		switch(soundGroup) {
		case SOUND_GROUP_OTHER:
			soundPool.unload(fireworkSoundId);
			break;
		case SOUND_GROUP_PLAY:
			soundPool.unload(balloonPopedSoundId);
			soundPool.unload(bombBlastSoundId);
			break;
		}
	}
	
	public void playSound(int id, boolean loop, float volume) {
		// Volumes above 1 are capped, so 1.5 plays at 1; lower values pass through unchanged.
		if (volume > 1) { volume = 1; }
		
		if (renderer.dataSource.getIsSoundOn()) {
			if (loop) {
				// A loop count of -1 repeats until the stream is stopped, while 0 plays once;
				// priority 0 and rate 1 are used both ways.
				soundPool.play(id, volume, volume, 0, -1, 1);
				
			} else {
				soundPool.play(id, volume, volume, 0, 0, 1);
			}
		}
	}
	
	private void setMediaPlayerLiseners() {
		// The listener starts and loops the track only if the player later reports being prepared.
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			
			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.setLooping(true);
				mp.start();
			}
		});
	}
}
