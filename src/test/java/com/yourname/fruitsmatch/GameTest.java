/*
 * Plays whole games of Main through Play's touch and clock helpers and checks the static state
 * GameScene exposes. Each test starts on a fresh game: setUp launches, waits out the splash and
 * taps Play. Fruits are told apart by their texture path, and holderOf maps the digit in that path
 * to the holder it matches. That lets playUntil score every fruit it can drag while time runs in
 * 0.05 s steps. GameScene.itemsList holds the fruits not in play: a wave takes fruits from it, and
 * each fruit that leaves play goes back.
 */
package com.yourname.fruitsmatch;

import static com.yourname.fruitsmatch.Play.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.MotionEvent;

import com.yourname.fruitsmatch.customs.Item;
import com.yourname.fruitsmatch.scenes.GameScene;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	@Before
	public void setUp() {
		startAGame();
	}

	static void startAGame() {
		launch();
		// Two seconds is past the switch to the menu, which LaunchTest places between 1.4 and 1.6
		// s, so the Play tap lands on the menu.
		pass(2);
		tap(MenuTest.PLAY_X, MenuTest.PLAY_Y);
	}

	static Sprite holderOf(Sprite fruit) {
		return new Sprite[] { GameScene.item1Holder, GameScene.item2Holder, GameScene.item3Holder, GameScene.item4Holder }
				// The character after "gfx/item" is the fruit's number: "gfx/item3.png" gives '3'
				// - '1' = 2, which picks item3Holder.
				[image(fruit).charAt("gfx/item".length()) - '1'];
	}

	static boolean isFruit(Sprite sprite) {
		return image(sprite).matches("gfx/item\\d\\.png");
	}

	/** A fruit on screen that shows it can be dragged: in colour, and neither fading nor shrinking. */
	static Sprite draggableFruit() {
		for (Sprite sprite : sprites(scene())) {
			// A fruit still above the screen has y <= 0 and is skipped.
			if (isFruit(sprite) && sprite.getY() > 0 && sprite.getRed() == 1 && sprite.getAlpha() == 1 && sprite.getScale() == 1) {
				return sprite;
			}
		}
		return null;
	}

	static void dragOnto(Sprite fruit, Entity target) {
		// Presses 50 px inside the fruit's corner, the middle of its 100-px height, and lets go at
		// the target's centre.
		drag(fruit.getX() + 50, fruit.getY() + 50, target.getX() + target.getWidth() / 2, target.getY() + target.getHeight() / 2);
	}

	/** Time passes while every fruit that can be dragged goes onto its holder, until done. */
	static void playUntil(BooleanSupplier done) {
		// At most 10000 steps of 0.05 s, which is 500 s of game time, with at most one drag per
		// step; if the condition still fails, the assertion ends the test.
		for (int step = 0; step < 10000 && !done.getAsBoolean(); step++) {
			final Sprite fruit = draggableFruit();
			if (fruit != null) {
				dragOnto(fruit, holderOf(fruit));
			}
			pass(0.05f);
		}
		assertTrue(done.getAsBoolean());
	}

	static void waitUntil(BooleanSupplier done) {
		for (int step = 0; step < 1000 && !done.getAsBoolean(); step++) {
			pass(0.05f);
		}
		assertTrue(done.getAsBoolean());
	}

	/**
	 * Gives the texts in child order; the tests read the score at index 0 and the lives, as "x 9",
	 * at index 1.
	 */
	static List<String> texts() {
		final List<String> texts = new ArrayList<String>();
		for (int i = 0; i < scene().getChildCount(); i++) {
			if (scene().getChild(i) instanceof Text) {
				texts.add(((Text) scene().getChild(i)).getText());
			}
		}
		return texts;
	}

	@Test
	public void aWaveFallsAndFruitsDragOnlyInsideTheDragArea() {
		// Ten of the 40 fruits are in the first wave, so 30 wait in the list.
		assertEquals(30, GameScene.itemsList.size());
		pass(2);
		// Two seconds in, fruits show on screen but all are grey, at red 0.5, as none is in the
		// drag area yet.
		assertNull(draggableFruit());
		Sprite fruit = null;
		for (Sprite sprite : sprites(scene())) {
			if (isFruit(sprite) && sprite.getY() > 0) {
				fruit = sprite;
			}
		}
		assertEquals(0.5f, fruit.getRed(), 0);
		final float y = fruit.getY();
		drag(fruit.getX() + 50, y + 50, 300, 700);
		assertEquals(y, fruit.getY(), 0);

		waitUntil(() -> draggableFruit() != null);
		fruit = draggableFruit();
		assertTrue(fruit.getY() + 50 > GameScene.dragArea.getY());
		drag(fruit.getX() + 50, fruit.getY() + 50, 300, 700);
		// The fruit follows the finger with the 50-px grab offset kept: 700 - 50 = 650.
		assertEquals(650, fruit.getY(), 0.01);
	}

	@Test
	public void aMatchScoresAndPopsTheHolder() {
		waitUntil(() -> draggableFruit() != null);
		final Sprite fruit = draggableFruit();
		// Reading the log empties it, so the next call returns only what the drop logs.
		logs();
		dragOnto(fruit, holderOf(fruit));
		assertEquals(1, GameScene.scoreNum);
		assertEquals("  Sound: play sounds/correct.mp3\n", logs());
		pass(0.05f);
		assertTrue(holderOf(fruit).getScale() > 1);
		assertTrue(fruit.getAlpha() < 1);
		assertEquals("1", texts().get(0));
		pass(0.4f);
		assertEquals(-500, fruit.getY(), 0);
		// The scored fruit is parked at y = -500 and is back in the list: 30 + 1 = 31.
		assertEquals(31, GameScene.itemsList.size());
		assertEquals(10, GameScene.lifeNum);
	}

	@Test
	public void aMissCostsOneLife() {
		waitUntil(() -> draggableFruit() != null);
		Sprite fruit = draggableFruit();
		logs();
		// Drops on any holder but the fruit's own: item2Holder when the fruit belongs to
		// item1Holder.
		dragOnto(fruit, holderOf(fruit) == GameScene.item1Holder ? GameScene.item2Holder : GameScene.item1Holder);
		assertEquals(9, GameScene.lifeNum);
		assertEquals(200, shadowOf((Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		assertEquals("  Sound: play sounds/wrong.mp3\n", logs());
		pass(0.05f);
		assertEquals("x 9", texts().get(1));
		assertTrue(fruit.getScale() < 1);
		// Dragged again while it shrinks, it fails no more.
		drag(fruit.getX() + 50, fruit.getY() + 50, 300, 200);
		pass(0.4f);
		assertEquals(-500, fruit.getY(), 0);
		assertEquals(9, GameScene.lifeNum);

		// Dragged out of the drag area, a fruit fails once, whether a frame passes before the
		// release or not.
		waitUntil(() -> draggableFruit() != null);
		fruit = draggableFruit();
		touch(MotionEvent.ACTION_DOWN, fruit.getX() + 50, fruit.getY() + 50);
		touch(MotionEvent.ACTION_MOVE, 300, 200);
		pass(0.05f);
		// The life is lost on the frame after the fruit leaves the area, before the finger lifts.
		assertEquals(8, GameScene.lifeNum);
		touch(MotionEvent.ACTION_UP, 300, 200);
		waitUntil(() -> draggableFruit() != null);
		fruit = draggableFruit();
		drag(fruit.getX() + 50, fruit.getY() + 50, 300, 200);
		pass(0.5f);
		assertEquals(7, GameScene.lifeNum);
		assertEquals(0, GameScene.scoreNum);
		// Three fruits have left play by failing, so the list holds 30 + 3 = 33.
		assertEquals(33, GameScene.itemsList.size());

		// A fruit tapped with no move misses; run again and grabbed, it shakes no more.
		waitUntil(() -> draggableFruit() != null);
		fruit = draggableFruit();
		tap(fruit.getX() + 50, fruit.getY() + 50);
		pass(0.5f);
		assertEquals(6, GameScene.lifeNum);
		GameScene.itemsList.get(GameScene.itemsList.size() - 1).run(500);
		touch(MotionEvent.ACTION_DOWN, 300, 550);
		touch(MotionEvent.ACTION_MOVE, 300, 560);
		pass(0.05f);
		// A rotation of 0 shows the grabbed fruit does not shake.
		assertEquals(0, fruit.getRotation(), 0);
	}

	@Test
	public void aFruitFallingOffTheBottomCostsALife() {
		// The first fruit leaves the bottom between 12 and 12.5 s into the game.
		pass(12);
		assertEquals(10, GameScene.lifeNum);
		pass(0.5f);
		assertEquals(9, GameScene.lifeNum);
		assertEquals("x 9", texts().get(1));
	}

	@Test
	public void theNextWaveMovesTheHoldersAndTheirColliders() {
		final float x1 = GameScene.item1Holder.getX(), x2 = GameScene.item2Holder.getX(), y2 = GameScene.item2Holder.getY();
		// A new game turns its holders as the first one did.
		for (int game = 1; game <= 2; game++) {
			playUntil(() -> GameScene.lastItem == null);
			// With the wave over, all 40 fruits are back in the list, and the velocity is 110.
			assertEquals(40, GameScene.itemsList.size());
			assertEquals(110, GameScene.velocity, 0);
			pass(1.6f);
			assertEquals(x2, GameScene.item1Holder.getX(), 0.01);
			assertEquals(y2, GameScene.item1Holder.getY(), 0.01);
			// The collider sits 200 / 6 px right of its holder and lags behind it: at 1.6 s it is
			// still by the old place, and 0.5 s later it is by the new one.
			assertEquals(x1 + 200 / 6f, GameScene.item1Collider.getX(), 0.01);
			pass(0.5f);
			assertEquals(x2 + 200 / 6f, GameScene.item1Collider.getX(), 0.01);
			// The second wave took 13 fruits: 40 - 13 = 27.
			assertEquals(27, GameScene.itemsList.size());
			// 12 points are the 10 fruits of the first wave and 2 of the second.
			playUntil(() -> GameScene.scoreNum == 12);
			assertEquals(10, GameScene.lifeNum);
			// Back pauses, the pause menu's button leads to the menu, and Play starts the second
			// game.
			back();
			tap(PauseAndGameOverTest.BUTTONS_X, PauseAndGameOverTest.PAUSE_MENU_Y);
			tap(MenuTest.PLAY_X, MenuTest.PLAY_Y);
		}
	}

	@Test
	public void wavesGrowAndSpeedUpToTheirCaps() {
		final List<String> waves = new ArrayList<String>();
		for (int wave = 2; wave <= 11; wave++) {
			playUntil(() -> GameScene.lastItem == null);
			pass(2.1f);
			// Each entry is the wave's size, 40 minus the fruits left in the list, and then its
			// speed.
			waves.add((40 - GameScene.itemsList.size()) + "@" + (int) GameScene.velocity);
		}
		// Each wave grows by 3 fruits up to 31 and speeds up by 10 up to 190.
		assertEquals("[13@110, 16@120, 19@130, 22@140, 25@150, 28@160, 31@170, 31@180, 31@190, 31@190]", waves.toString());
	}

	@Test
	public void addNewItemStacksOneMoreFruitOnTop() {
		final Item top = GameScene.lastItem;
		GameScene.addNewItem();
		assertNotSame(top, GameScene.lastItem);
		// The new fruit sits 200 px above the old top and is taken from the list: 30 - 1 = 29.
		assertEquals(top.getY() - 200, GameScene.lastItem.getY(), 0.01);
		assertEquals(29, GameScene.itemsList.size());
		final float y = GameScene.lastItem.getY();
		pass(0.5f);
		assertTrue(GameScene.lastItem.getY() > y);
	}
}
