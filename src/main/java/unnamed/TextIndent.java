/*
 * Value pairing two long indents, one for the first line and one for the remaining lines, with
 * equality through wp4.a, text through wp4.e, and a ZERO constant.
 */
package unnamed;

public final class TextIndent {
    public final long firstLine;
    public final long restLine;


    public TextIndent(long firstLine, long restLine) {
        super();
        this.firstLine = firstLine;
        this.restLine = restLine;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextIndent)) {
            return false;
        }
        TextIndent otherTextIndent = (TextIndent) other;
        if (!wp4.a(this.firstLine, otherTextIndent.firstLine)) {
            return false;
        }
        if (!wp4.a(this.restLine, otherTextIndent.restLine)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        int result = Long.hashCode(firstLine) * 31;
        return result + Long.hashCode(restLine);
    }

    @Override
    public final String toString() {
        return "TextIndent(firstLine="
                + wp4.e(firstLine)
                + ", restLine="
                + wp4.e(restLine)
                + ')';
    }

    static {
        // Java lets this static block assign ZERO before its declaration below because it only
        // writes the field; both indents come from ot1.x(0).
        ZERO = new TextIndent(ot1.x(0), ot1.x(0));
    }

    public static final TextIndent ZERO;
}
