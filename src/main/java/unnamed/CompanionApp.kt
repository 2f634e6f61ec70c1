package unnamed

/**
 * An app of the same maker that can open an exported file: its store package, and the other
 * (paid) package that is preferred when installed, or null when there is none.
 */
abstract class CompanionApp(
    @JvmField val packageName: String,
    @JvmField val alternatePackageName: String?,
)

/** AudioFix, which removes noise. */
data object NoiseRemovalPackage : CompanionApp("com.synetra.audiofixpro", "com.synetra.audiofixpro.pro")

data object VideoVerbPackage : CompanionApp("com.synetra.videoverb", "com.synetra.videoverbpro")

data object AudioVerbPackage : CompanionApp("com.synetra.audioverb", null)

data object MaivePackage : CompanionApp("com.synetra.maive", null)

data object AudioCleanerPackage : CompanionApp("com.synetra.audiocleaner", null)

data object VoiceMemoCleanerPackage : CompanionApp("com.synetra.voicememocleaner", null)
