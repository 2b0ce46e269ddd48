package com.yourname.fruitsmatch.customs;

/**
 * A point in the 600 x 1024 space.
 */
public class Vector2 {
	public float x, y;

	public Vector2(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
