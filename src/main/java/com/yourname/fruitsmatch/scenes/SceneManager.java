package com.yourname.fruitsmatch.scenes;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

/**
 * Lets every scene switch the engine's scene without holding the activity itself.
 */
public class SceneManager {
	private static LayoutGameActivity activity;

	public static void init(LayoutGameActivity pActivity) {
		activity = pActivity;
	}

	public static void setScene(Scene scene) {
		activity.getEngine().setScene(scene);
	}

	public static void loadFont(Font font) {
		activity.getEngine().getFontManager().loadFont(font);
	}
}
