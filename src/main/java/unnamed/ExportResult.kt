package unnamed

/** How an export ends: with its output, with an error, or cancelled. */
sealed interface ExportResult

/** A finished export: "output_file" (absolute path) and "mime_type". */
class OutputResult(@JvmField val values: Map<String, String>) : ExportResult

/** A failed export; outOfStorage tells a lack of free space from other failures. */
class ExportError(@JvmField val message: String?, @JvmField val outOfStorage: Boolean) : ExportResult

/** The export work was cancelled. */
data object CancelledResult : ExportResult
