/*
 * Measures itself as a square: onMeasure picks one side length from the two incoming specs and
 * passes that length as an exact spec for both width and height.
 */
package com.synetra.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public final class SquareRelativeLayout extends RelativeLayout {
    public SquareRelativeLayout(Context context) {
        super(context);
    }

    @Override // android.view.View
    public final void onMeasure(int i, int i2) {
        int mode = View.MeasureSpec.getMode(i);
        int size = View.MeasureSpec.getSize(i);
        int mode2 = View.MeasureSpec.getMode(i2);
        int size2 = View.MeasureSpec.getSize(i2);
        // 1073741824 is MeasureSpec.EXACTLY. An exact nonzero width sets the side. Otherwise an
        // exact nonzero height is kept. Otherwise the smaller size wins, so at-most 300 by at-most
        // 500 gives 300.
        if (mode == 1073741824 && size > 0) {
            size2 = size;
        } else if ((mode2 != 1073741824 || size2 <= 0) && size < size2) {
            size2 = size;
        }
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(size2, 1073741824);
        super.onMeasure(makeMeasureSpec, makeMeasureSpec);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        attrs.getClass();
    }
}
