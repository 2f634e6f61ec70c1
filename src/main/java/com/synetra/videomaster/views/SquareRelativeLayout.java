/*
 * Forces a square layout by measuring this RelativeLayout with the same exact size for both width
 * and height, chosen from the parent's width and height specs.
 */
package com.synetra.videomaster.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {

    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Holds the width mode, not a size; it is compared against a raw mode constant below.
        int width = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Square side: an exact width wins, then an exact height, otherwise the smaller side
        boolean useHeight = (width != 1073741824 || widthSize <= 0)
                && ((MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY && heightSize > 0) || widthSize >= heightSize);
        if (!useHeight) {
            heightSize = widthSize;
        }

        heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
        // The one exact spec is passed as both width and height, so the children are laid out in a
        // square of that side.
        super.onMeasure(heightMeasureSpec, heightMeasureSpec);
    }

}
