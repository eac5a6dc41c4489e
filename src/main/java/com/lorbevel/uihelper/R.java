package com.lorbevel.uihelper;

public final class R {
    public static final class attr {
        public static final int highlightColor=0x7f010062;
        public static final int highlightImageColor=0x7f010061;
        public static final int highlightPressed=0x7f010060;
        public static final int sound=0x7f010063;
        public static final int ttf_name=0x7f01006a;
    }

    public static final class drawable {
        public static final int ic_launcher=0x7f02005b;
    }

    public static final class string {
        public static final int app_name=0x7f0a000e;
    }

    public static final class styleable {
        /** Attributes that can be used with a SAutoBgButton.
           @see #SAutoBgButton_highlightColor
           @see #SAutoBgButton_highlightImageColor
           @see #SAutoBgButton_highlightPressed
           @see #SAutoBgButton_sound
           @see #SAutoBgButton_ttf_name
         */
        public static final int[] SAutoBgButton = {
            0x7f010060, 0x7f010061, 0x7f010062, 0x7f010063, 0x7f01006a
        };
        public static final int SAutoBgButton_highlightColor = 2;
        public static final int SAutoBgButton_highlightImageColor = 1;
        public static final int SAutoBgButton_highlightPressed = 0;
        public static final int SAutoBgButton_sound = 3;
        public static final int SAutoBgButton_ttf_name = 4;
        /** Attributes that can be used with a StyledTextView.
           @see #StyledTextView_ttf_name
         */
        public static final int[] StyledTextView = {
            0x7f01006a
        };
        public static final int StyledTextView_ttf_name = 0;
    };
}
