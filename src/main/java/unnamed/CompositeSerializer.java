/*
 * Combines the encoding and decoding strategy contracts into one type without adding members.
 */
package unnamed;

public interface CompositeSerializer extends EncodingStrategy, DecodingStrategy {
}
