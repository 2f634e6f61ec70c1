/*
 * Mutable transform settings for a layer: no translation or rotation, scale 1, camera distance 8
 * and a centered transform origin to start.
 */
package unnamed;

public final class LayerScopeState {
    public float translationX;
    public float translationY;
    public float rotationZ;
    public float scaleX = 1.0F;
    public float scaleY = 1.0F;
    public float cameraDistance = 8.0F;
    public long transformOrigin;

    public LayerScopeState() {
        int stability = TransformOrigin.STABILITY;
        this.transformOrigin = TransformOrigin.CENTER;
    }
}
