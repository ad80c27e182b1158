package com.evravio.magicplan.util;

import android.content.Context;
import android.media.MediaPlayer;

public final class SoundManager {

	private SoundManager() {
	}

	public static void playSound(Context context, int soundId) {
		MediaPlayer mp = MediaPlayer.create(context, soundId);
		// Each player releases itself when playback ends, so callers keep no reference.
		mp.setOnCompletionListener(mediaPlayer -> mediaPlayer.release());
		mp.start();
	}
}
