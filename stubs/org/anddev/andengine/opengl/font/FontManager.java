package org.anddev.andengine.opengl.font;

/**
 * Stand-in for AndEngine's FontManager: with no GPU here, a font needs no loading.
 */
public class FontManager {
	public void loadFont(final Font pFont) {
	}
}
