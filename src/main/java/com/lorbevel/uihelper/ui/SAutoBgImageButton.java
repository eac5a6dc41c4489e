/*
 * ImageButton that wraps both its background and its image in SAutoBgButtonBackgroundDrawable
 * instances, each with its own highlight colour read from the SAutoBgButton attribute set. Setters
 * record the raw drawables, onFinishInflate wraps both at once, and later setters rewrap only the
 * layer they touched. createLayers passes the wrapped drawables straight to the superclass
 * setters, so its own overrides do not record them as originals.
 */
package com.lorbevel.uihelper.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.lorbevel.uihelper.R;

public class SAutoBgImageButton extends ImageButton {
	
	/**
	 * Selects which drawable createLayers rebuilds: just one after a later setter, or both after
	 * inflation.
	 */
	enum LAYER {BG, IMAGE, BOTH};
	private boolean finishedInflating = false;
	private Drawable backLayer, imageLayer;
	private Drawable backOriginalDrawable, imageOriginalDrawable;
	private View.OnClickListener listener;
	private int highlightColor = 0, highlightImageColor=0; 
	/**
	 * Defaults to true, so the constructors that read no attributes still wrap, using highlight
	 * colours of 0.
	 */
	private boolean highlightPressed = true; 

	public SAutoBgImageButton(Context context) {
		super(context);
	}

	public SAutoBgImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// Layout editors skip reading attributes, so the fields keep their declared defaults.
		if (!isInEditMode()) {
			final TypedArray a = context.obtainStyledAttributes(attrs,
	                R.styleable.SAutoBgButton);
			
			highlightColor = a.getColor(R.styleable.SAutoBgButton_highlightColor,
					Color.DKGRAY);
			// The image highlight falls back to rgb(0, 90, 136) when the attribute is absent.
			highlightImageColor = a.getColor(R.styleable.SAutoBgButton_highlightImageColor,
					Color.rgb(0, 90, 136));
			highlightPressed = a.getBoolean(R.styleable.SAutoBgButton_highlightPressed, true);
			a.recycle();
		}

		if (listener == null)
			setOnClickListener(null);
	}

	public SAutoBgImageButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setBackgroundDrawable(Drawable bg) {
		super.setBackgroundDrawable(bg);

		if (backLayer == null) {
			backOriginalDrawable = bg;

			if (finishedInflating)
				createLayers(LAYER.BG);

		}
	}

	@SuppressLint("NewApi")
	@Override
	public void setBackground(final Drawable bg) {
		super.setBackground(bg);

		if (backLayer == null) {
			backOriginalDrawable = bg;

			if (finishedInflating)
				createLayers(LAYER.BG);

		}
	}

	@Override
	public void setBackgroundResource(final int iRes) {
		// Clearing backLayer lets the setter below record the new drawable as the original.
		backLayer = null;

		final Drawable bg = iRes == 0 ? null : getContext().getResources().getDrawable(iRes);

		if (Build.VERSION.SDK_INT >= 16) {
			setBackground(bg);
		} else
			setBackgroundDrawable(bg);

	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		
		if (imageLayer == null) {
			imageOriginalDrawable = drawable;
			
			if (finishedInflating)
				createLayers(LAYER.IMAGE);
		}
	}

	@Override
	public void setImageResource(int resId) {
		// Same reset as for the background, so the override below records the drawable.
		imageLayer = null;

		final Drawable d = resId == 0 ? null : getContext().getResources().getDrawable(resId);
		setImageDrawable(d);
	}

	@SuppressLint("NewApi")
	private void createLayers(LAYER layer) {

		if (highlightPressed) {
			// The background is wrapped only on API 11 or newer, but the image is wrapped on any
			// version.
			if (Build.VERSION.SDK_INT >= 11 && (layer == LAYER.BG || layer == LAYER.BOTH)) {
				backLayer = new SAutoBgButtonBackgroundDrawable(getContext(),
						backOriginalDrawable, highlightColor);
			} else if (layer == LAYER.BG || layer == LAYER.BOTH) {
				backLayer = backOriginalDrawable;
			}
			if (layer == LAYER.IMAGE || layer == LAYER.BOTH) {
				imageLayer = new SAutoBgButtonBackgroundDrawable(getContext(),
						imageOriginalDrawable, highlightImageColor);
			}
		} else {
			if (layer == LAYER.BG || layer == LAYER.BOTH)
				backLayer = backOriginalDrawable;
			if (layer == LAYER.IMAGE || layer == LAYER.BOTH)
				imageLayer = imageOriginalDrawable;
		}

		if (layer == LAYER.BG || layer == LAYER.BOTH) {
			if (Build.VERSION.SDK_INT >= 16) {
				// Calls the superclass directly, skipping the override so the wrapped drawable is
				// not recorded as the original.
				super.setBackground(backLayer);
			} else
				super.setBackgroundDrawable(backLayer);
			// Both layer fields go back to null, so later setter calls are again recorded as
			// originals.
			backLayer = null;
		}
		if (layer == LAYER.IMAGE || layer == LAYER.BOTH) {
			super.setImageDrawable(imageLayer);
			imageLayer = null;
		}
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		createLayers(LAYER.BOTH);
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
