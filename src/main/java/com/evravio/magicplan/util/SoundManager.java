/*
 * Plays raw sound resources through MediaPlayer, either as one-shot players that free themselves
 * or as players preloaded into a static cache keyed by resource id.
 */
package com.evravio.magicplan.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.SparseArray;

public final class SoundManager {

	private SoundManager() {
	}

	public static void playSound(Context context, int soundId) {
		MediaPlayer mp = MediaPlayer.create(context, soundId);
		// A null player means create() could not prepare the resource, and nothing plays.
		if (mp == null) {
			return;
		}
		mp.setOnCompletionListener(mediaPlayer -> mediaPlayer.release());
		mp.start();
	}

	// Sounds loaded ahead of their first play, kept for the life of the process
	private static final SparseArray<MediaPlayer> sCachedSounds = new SparseArray<>();

	public static synchronized void cacheSound(Context context, int soundId) {
		// Class-locked check; a null create() result leaves the slot empty, so a later call tries
		// again.
		if (sCachedSounds.get(soundId) == null) {
			sCachedSounds.put(soundId, MediaPlayer.create(context, soundId));
		}
	}
}
