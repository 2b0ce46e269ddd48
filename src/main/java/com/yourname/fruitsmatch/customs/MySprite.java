package com.yourname.fruitsmatch.customs;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * The project's sprite; scenes subclass it for their buttons and fruits.
 */
public class MySprite extends Sprite {
	public MySprite(float pX, float pY, TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}
}
