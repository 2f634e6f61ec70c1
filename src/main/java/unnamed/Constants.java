package unnamed;

public abstract class Constants {

    /**
     * Always zero.
     */
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        // The results of these calls are not kept.
        CoroutineLauncher.colorFromArgb(4284900966L);
        DimensionUtils.create(0.0F, 3);
    }
}
