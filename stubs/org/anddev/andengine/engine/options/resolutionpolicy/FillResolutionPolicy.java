package org.anddev.andengine.engine.options.resolutionpolicy;

/**
 * Stand-in for AndEngine's FillResolutionPolicy: the render view fills its layout, and the engine
 * stretches the camera over the whole view.
 */
public class FillResolutionPolicy {
}
