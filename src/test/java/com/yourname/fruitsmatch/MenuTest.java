/*
 * Checks the menu's buttons on a fresh launch past the splash: Play, Info and its two buttons, the
 * sound toggle whose choice holds across scenes, Quit, and the back key on each screen. Taps use
 * the camera coordinates of each button's centre, and a release counts only for a button that was
 * pressed.
 */
package com.yourname.fruitsmatch;

import static com.yourname.fruitsmatch.Play.*;
import static org.junit.Assert.*;

import android.view.MotionEvent;

import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	/**
	 * Button centres in the 600 x 1024 camera.
	 */
	static final float PLAY_X = 300, PLAY_Y = 492, QUIT_X = 300, QUIT_Y = 652, INFO_X = 550, INFO_Y = 392, SOUND_X = 50, SOUND_Y = 392;
	static final float INFO_PLAY_X = 150, INFO_MENU_X = 450, INFO_BUTTONS_Y = 862;

	@Before
	public void toTheMenu() {
		launch();
		pass(2);
	}

	private static String soundButton() {
		String shown = null;
		for (Sprite sprite : sprites(scene())) {
			if (image(sprite).startsWith("gfx/btn-s")) {
				// Fails if more than one sound button is visible at once.
				assertNull("one sound button shows", shown);
				shown = image(sprite);
			}
		}
		return shown;
	}

	@Test
	public void playStartsAGame() {
		tap(PLAY_X, PLAY_Y);
		assertEquals("Game", Main.sceneName);
	}

	@Test
	public void infoPausesMusicAndItsButtonsLeadOn() {
		tap(INFO_X, INFO_Y);
		assertEquals("Info", Main.sceneName);
		// Opening Info pauses the music, and going back to the menu plays it again.
		assertFalse(Main.mLoop.isPlaying());
		tap(INFO_MENU_X, INFO_BUTTONS_Y);
		assertEquals("Menu", Main.sceneName);
		assertTrue(Main.mLoop.isPlaying());
		tap(INFO_X, INFO_Y);
		tap(INFO_PLAY_X, INFO_BUTTONS_Y);
		assertEquals("Game", Main.sceneName);
		assertTrue(Main.mLoop.isPlaying());
	}

	@Test
	public void soundButtonTogglesAndTheChoiceHolds() {
		assertEquals("gfx/btn-sOn.png", soundButton());
		tap(SOUND_X, SOUND_Y);
		assertFalse(Main.soundOn);
		assertFalse(Main.mLoop.isPlaying());
		assertEquals("gfx/btn-sOff.png", soundButton());

		tap(INFO_X, INFO_Y);
		tap(INFO_MENU_X, INFO_BUTTONS_Y);
		// Sound off holds across scenes: back on the menu, the music stays paused and the off
		// button shows.
		assertFalse(Main.mLoop.isPlaying());
		assertEquals("gfx/btn-sOff.png", soundButton());
		// The hidden "on" button still takes the tap.
		tap(SOUND_X, SOUND_Y);
		assertTrue(Main.soundOn);
		assertTrue(Main.mLoop.isPlaying());
		assertEquals("gfx/btn-sOn.png", soundButton());

		tap(SOUND_X, SOUND_Y);
		tap(PLAY_X, PLAY_Y);
		assertEquals("Game", Main.sceneName);
		// With sound off, a new game starts with no music.
		assertFalse(Main.mLoop.isPlaying());
	}

	@Test
	public void releaseWithoutAPressOnTheButtonDoesNothing() {
		touch(MotionEvent.ACTION_DOWN, 300, 900);
		touch(MotionEvent.ACTION_MOVE, PLAY_X, PLAY_Y);
		touch(MotionEvent.ACTION_UP, PLAY_X, PLAY_Y);
		// Pressed off every button and released on Play, the touch does nothing.
		assertEquals("Menu", Main.sceneName);
		// Pressed on Play and released elsewhere, the press still counts for Play alone.
		drag(INFO_X, INFO_Y, PLAY_X, PLAY_Y);
		assertEquals("Info", Main.sceneName);
	}

	@Test
	public void quitFinishes() {
		tap(QUIT_X, QUIT_Y);
		assertTrue(main.isFinishing());
	}

	@Test
	public void backOnTheMenuFinishesThroughTheOfferWall() {
		back();
		assertTrue(logs().contains("MobileCore: offer wall shown"));
		assertTrue(main.isFinishing());
	}

	@Test
	public void backWithoutTheOfferWallFinishesAtOnce() {
		Main.mobilecoreEnabled = false;
		back();
		assertFalse(logs().contains("offer wall"));
		assertTrue(main.isFinishing());
	}

	@Test
	public void backOnInfoReturnsToTheMenu() {
		tap(INFO_X, INFO_Y);
		back();
		assertEquals("Menu", Main.sceneName);
		assertFalse(main.isFinishing());
	}

	@Test
	public void backDuringTheSplashDoesNothing() {
		launch();
		back();
		// During the splash, back neither changes the scene nor finishes.
		assertNull(Main.sceneName);
		assertFalse(main.isFinishing());
	}
}
