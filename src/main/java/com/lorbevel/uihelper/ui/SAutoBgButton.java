/*
 * Button that takes its font from UtilFontProvider and its highlight settings from XML attributes.
 * After inflation it wraps each background it receives in a SAutoBgButtonBackgroundDrawable built
 * with the highlight colour. The background setters record the raw drawable, and createLayers
 * swaps in the wrapped one while keeping the padding. layer is non-null only during that swap, so
 * the swap is never recorded as a new original.
 */
package com.lorbevel.uihelper.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.lorbevel.uihelper.R;
import com.lorbevel.uihelper.util.UtilFontProvider;

public class SAutoBgButton extends Button {
	/**
	 * Stays false until onFinishInflate, so backgrounds set while inflating are only recorded and
	 * then wrapped once at the end.
	 */
	private boolean finishedInflating = false;
	private Drawable layer;
	private Drawable originalDrawable;
	private View.OnClickListener listener;
	private String ttfName;
	private int highlightColor = 0;
	private boolean highlightPressed;
	private String sound;

	public SAutoBgButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// Layout editors skip reading attributes and loading fonts, so highlightPressed stays
		// false and backgrounds are used unwrapped.
		if (!isInEditMode()) {
			TypedArray a = context.obtainStyledAttributes(attrs,
	                R.styleable.SAutoBgButton);
			
			ttfName = a.getString(R.styleable.SAutoBgButton_ttf_name);
			
			if (ttfName != null) this.setTypeface(UtilFontProvider.getFont(context, ttfName));
			else {
				Typeface defaultFont = UtilFontProvider.getDefaultFont(this.getContext());
				if (defaultFont != null) this.setTypeface(defaultFont);
			}
			
			highlightColor = a.getColor(R.styleable.SAutoBgButton_highlightColor,
					Color.DKGRAY);
			
			highlightPressed = a.getBoolean(R.styleable.SAutoBgButton_highlightPressed, true);
			
			sound = a.getString(R.styleable.SAutoBgButton_sound);
			if (sound == null) sound = "sounds/click.mp3";
			
			a.recycle();
		}

		// Installs the wrapping click listener even when there is no user listener, which also
		// makes the button clickable.
		if (listener == null)
			setOnClickListener(null);
	}
	
	/**
	 * When the button is built in code, no attributes are read, and since onFinishInflate never
	 * runs, later backgrounds are not wrapped.
	 */
	public SAutoBgButton(Context context, String ttfName) {
		super(context);
		this.ttfName = ttfName;
		this.setTypeface(UtilFontProvider.getFont(context, ttfName));
	}

	@Override
	public void setBackgroundDrawable(Drawable bg) {
		super.setBackgroundDrawable(bg);

		if (layer == null) {
			originalDrawable = bg;

			if (finishedInflating)
				createLayers();

		}
	}

	@SuppressLint("NewApi")
	@Override
	public void setBackground(final Drawable bg) {
		super.setBackground(bg);

		if (layer == null) {
			originalDrawable = bg;

			if (finishedInflating)
				createLayers();

		}
	}

	@Override
	public void setBackgroundResource(final int iRes) {
		// Clearing layer makes the setter below treat the new drawable as an original.
		layer = null;

		final Drawable bg = iRes == 0 ? null : getContext().getResources().getDrawable(iRes);

		if (Build.VERSION.SDK_INT >= 16) {
			setBackground(bg);
		} else
			setBackgroundDrawable(bg);

	}

	/**
	 * Saves the current padding and restores it after the swap, because assigning a background can
	 * replace the padding with the drawable's own.
	 */
	public void setBackgroundAndKeepPadding(final Drawable bg) {
		final Rect rPad = new Rect();
		bg.getPadding(rPad);

		final int padTop = getPaddingTop();
		final int padLeft = getPaddingLeft();
		final int padRight = getPaddingRight();
		final int padBottom = getPaddingBottom();

		if (Build.VERSION.SDK_INT >= 16) {

			setBackground(bg);
		} else
			setBackgroundDrawable(bg);

		setPadding(padLeft, padTop, padRight, padBottom);
	}

	private void createLayers() {
		if (originalDrawable == null) return;
		
		// Wraps only when highlighting is on and the platform is API 11 or newer; otherwise the
		// original is reapplied as is.
		if (highlightPressed && Build.VERSION.SDK_INT >= 11) {
			layer = new SAutoBgButtonBackgroundDrawable(getContext(),
					originalDrawable, highlightColor);

		} else {
			layer = originalDrawable;
		}

		setBackgroundAndKeepPadding(layer);
		// Cleared after the swap so that the next external background call is recorded as a new
		// original.
		layer = null;

	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		createLayers();
		finishedInflating = true;
	}

	@Override
	public void setOnClickListener(final OnClickListener onClickListener) {
		this.listener = onClickListener;
		OnClickListener wrappingListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null)
					listener.onClick(v);
			}
		};
		super.setOnClickListener(wrappingListener);
	}

}
