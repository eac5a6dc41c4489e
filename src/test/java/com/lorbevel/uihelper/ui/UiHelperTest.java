/*
 * Every widget is given a solid color background, so the drawable it starts with is a
 * ColorDrawable. The tests check three things. SAutoBgButton and SAutoBgImageButton must wrap
 * their drawables in SAutoBgButtonBackgroundDrawable and tint them only while pressed. With
 * highlighting off, the background must stay unwrapped. UtilFontProvider must hand out one
 * Typeface instance per name, plus a default that applies when no name is given.
 */
package com.lorbevel.uihelper.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.lorbevel.uihelper.R;
import com.lorbevel.uihelper.util.UtilFontProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.AttributeSetBuilder;

/**
 * The widgets are made as the layout inflater makes them: from their attributes, then
 * onFinishInflate.
 */
@RunWith(RobolectricTestRunner.class)
public class UiHelperTest {

    private static final String FONT = "DejaVuSansMono.ttf";

    private final Context context = RuntimeEnvironment.getApplication();

    private static AttributeSetBuilder attributes() {
        return Robolectric.buildAttributeSet().addAttribute(android.R.attr.background, "#ff336699");
    }

    private static int tint(Drawable drawable) {
        // Reads the color of a drawable's PorterDuffColorFilter. It throws NullPointerException
        // when no filter is set, so it is only used on pressed drawables.
        return ((PorterDuffColorFilter) drawable.getColorFilter()).getColor();
    }

    @Test
    public void buttonTintsItsBackgroundOnlyWhilePressed() {
        SAutoBgButton button = new SAutoBgButton(context, attributes()
                .addAttribute(R.attr.highlightColor, "#ff0000ff").build());
        button.onFinishInflate();

        // Layer 0 is the drawable the wrapper was built around, and it is the one that carries the
        // tint.
        Drawable original = ((SAutoBgButtonBackgroundDrawable) button.getBackground()).getDrawable(0);
        assertTrue(original instanceof ColorDrawable);
        assertNull(original.getColorFilter());
        button.setPressed(true);
        // While pressed, the layer's filter has exactly the highlight color.
        assertEquals(0xff0000ff, tint(original));
        button.setPressed(false);
        assertNull(original.getColorFilter());
    }

    @Test
    public void buttonWithoutHighlightKeepsItsBackgroundTillClearedAndTakesItsFont() {
        SAutoBgButton button = new SAutoBgButton(context, attributes()
                .addAttribute(R.attr.highlightPressed, "false")
                .addAttribute(R.attr.ttf_name, FONT).build());
        button.onFinishInflate();

        // With highlightPressed false, the background is left as the plain drawable.
        assertTrue(button.getBackground() instanceof ColorDrawable);
        // The button's typeface is the very instance that the provider hands out.
        assertSame(UtilFontProvider.getFont(context, FONT), button.getTypeface());

        button.setBackgroundResource(0);
        assertNull(button.getBackground());
    }

    @Test
    public void imageButtonTintsBackgroundAndImageEachWithItsColour() {
        // src given as a color makes the image a ColorDrawable too, so both drawables can be
        // checked the same way.
        SAutoBgImageButton button = new SAutoBgImageButton(context, attributes()
                .addAttribute(android.R.attr.src, "#ff996633")
                .addAttribute(R.attr.highlightColor, "#ff0000ff")
                .addAttribute(R.attr.highlightImageColor, "#ffff0000").build());
        button.onFinishInflate();
        button.setPressed(true);

        // Background and image carry separate colors, from highlightColor and highlightImageColor.
        assertEquals(0xff0000ff, tint(((SAutoBgButtonBackgroundDrawable) button.getBackground()).getDrawable(0)));
        assertEquals(0xffff0000, tint(((SAutoBgButtonBackgroundDrawable) button.getDrawable()).getDrawable(0)));

        ColorDrawable later = new ColorDrawable(0xff00ff00);
        button.setImageDrawable(later);
        // Drawables set after inflation are wrapped again, with the new drawable itself as layer
        // 0.
        assertSame(later, ((SAutoBgButtonBackgroundDrawable) button.getDrawable()).getDrawable(0));
        ColorDrawable background = new ColorDrawable(0xff00ff00);
        button.setBackground(background);
        assertSame(background, ((SAutoBgButtonBackgroundDrawable) button.getBackground()).getDrawable(0));

        button.setBackgroundResource(0);
        button.setImageResource(0);
        // Unlike on the plain button, resource 0 here leaves the wrapper in place with an empty
        // layer.
        assertNull(((SAutoBgButtonBackgroundDrawable) button.getBackground()).getDrawable(0));
        assertNull(((SAutoBgButtonBackgroundDrawable) button.getDrawable()).getDrawable(0));
    }

    @Test
    public void fontsComeFromAssetsOncePerName() {
        StyledTextView named = new StyledTextView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ttf_name, FONT).build());
        Typeface font = UtilFontProvider.getFont(context, FONT);
        assertNotNull(font);
        assertSame(font, named.getTypeface());
        // Asking again by the same name returns the same instance; a null name gives null.
        assertSame(font, UtilFontProvider.getFont(context, FONT));
        assertNull(UtilFontProvider.getFont(context, null));

        UtilFontProvider.setDefaultFont(context, FONT);
        try {
            // A StyledTextView without ttf_name is expected to take the default font.
            assertSame(font, new StyledTextView(context).getTypeface());
        } finally {
            // The finally block clears the default even when the assertion fails, so the default
            // set through this static call does not reach other tests.
            UtilFontProvider.setDefaultFont(context, null);
        }
    }
}
