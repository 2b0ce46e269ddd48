package org.anddev.andengine.audio.music;

import android.util.Log;

/**
 * Stand-in for AndEngine's Music: there is no audio device here, so it keeps its playing and
 * looping state and logs what it is asked to do.
 */
public class Music {
	private final String mAssetPath;
	private boolean mPlaying, mLooping;

	Music(final String pAssetPath) {
		this.mAssetPath = pAssetPath;
	}

	public void play() {
		this.mPlaying = true;
		Log.i("Music", "play " + this.mAssetPath + (this.mLooping ? " (looping)" : ""));
	}

	public void pause() {
		this.mPlaying = false;
		Log.i("Music", "pause " + this.mAssetPath);
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}
}
