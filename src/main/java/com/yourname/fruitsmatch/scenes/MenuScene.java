/*
 * Builds the main menu scene in one static call. It sets the background, records "Menu" as the
 * current scene name in Main, shows the banner ad and resumes the music loop when sound is
 * enabled, then lays out holder, title and button sprites. Play and Info hand SceneManager the
 * scenes built by GameScene.run and InfoScene.run, Quit finishes Main.context, and the sound
 * button flips the shared Main.soundOn flag together with the loop. back() is a separate exit path
 * that goes through the offer wall when Main.mobilecoreEnabled is set.
 */
package com.yourname.fruitsmatch.scenes;

import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;
import com.yourname.fruitsmatch.GameConstants;
import com.yourname.fruitsmatch.Main;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class MenuScene {

	public static Scene run() {

		final Scene scene = new Scene();

		scene.setBackground(new SpriteBackground(new Sprite(0, 0,
				Main.bgRegion)));

		Main.sceneName = "Menu";
		Main.showAdmobBanner();

		if (Main.soundOn) {
			// The isPlaying check keeps a return to the menu from restarting a loop that is
			// already running.
			if (!Main.mLoop.isPlaying()) {
				Main.mLoop.play();
			}
		}

		/*
		 * HOLDERS
		 */
		Sprite item1Holder = new Sprite(0, 0, Main.item1HolderRegion);
		// The first pair of holders sits two holder heights plus 120 px above the bottom edge. For
		// example, a camera height of 1024 and a holder height of 150 give y = 604.
		item1Holder.setPosition(15, GameConstants.CAMERA_HEIGHT - 2 * item1Holder.getHeight() - 120);
		scene.attachChild(item1Holder);

		Sprite item2Holder = new Sprite(0, 0, Main.item2HolderRegion);
		item2Holder.setPosition(GameConstants.CAMERA_WIDTH - item2Holder.getWidth() - 15,
				item1Holder.getY());
		scene.attachChild(item2Holder);

		Sprite item3Holder = new Sprite(0, 0, Main.item3HolderRegion);
		// The second pair sits 40 px below the first pair and is inset to 50 px from the sides
		// instead of 15.
		item3Holder.setPosition(GameConstants.CAMERA_WIDTH - item3Holder.getWidth() - 50,
				item1Holder.getY() + item1Holder.getHeight() + 40);
		scene.attachChild(item3Holder);

		Sprite item4Holder = new Sprite(0, 0, Main.item4HolderRegion);
		item4Holder.setPosition(50, item3Holder.getY());
		scene.attachChild(item4Holder);

		/*
		 * TOP BAR
		 */
		Sprite topBar = new Sprite(0, 0, Main.topBarRegion);
		scene.attachChild(topBar);

		/*
		 * MAIN TITLE
		 */
		final Sprite title = new Sprite(0, 0, Main.titleMainRegion);
		// Subtracting half the width centres the title on x = 300, so a 400 px wide title starts
		// at x = 100.
		title.setPosition(300 - title.getWidth() / 2, topBar.getY()
				+ topBar.getHeight() + 50);
		scene.attachChild(title);

		/*
		 * PLAY BUTTON
		 */
		final Sprite btnPlay = new Sprite(0, 0, Main.btnPlayRegion) {
			private boolean down = false;

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// A press darkens the sprite to 70% grey and arms the button. Only a release that
				// follows a press on this sprite triggers the action, so a lone up event does
				// nothing. Returning true marks every event as handled.
				if (pSceneTouchEvent.isActionDown()) {
					this.setColor(0.7f, 0.7f, 0.7f);
					down = true;
				} else if (down && pSceneTouchEvent.isActionUp()) {
					this.setColor(1f, 1f, 1f);
					down = false;
					SceneManager.setScene(GameScene.run());
				}
				return true;
			}
		};
		btnPlay.setPosition(300 - btnPlay.getWidth() / 2, 442);
		scene.attachChild(btnPlay);
		scene.registerTouchArea(btnPlay);

		/*
		 * QUIT BUTTON
		 */
		final Sprite btnQuit = new Sprite(0, 0, Main.btnQuitRegion) {
			private boolean down = false;

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Same press-and-release pattern as Play, but the action closes the activity.
				if (pSceneTouchEvent.isActionDown()) {
					this.setColor(0.7f, 0.7f, 0.7f);
					down = true;
				} else if (down && pSceneTouchEvent.isActionUp()) {
					this.setColor(1f, 1f, 1f);
					down = false;
					Main.context.finish();
				}
				return true;
			}
		};
		btnQuit.setPosition(300 - btnQuit.getWidth() / 2,
				btnPlay.getY() + btnPlay.getHeight() + 60);
		scene.attachChild(btnQuit);
		scene.registerTouchArea(btnQuit);

		/*
		 * INFO BUTTON
		 */
		final Sprite btnInfo = new Sprite(0, 0, Main.btnInfoRegion) {
			private boolean down = false;

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Same pattern again; the release opens the info scene.
				if (pSceneTouchEvent.isActionDown()) {
					this.setColor(0.7f, 0.7f, 0.7f);
					down = true;
				} else if (down && pSceneTouchEvent.isActionUp()) {
					this.setColor(1f, 1f, 1f);
					down = false;
					SceneManager.setScene(InfoScene.run());
				}
				return true;
			}
		};
		// Info sits 100 px to the right of Play and 100 px above it.
		btnInfo.setPosition(btnPlay.getX() + btnPlay.getWidth() + 100,
				btnPlay.getY() - 100);
		scene.attachChild(btnInfo);
		scene.registerTouchArea(btnInfo);

		/*
		 * SOUND ON/OFF BUTTONS
		 */
		final Sprite btnSoundOff = new Sprite(0, 0, Main.btnSoundOffRegion);
		// The sound buttons mirror Info on the left side, 100 px from Play.
		btnSoundOff.setPosition(btnPlay.getX() - 100 - btnSoundOff.getWidth(),
				btnPlay.getY() - 100);
		// Only the "on" button takes touches; it toggles itself and the "off" sprite
		Sprite btnSoundOn = new Sprite(0, 0, Main.btnSoundOnRegion) {
			boolean down = false;

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float touchX, float touchY) {
				if (pSceneTouchEvent.isActionDown()) {
					down = true;
					setColor(0.7f, 0.7f, 0.7f);
				} else if (pSceneTouchEvent.isActionUp() && down) {
					down = false;
					setColor(1f, 1f, 1f);
					// The flag, the visible sprite and the loop state change together, so the icon
					// shown always matches whether music is playing.
					if (Main.soundOn) {
						Main.soundOn = false;
						this.setVisible(false);
						btnSoundOff.setVisible(true);
						Main.mLoop.pause();
					} else {
						Main.soundOn = true;
						this.setVisible(true);
						btnSoundOff.setVisible(false);
						Main.mLoop.play();
					}
				}
				return true;
			}
		};
		// Aligns the bottom-right corners of the two sprites. For example, if "off" is 80×80 at
		// (x, y) and "on" is 60×60, "on" lands at (x+20, y+20).
		btnSoundOn.setPosition(btnSoundOff.getX() + btnSoundOff.getWidth()
				- btnSoundOn.getWidth(), btnSoundOff.getY()
				+ btnSoundOff.getHeight() - btnSoundOn.getHeight());
		// The starting visibility follows the stored flag, so only one of the pair shows.
		if (Main.soundOn) {
			btnSoundOn.setVisible(true);
			btnSoundOff.setVisible(false);
		} else {
			btnSoundOn.setVisible(false);
			btnSoundOff.setVisible(true);
		}
		scene.attachChild(btnSoundOff);
		// Attaching "on" last draws it above "off" where the two overlap.
		scene.attachChild(btnSoundOn);

		scene.registerTouchArea(btnSoundOn);
		// Binding keeps the move and up events of a touch with the area that received the down, so
		// the release still reaches the same button.
		scene.setTouchAreaBindingEnabled(true);

		return scene;
	}

	public static void back() {
		if (Main.mobilecoreEnabled) {
			// Closing the activity waits for the offer wall's confirmation callback, and the
			// callback type is ignored.
			MobileCore.showOfferWall(Main.context, new CallbackResponse() {
				@Override
				public void onConfirmation(TYPE type) {
					Main.context.finish();
				}
			});
		} // if mobile
		else {
			Main.context.finish();
		}
	} // back

}// class
