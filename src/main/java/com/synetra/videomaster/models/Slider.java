/*
 * A seek bar in which a gesture only moves the thumb if it starts on the thumb; later moves and
 * the release then go to the standard handling.
 */
package com.synetra.videomaster.models;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

public class Slider extends AppCompatSeekBar {
    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Slider(Context context) {
        super(context);
    }

    /**
     * Kept because the hit test needs the thumb's bounds; setThumb must have run before any touch
     * arrives.
     */
    private Drawable mThumb;
    @Override
    public void setThumb(Drawable thumb) {
        super.setThumb(thumb);
        mThumb = thumb;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // only start a drag when the touch lands on the thumb
            if (event.getX() >= mThumb.getBounds().left &&
                    event.getX() <= mThumb.getBounds().right &&
                    event.getY() <= mThumb.getBounds().bottom+25 &&
                    event.getY() >= mThumb.getBounds().top+25) {
                // The vertical window is shifted down 25 px: bounds with top 10 and bottom 40
                // accept y from 35 to 65.
                super.onTouchEvent(event);
            } else {
                // Returning false on the down event means no further events of this gesture reach
                // this view.
                return false;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            super.onTouchEvent(event);
        } else {
            super.onTouchEvent(event);
        }
        return true;
    }
}
