/*
 * Builds the game-over screen and returns it for SceneManager to show. It marks Main.sceneName as
 * "Over", pauses the music loop and shows both ads. The score and best values sit centred under
 * their titles, and Replay and Menu buttons go to a new GameScene or MenuScene on release.
 */
package com.yourname.fruitsmatch.scenes;

import com.yourname.fruitsmatch.GameConstants;
import com.yourname.fruitsmatch.Main;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;

public class GameOverScene {
	public static Scene run(int score, int best) {
		
		final Scene scene = new Scene();
		scene.setBackground(new SpriteBackground(new Sprite(0, 0, Main.bgRegion)));
		Main.sceneName = "Over";
		Main.mLoop.pause();
		Main.showAdmobBanner();
		Main.showAdmobInterstitial();

		final Sprite topBar = new Sprite(0, 0 , Main.topBarRegion);
		scene.attachChild(topBar);
		
		//for score
		final Sprite titleScore = new Sprite(50, topBar.getY() + topBar.getHeight() + 60, Main.titleScoreOverRegion);
		scene.attachChild(titleScore);
		
		final Text scoreText = new Text(0, 0, Main.mFont, ""+score);
		scoreText.setColor(0, 0, 0);
		scoreText.setScale(1.5f);
		// The scaled width is used because of the 1.5 scale, so the number is centred under its
		// title, 40 px below it.
		scoreText.setPosition(titleScore.getX() + (titleScore.getWidth()/2) - (scoreText.getWidthScaled()/2), titleScore.getY() + titleScore.getHeight() + 40);
		scene.attachChild(scoreText);
		
		//for best
		final Sprite titleBest = new Sprite(0, 0 , Main.titleBestOverRegion);
		// Mirrors titleScore with a 50 px margin from the right edge, on the same row.
		titleBest.setPosition(GameConstants.CAMERA_WIDTH - titleBest.getWidth() - 50, titleScore.getY());
		scene.attachChild(titleBest);
		
		final Text bestText = new Text(0, 0, Main.mFont, ""+best);
		bestText.setColor(0, 0, 0);
		bestText.setScale(1.5f);
		bestText.setPosition(titleBest.getX() + (titleBest.getWidth()/2) - (bestText.getWidthScaled()/2), titleBest.getY() + titleBest.getHeight() + 40);
		scene.attachChild(bestText);
		
		//for replay button
		final Sprite btnReplay = new Sprite(0, 0, Main.btnReplayRegion) {
			
			// down records a press that began on this button. Releasing only acts after such a
			// press, and the grey pressed tint is cleared then.
			private boolean down = false;

			@Override
			public boolean onAreaTouched(final TouchEvent event, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(event.isActionDown()) {
					this.setColor(0.7f, 0.7f, 0.7f);
					down = true;
				} else if(down && event.isActionUp()) {
					this.setColor(1, 1, 1);
					down = false;
					SceneManager.setScene(GameScene.run());
				}
				return true;
			}
		};
		// Centred on x 300, like the other centred elements.
		btnReplay.setPosition(300-btnReplay.getWidth()/2, 512);
		scene.attachChild(btnReplay);
		scene.registerTouchArea(btnReplay);
		
		//for menu button
		final Sprite btnMenu = new Sprite(0, 0 , Main.btnMenuRegion) {
			private boolean down = false;

			@Override
			public boolean onAreaTouched(final TouchEvent event, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(event.isActionDown()) {
					this.setColor(0.7f, 0.7f, 0.7f);
					down = true;
				} else if(down && event.isActionUp()) {
					this.setColor(1, 1, 1);
					down = false;
					SceneManager.setScene(MenuScene.run());
				}
				return true;
			}
		};
		// Sits 60 px below the replay button.
		btnMenu.setPosition(300-btnMenu.getWidth()/2, btnReplay.getY() + btnReplay.getHeight() + 60);
		scene.attachChild(btnMenu);
		scene.registerTouchArea(btnMenu);
		
		// Binding keeps move and up events going to the button that took the down, even after the
		// finger leaves it.
		scene.setTouchAreaBindingEnabled(true);
		return scene;
	}

	/**
	 * Empty, so back does nothing on this screen.
	 */
	public static void back() {
	}
}
