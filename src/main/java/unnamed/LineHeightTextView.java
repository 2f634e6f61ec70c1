/*
 * Text view that, whenever a text appearance is applied, also reads a line height from that
 * appearance style and sets it. readDimension does the lookup, takes any TypedArray and returns -1
 * when nothing is found.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.synetra.videomasterpro.R;

public final class LineHeightTextView extends BaseTextView {
    // Returns the first non-negative dimension among the given attributes, resolving theme references.
    public static int readDimension(Context context, TypedArray typedArray, int... iArr) {
        int i2 = -1;
        // The loop ends at the first index giving a non-negative size, since -1 is the absent
        // default; with no usable attribute the result stays -1.
        for (int i3 = 0; i3 < iArr.length && i2 < 0; i3++) {
            int i4 = iArr[i3];
            TypedValue typedValue = new TypedValue();
            // A value of type 2 carries an attribute id in data, which is resolved against the
            // context theme; that temporary array is recycled at once.
            if (typedArray.getValue(i4, typedValue) && typedValue.type == 2) {
                TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
                i2 = obtainStyledAttributes.getDimensionPixelSize(0, -1);
                obtainStyledAttributes.recycle();
            } else {
                i2 = typedArray.getDimensionPixelSize(i4, -1);
            }
        }
        return i2;
    }

    @Override
    public final void setTextAppearance(Context context, int i) {
        super.setTextAppearance(context, i);
        // Gated by a theme boolean that counts as true when missing; indices 2 and 4 of
        // lineHeightAttrs are tried in that order, and a -1 result leaves the line height
        // unchanged.
        if (ThemeAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(i, StyleableSets.lineHeightAttrs);
            int lineHeight = readDimension(getContext(), obtainStyledAttributes, 2, 4);
            obtainStyledAttributes.recycle();
            if (lineHeight >= 0) {
                setLineHeight(lineHeight);
            }
        }
    }

    public LineHeightTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
