package com.ironsource.mobilcore;

/**
 * Stand-in for the mobileCore SDK's callback: hears the user's answer to the offer wall.
 */
public interface CallbackResponse {
	public enum TYPE { CONFIRMED }

	public void onConfirmation(TYPE type);
}
