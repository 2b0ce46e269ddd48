package org.anddev.andengine.entity;

/**
 * Stand-in for AndEngine's IEntity: what handlers and modifiers change on an entity.
 */
public interface IEntity {
	public float getX();

	public float getY();

	public void setPosition(final float pX, final float pY);

	public void setAlpha(final float pAlpha);

	public void setScale(final float pScale);

	public void setRotation(final float pRotation);
}
