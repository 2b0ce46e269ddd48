package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.opengl.font.Font;

/**
 * Stand-in for AndEngine's Text: a string whose box the font measures.
 */
public class Text extends Entity {
	private final Font mFont;
	private String mText;

	public Text(final float pX, final float pY, final Font pFont, final String pText) {
		super(pX, pY, 0, pFont.getLineHeight());
		this.mFont = pFont;
		this.updateText(pText);
	}

	/**
	 * Measured as one line; AndEngine's Text splits lines at newlines.
	 */
	protected void updateText(final String pText) {
		this.mText = pText;
		this.mWidth = this.mFont.getStringWidth(pText);
	}

	public String getText() {
		return this.mText;
	}
}
