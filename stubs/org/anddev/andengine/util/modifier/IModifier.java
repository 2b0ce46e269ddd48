package org.anddev.andengine.util.modifier;

/**
 * Stand-in for AndEngine's IModifier: changes an item over time until it is finished.
 */
public interface IModifier<T> {
	public void onUpdate(final float pSecondsElapsed, final T pItem);

	public boolean isFinished();

	public void reset();
}
