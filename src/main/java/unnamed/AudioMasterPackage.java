/*
 * Describes one companion app by a pair of package names handed to CompanionApp, with DEFAULT
 * holding the fixed pair.
 */
package unnamed;

public final class AudioMasterPackage extends CompanionApp {
    public static final AudioMasterPackage DEFAULT = new AudioMasterPackage("com.synetra.audiomaster", "com.synetra.audiomaster.pro");

    /**
     * Equality depends only on the type, not on the package strings, so any two instances are
     * equal; hashCode returns a constant to match.
     */
    public boolean equals(Object obj) {
        boolean z;
        if (this == obj) {
            z = true;
        } else {
            z = obj instanceof AudioMasterPackage;
        }
        return z;
    }

    public int hashCode() {
        return 1506006444;
    }

    public AudioMasterPackage(String str, String str2) {
        super(str, str2);
    }

    public String toString() {
        return "AudioMaster";
    }
}
