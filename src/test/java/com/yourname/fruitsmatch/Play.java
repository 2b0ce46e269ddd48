package com.yourname.fruitsmatch;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import com.yourname.fruitsmatch.scenes.GameScene;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The start, not a test (its name is outside Surefire's patterns): runs Main in Robolectric as
 * the host does, plays the moves in the file named by -Dmoves (moves.txt by default), one a line,
 * and prints the state and what the stand-ins logged after each. The tests drive Main through
 * the same calls.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	/**
	 * The activity from the latest launch; every helper reads it.
	 */
	static Main main;
	/**
	 * Index in Robolectric's log list up to which logs() has already read.
	 */
	private static int logsShown;

	/** A fresh process launches Main: created, started, resumed and shown. */
	static Main launch() {
		// These Main fields are static and keep their values between launches, so each launch
		// resets them to the defaults.
		Main.sceneName = null;
		Main.soundOn = Main.vibrationEnabled = true;
		Main.admobBannerEnabled = Main.admobInterstitialEnabled = Main.mobilecoreEnabled = true;
		// Skips log lines from before this launch.
		logsShown = ShadowLog.getLogs().size();
		// The loader's background work runs at once, so every move starts from a settled state.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		main = Robolectric.buildActivity(Main.class).setup().get();
		return main;
	}

	static void pass(float seconds) {
		// Moves the looper's clock on by the rounded milliseconds and runs every message due by
		// then, so 0.05 s runs three 16-ms engine frames.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
	}

	/** A touch on the render view at a point of the 600 x 1024 camera. */
	static void touch(int action, float x, float y) {
		final View view = main.findViewById(R.id.xmllayoutexample_rendersurfaceview);
		// Scales camera coordinates to view pixels, and Engine.onTouch scales them back: x = 300
		// on a 1200-px-wide view becomes 600.
		final MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action,
				x * view.getWidth() / GameConstants.CAMERA_WIDTH, y * view.getHeight() / GameConstants.CAMERA_HEIGHT, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		// Runs the work the touch posted, without moving the clock.
		shadowOf(getMainLooper()).idle();
	}

	static void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	static void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		touch(MotionEvent.ACTION_MOVE, x2, y2);
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	static void back() {
		main.onBackPressed();
		shadowOf(getMainLooper()).idle();
	}

	static Scene scene() {
		return main.getEngine().getScene();
	}

	static String image(Sprite sprite) {
		// A sprite's image is the source path of its region's texture, such as "gfx/item1.png".
		return sprite.getTextureRegion().getTexture().getSource();
	}

	/** The visible sprites of a scene. */
	static List<Sprite> sprites(Scene scene) {
		final List<Sprite> sprites = new ArrayList<Sprite>();
		for (int i = 0; i < scene.getChildCount(); i++) {
			if (scene.getChild(i) instanceof Sprite && scene.getChild(i).isVisible()) {
				sprites.add((Sprite) scene.getChild(i));
			}
		}
		return sprites;
	}

	static int savedBest() {
		return main.getSharedPreferences(GameConstants.PREFS_NAME, 0).getInt("best", 0);
	}

	static String state() {
		final View banner = main.findViewById(R.id.adView);
		final Vibrator vibrator = (Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE);
		return "scene=" + Main.sceneName + " score=" + GameScene.scoreNum + " lives=" + GameScene.lifeNum
				+ " best=" + savedBest()
				+ " music=" + (Main.mLoop != null && Main.mLoop.isPlaying() ? "on" : "off")
				+ " banner=" + (banner.getVisibility() == View.VISIBLE ? "VISIBLE" : banner.getVisibility() == View.GONE ? "GONE" : "INVISIBLE")
				+ " vibrating=" + shadowOf(vibrator).isVibrating() + " finishing=" + main.isFinishing();
	}

	/** What the current scene, and the scene over it, would draw on screen, in drawing order. */
	static String show() {
		final StringBuilder out = new StringBuilder();
		// Walks down from the engine's scene through each child scene, such as the pause menu.
		for (Scene scene = scene(); scene != null; scene = scene.getChildScene()) {
			out.append(scene == scene() ? "scene\n" : "child scene\n");
			if (scene.getBackground() != null) {
				out.append("  background ").append(image(scene.getBackground().getSprite())).append('\n');
			}
			for (int i = 0; i < scene.getChildCount(); i++) {
				final Entity child = scene.getChild(i);
				// Skips hidden children and those wholly outside the camera.
				if (!child.isVisible() || child.getX() >= GameConstants.CAMERA_WIDTH || child.getY() >= GameConstants.CAMERA_HEIGHT
						|| child.getX() + child.getWidth() <= 0 || child.getY() + child.getHeight() <= 0) {
					continue;
				}
				out.append("  ").append(child instanceof Sprite ? image((Sprite) child) : child instanceof Text
						? "text \"" + ((Text) child).getText() + '"' : "rectangle").append(box(child)).append('\n');
			}
		}
		return out.toString();
	}

	private static String box(Entity entity) {
		return String.format(" at %.0f,%.0f size %.0fx%.0f", entity.getX(), entity.getY(), entity.getWidth(), entity.getHeight())
				+ (entity.getRed() != 1 ? String.format(" tint %.1f", entity.getRed()) : "")
				+ (entity.getAlpha() != 1 ? String.format(" alpha %.2f", entity.getAlpha()) : "")
				+ (entity.getScale() != 1 ? String.format(" scale %.2f", entity.getScale()) : "");
	}

	/** What the stand-ins logged since the last call. */
	static String logs() {
		final StringBuilder out = new StringBuilder();
		final List<ShadowLog.LogItem> items = ShadowLog.getLogs();
		// The index moves past every item, shown or not, so each line is returned only once.
		for (; logsShown < items.size(); logsShown++) {
			final ShadowLog.LogItem item = items.get(logsShown);
			if (item.tag.matches("Music|Sound|AdMob|MobileCore|AndEngine")) {
				out.append("  ").append(item.tag).append(": ").append(item.msg).append('\n');
			}
		}
		return out.toString();
	}

	@Test
	public void play() throws IOException {
		launch();
		System.out.print("> launch\n" + state() + "\n" + logs());
		for (String move : Files.readAllLines(Paths.get(System.getProperty("moves", "moves.txt")))) {
			// n[0] stays 0, since that word is the move's name; a move with too few numbers throws
			// ArrayIndexOutOfBoundsException, and a word that is not a number throws
			// NumberFormatException.
			final String[] words = move.trim().split("\\s+");
			final float[] n = new float[words.length];
			for (int i = 1; i < words.length; i++) {
				n[i] = Float.parseFloat(words[i]);
			}
			// A blank line splits to one empty word and is skipped.
			if (words[0].isEmpty()) {
				continue;
			}
			System.out.println("> " + move.trim());
			switch (words[0]) {
			case "wait":
				pass(n[1]);
				break;
			case "tap":
				tap(n[1], n[2]);
				break;
			case "drag":
				drag(n[1], n[2], n[3], n[4]);
				break;
			case "back":
				back();
				break;
			case "show":
				System.out.print(show());
				break;
			default:
				throw new IllegalArgumentException("unknown move: " + move);
			}
			// After each move, the state and the new log lines are printed.
			System.out.print(state() + "\n" + logs());
		}
	}
}
