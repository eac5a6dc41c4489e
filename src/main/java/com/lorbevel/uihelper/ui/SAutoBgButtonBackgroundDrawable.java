/*
 * Wraps one drawable as the single layer of a LayerDrawable. On each state change it sets a
 * MULTIPLY color filter of the highlight color when the state set holds pressed, and clears the
 * filter otherwise. isStateful returns true so that the owning view passes its state changes in at
 * all.
 */
package com.lorbevel.uihelper.ui;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

/**
 * Draws the original drawable it wraps, tinted with the highlight color while its state is
 * pressed.
 */
public class SAutoBgButtonBackgroundDrawable extends LayerDrawable {
	private final ColorFilter highlightFilter;

	public SAutoBgButtonBackgroundDrawable(Context context, Drawable original, int highlightColor) {
		super(new Drawable[] { original });
		highlightFilter = new PorterDuffColorFilter(highlightColor, PorterDuff.Mode.MULTIPLY);
	}

	@Override
	protected boolean onStateChange(int[] states) {
		boolean pressed = false;
		for (int state : states)
			if (state == android.R.attr.state_pressed)
				pressed = true;
		setColorFilter(pressed ? highlightFilter : null);
		return super.onStateChange(states);
	}

	@Override
	public boolean isStateful() {
		return true;
	}
}
