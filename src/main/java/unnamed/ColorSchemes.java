/*
 * Holds two shared keyed content constants, each pairing a fixed integer key with a content
 * lambda.
 */
package unnamed;

public abstract class ColorSchemes {
    public static final KeyedContent DEFAULT_COLORS = new KeyedContent(1425358052, ContentLambdas.PRIMARY, false);
    public static final KeyedContent ALT_COLORS = new KeyedContent(-1179219109, ContentLambdas.SECONDARY, false);
}
