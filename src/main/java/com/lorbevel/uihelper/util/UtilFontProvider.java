package com.lorbevel.uihelper.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Loads typefaces from assets/fonts and caches them by file name for the whole process.
 */
public class UtilFontProvider {
	private static HashMap<String, Typeface> fontCache = new HashMap<String, Typeface>(4);
	private static String defaultFont = null;

	/**
	 * Custom font provider method.<br>
	 * Fonts must be in assets/fonts folder, to call this method using just
	 * generic font file name.<br>
	 * generates the font, place into the <b>fontCache</b>.
	 * @param ttfName font file name
	 */
	public static Typeface getFont(Context context, final String ttfName) {
		Typeface customFont;
		// A null name or context gives null without touching the cache; callers then keep their
		// current typeface.
		if ((ttfName != null) && (context != null)) {
			customFont = fontCache.get(ttfName);
			if (customFont == null) {
				customFont = Typeface.createFromAsset(context.getAssets(), "fonts/"+ ttfName);
				// Each name is created from assets at most once per process; later calls return
				// the cached instance.
				fontCache.put(ttfName, customFont);
			}
		} else customFont = null;

		return customFont;
	}
	
	public static void setDefaultFont(Context context, final String ttfName) {
		defaultFont = ttfName;
		// Loads the default font into the cache right away, so an invalid name shows up here, not
		// later in a view.
		getFont(context, ttfName);
	}
	
	public static Typeface getDefaultFont(Context context) {
		return getFont(context, defaultFont);
	}
}
