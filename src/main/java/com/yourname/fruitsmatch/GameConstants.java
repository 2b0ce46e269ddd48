/*
 * Holds shared constants: the 600x1024 camera size, an email subject line and a preferences file
 * name.
 */
package com.yourname.fruitsmatch;

public interface GameConstants {
	
	public static final int CAMERA_WIDTH = 600;
	public static final int CAMERA_HEIGHT = 1024;
        public static final String EMAIL_SUBJECT = "Fun Matching Game on Android";
	
	public static final String PREFS_NAME = "DataFile";

}
