package unnamed

import java.io.File

/** Free space an export needs, in bytes, in the directory it writes to. */
class SpaceRequirement(@JvmField val directory: File, @JvmField val requiredBytes: Long)
