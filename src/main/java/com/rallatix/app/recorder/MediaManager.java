package com.rallatix.app.recorder;

import android.media.MediaPlayer;

/**
 * 播放语音: one clip at a time
 */
public class MediaManager {

	private static MediaPlayer player;

	public static void playSound(String filePath, MediaPlayer.OnCompletionListener listener) {
		// Only one player lives at a time: the previous clip is released, which also stops it.
		if (player != null) {
			player.release();
		}
		player = new MediaPlayer();
		player.setOnCompletionListener(listener);
		try {
			player.setDataSource(filePath);
			player.prepare();
			player.start();
		} catch (Exception e) {
			// a clip that cannot be played ends at once
			listener.onCompletion(player);
		}
	}
}
