package org.anddev.andengine.opengl.texture;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * Stand-in for AndEngine's TextureManager: with no GPU here, textures need no loading.
 */
public class TextureManager {
	public boolean loadTextures(final BitmapTextureAtlas... pTextures) {
		return true;
	}
}
