/*
 * Holds one static flag, built once from a shared source with a numeric default.
 */
package unnamed;

public final class ConsentFlags {
    public static final l36 storageConsentSupportVersion;

    static {
        su1 source = (su1) mi5.c.h;
        storageConsentSupportVersion = new l36("measurement.service.storage_consent_support_version", source, 203600L);
    }
}
