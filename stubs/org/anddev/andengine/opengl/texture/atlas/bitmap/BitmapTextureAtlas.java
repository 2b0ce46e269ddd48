package org.anddev.andengine.opengl.texture.atlas.bitmap;

import org.anddev.andengine.opengl.texture.TextureOptions;

/**
 * Stand-in for AndEngine's BitmapTextureAtlas, with no GPU texture: it keeps the asset path of
 * the image placed in it, so what a sprite shows can be named.
 */
public class BitmapTextureAtlas {
	private String mSource;

	public BitmapTextureAtlas(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
	}

	public void setSource(final String pAssetPath) {
		this.mSource = pAssetPath;
	}

	public String getSource() {
		return this.mSource;
	}
}
