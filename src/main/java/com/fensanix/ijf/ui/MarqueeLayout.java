/*
 * Frame layout that scrolls all its content sideways in an endless loop. The animation starts as
 * soon as the layout is constructed.
 */
package com.fensanix.ijf.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

public class MarqueeLayout extends FrameLayout {

    private Animation animation;

    public MarqueeLayout(Context context) {
        super(context);
        this.init();
    }

    public MarqueeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    private void init() {
        // X moves from +1.0 to -1.0 of the layout's own width, so content enters past the right
        // edge and leaves past the left. A 400 px wide layout travels 800 px in 10000 ms, about 80
        // px per second, and then restarts.
        this.animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        this.animation.setInterpolator(new LinearInterpolator());
        this.animation.setRepeatCount(Animation.INFINITE);
        this.animation.setRepeatMode(Animation.RESTART);
        this.animation.setDuration(10000);

        this.startAnimation();
    }

    /**
     * The distance stays the same, so the duration sets the speed. For example, 5000 ms doubles
     * the speed.
     */
    public void setDuration(int millis) {
        this.animation.setDuration(millis);
    }

    public void startAnimation() {
        this.startAnimation(this.animation);
    }

}
