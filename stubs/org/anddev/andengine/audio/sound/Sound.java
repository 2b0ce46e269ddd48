package org.anddev.andengine.audio.sound;

import android.util.Log;

/**
 * Stand-in for AndEngine's Sound: there is no audio device here, so play only logs.
 */
public class Sound {
	private final String mAssetPath;

	Sound(final String pAssetPath) {
		this.mAssetPath = pAssetPath;
	}

	public void play() {
		Log.i("Sound", "play " + this.mAssetPath);
	}
}
