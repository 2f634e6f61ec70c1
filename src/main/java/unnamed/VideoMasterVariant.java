/*
 * Companion app constant pairing a package name with its paid package name.
 */
package unnamed;

public final class VideoMasterVariant extends CompanionApp {

    public static final VideoMasterVariant VIDEO_MASTER = new VideoMasterVariant("com.synetra.videomasterpro", "com.synetra.videomasterpaid");

    public VideoMasterVariant(String packageName, String paidPackageName) {
        super(packageName, paidPackageName);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any two instances compare equal whatever their package names, which matches the constant
        // hash code and fixed toString.
        return other instanceof VideoMasterVariant;
    }

    @Override
    public final int hashCode() {
        return 2106621585;
    }

    @Override
    public final String toString() {
        return "VideoMaster";
    }
}
