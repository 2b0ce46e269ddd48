package org.anddev.andengine.audio.sound;

/**
 * Stand-in for AndEngine's SoundManager: the engine hands it to SoundFactory; with no audio
 * device here it has nothing to manage.
 */
public class SoundManager {
}
