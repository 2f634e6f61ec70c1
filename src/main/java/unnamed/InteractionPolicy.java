/*
 * Enum of three policy constants; declares no fields or behaviour beyond them.
 */
package unnamed;

public enum InteractionPolicy {
    ALLOW,
    PREVENT_WHEN_EMPTY,
    PREVENT;

    InteractionPolicy() {
    }
}
