package org.anddev.andengine.audio.music;

/**
 * Stand-in for AndEngine's MusicManager: the engine hands it to MusicFactory; with no audio
 * device here it has nothing to manage.
 */
public class MusicManager {
}
