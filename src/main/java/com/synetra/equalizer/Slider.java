package com.synetra.equalizer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

public final class Slider extends AppCompatSeekBar {
    public final float touchPadding;

    public Slider(Context context, AttributeSet attrs, int i) {
        // Same flag scheme as EqualizerLayout: 4 keeps attrs, 6 forces null.
        super(context, (i & 2) != 0 ? null : attrs, 0);
        // 12dp in pixels. For example, at density 2.0 it is 24 px.
        this.touchPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0f, getResources().getDisplayMetrics());
    }

    @Override // android.widget.AbsSeekBar, android.view.View
    public final boolean onTouchEvent(MotionEvent event) {
        event.getClass();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            float f = getThumb().getBounds().left;
            float f2 = this.touchPadding;
            // a drag may only start on the thumb (widened by the padding)
            if (!(x >= f - f2) || !(event.getX() <= getThumb().getBounds().right + f2)) {
                // Returning false on the down event leaves the gesture unclaimed.
                return false;
            }
            super.onTouchEvent(event);
        } else {
            // ACTION_UP is passed to the seek bar but is reported as unhandled.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                super.onTouchEvent(event);
                return false;
            }
            super.onTouchEvent(event);
        }
        return true;
    }

    public Slider(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    public Slider(Context context) {
        this(context, (AttributeSet) null, 6);
    }
}
