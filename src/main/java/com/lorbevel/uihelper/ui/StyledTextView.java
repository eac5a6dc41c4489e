/*
 * TextView whose typeface comes from UtilFontProvider: the ttf_name attribute or the constructor
 * argument names a font file, and without one the provider's default font is used if it is set.
 */
package com.lorbevel.uihelper.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lorbevel.uihelper.R;
import com.lorbevel.uihelper.util.UtilFontProvider;

public class StyledTextView extends TextView {

	private String ttfName;

	public StyledTextView(Context context, String ttfName) {
		super(context);
		this.ttfName = ttfName;
		
		init();
	}
	
	public StyledTextView(Context context) {
		super(context);
		ttfName = null;
		
		init();
	}
	
	public StyledTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// Layout editors return before reading attributes, so the view keeps the platform
		// typeface.
		if (isInEditMode())
			return;
		 
		TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.StyledTextView);
		
		ttfName = a.getString(R.styleable.StyledTextView_ttf_name);
		
		init();
		
		a.recycle();
	}
	
	private void init() {
		// A null name falls back to the provider's default, which is applied only if it is
		// non-null.
		if (ttfName == null) {
			Typeface defaultFont = UtilFontProvider.getDefaultFont(this.getContext());
			if (defaultFont != null) this.setTypeface(defaultFont);
		} else this.setTypeface(UtilFontProvider.getFont(this.getContext(), ttfName));
	}
}
