/*
 * Moves a text offset forward or backward using the given paint, always over the whole text: next
 * and previous pass the full length as the end bound along with the caller's offset.
 */
package unnamed;

import android.text.TextPaint;

public final class TextLayoutCursor extends TextOffsetFinder {
    public final CharSequence text;
    public final TextPaint paint;

    public TextLayoutCursor(CharSequence text, TextPaint paint) {
        this.text = text;
        this.paint = paint;
    }

    @Override
    public final int next(int offset) {
        CharSequence charSequence = this.text;
        return TextRunCursor.findNext(this.paint, charSequence, charSequence.length(), offset);
    }

    @Override
    public final int previous(int offset) {
        CharSequence charSequence = this.text;
        return TextCursorCompat.findPrevious(this.paint, charSequence, charSequence.length(), offset);
    }
}
