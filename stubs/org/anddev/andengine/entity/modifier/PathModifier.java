package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/**
 * Stand-in for AndEngine's PathModifier: moves the entity through the path's points at an even
 * speed over its duration.
 */
public class PathModifier extends SingleValueSpanEntityModifier {
	public static class Path {
		private final float[] mCoordinatesX, mCoordinatesY;
		private int mCount;

		public Path(final int pLength) {
			this.mCoordinatesX = new float[pLength];
			this.mCoordinatesY = new float[pLength];
		}

		public Path to(final float pX, final float pY) {
			this.mCoordinatesX[this.mCount] = pX;
			this.mCoordinatesY[this.mCount] = pY;
			this.mCount++;
			return this;
		}

		private float getSegmentLength(final int pIndex) {
			return (float) Math.hypot(this.mCoordinatesX[pIndex + 1] - this.mCoordinatesX[pIndex], this.mCoordinatesY[pIndex + 1] - this.mCoordinatesY[pIndex]);
		}
	}

	private final Path mPath;

	/**
	 * Takes a path of any length; AndEngine's PathModifier throws an IllegalArgumentException for
	 * fewer than two waypoints, while here one point just places the entity on it.
	 */
	public PathModifier(final float pDuration, final Path pPath) {
		super(pDuration, 0, 1, null);
		this.mPath = pPath;
	}

	@Override
	protected void onSetValue(final IEntity pEntity, final float pPercentageDone) {
		final Path path = this.mPath;
		float length = 0;
		for(int i = 0; i < path.mCount - 1; i++) {
			length += path.getSegmentLength(i);
		}
		float distanceLeft = length * pPercentageDone;
		for(int i = 0; i < path.mCount - 1; i++) {
			final float segmentLength = path.getSegmentLength(i);
			if(distanceLeft <= segmentLength && segmentLength > 0) {
				final float t = distanceLeft / segmentLength;
				pEntity.setPosition(path.mCoordinatesX[i] + (path.mCoordinatesX[i + 1] - path.mCoordinatesX[i]) * t,
						path.mCoordinatesY[i] + (path.mCoordinatesY[i + 1] - path.mCoordinatesY[i]) * t);
				return;
			}
			distanceLeft -= segmentLength;
		}
		pEntity.setPosition(path.mCoordinatesX[path.mCount - 1], path.mCoordinatesY[path.mCount - 1]);
	}
}
