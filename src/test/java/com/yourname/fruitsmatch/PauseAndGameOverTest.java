/*
 * Checks the pause menu that back opens over a game and the game-over screen that follows the last
 * life. GameTest's helpers drive the play. The tests read the child scene, the music, the saved
 * best score and the texts on screen.
 */
package com.yourname.fruitsmatch;

import static com.yourname.fruitsmatch.GameTest.*;
import static com.yourname.fruitsmatch.Play.*;
import static org.junit.Assert.*;

import android.view.View;

import com.yourname.fruitsmatch.scenes.GameScene;

import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PauseAndGameOverTest {
	/**
	 * Button centres in camera coordinates; BUTTONS_X is their shared column.
	 */
	static final float RESUME_Y = 482, PAUSE_MENU_Y = 642, REPLAY_Y = 562, OVER_MENU_Y = 722, BUTTONS_X = 300;

	@Test
	public void backFreezesTheGame() {
		startAGame();
		pass(7);
		back();
		assertNotNull(scene().getChildScene());
		assertFalse(Main.mLoop.isPlaying());
		final float y = GameScene.lastItem.getY();
		final Sprite fruit = draggableFruit();
		final float fruitY = fruit.getY();
		dragOnto(fruit, holderOf(fruit));
		// While paused, a drag onto the right holder and 10 s of time change nothing.
		pass(10);
		assertEquals(y, GameScene.lastItem.getY(), 0);
		assertEquals(fruitY, fruit.getY(), 0);
		assertEquals(0, GameScene.scoreNum);
		assertEquals(10, GameScene.lifeNum);
	}

	@Test
	public void resumeOrBackAgainGoesOnAndMenuLeaves() {
		startAGame();
		pass(3.5f);
		back();
		final float y = GameScene.lastItem.getY();
		tap(BUTTONS_X, RESUME_Y);
		// Resume removes the pause child scene, and the music plays again.
		assertNull(scene().getChildScene());
		assertTrue(Main.mLoop.isPlaying());
		pass(0.1f);
		assertTrue(GameScene.lastItem.getY() > y);

		back();
		// A second back closes the pause menu as Resume does.
		back();
		assertNull(scene().getChildScene());
		assertTrue(Main.mLoop.isPlaying());

		back();
		tap(BUTTONS_X, PAUSE_MENU_Y);
		assertEquals("Menu", Main.sceneName);
		assertTrue(Main.mLoop.isPlaying());
	}

	@Test
	public void losingTheLastLifeEndsTheGameAndSavesTheBest() {
		startAGame();
		playUntil(() -> GameScene.scoreNum == 2);
		logs();
		// After two points, no fruit is dragged, so fruits fall off the bottom until the game
		// ends.
		waitUntil(() -> "Over".equals(Main.sceneName));
		assertEquals(1, GameScene.lifeNum);
		assertEquals(2, savedBest());
		// The game-over texts are the score and then the best, both 2 here.
		assertEquals("[2, 2]", texts().toString());
		assertFalse(Main.mLoop.isPlaying());
		assertEquals(View.VISIBLE, main.findViewById(R.id.adView).getVisibility());
		assertTrue(logs().contains("  AdMob: interstitial shown\n  AdMob: interstitial loaded for your-admob-interstitial-id\n"));
		back();
		// Back on the game-over screen changes nothing.
		assertEquals("Over", Main.sceneName);
	}

	@Test
	public void replayStartsAfreshAndALowerScoreKeepsTheBest() {
		startAGame();
		playUntil(() -> GameScene.scoreNum == 1);
		waitUntil(() -> "Over".equals(Main.sceneName));
		tap(BUTTONS_X, REPLAY_Y);
		assertEquals("Game", Main.sceneName);
		assertEquals(0, GameScene.scoreNum);
		assertEquals(10, GameScene.lifeNum);
		waitUntil(() -> "Over".equals(Main.sceneName));
		assertEquals(1, savedBest());
		// A score of 0 leaves the saved best at 1.
		assertEquals("[0, 1]", texts().toString());
		tap(BUTTONS_X, OVER_MENU_Y);
		assertEquals("Menu", Main.sceneName);

		// A new launch reads the saved best.
		startAGame();
		waitUntil(() -> "Over".equals(Main.sceneName));
		assertEquals("[0, 1]", texts().toString());
	}
}
