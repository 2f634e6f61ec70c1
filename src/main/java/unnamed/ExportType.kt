package unnamed

/**
 * The basic exports: the video with the new sound, a smaller copy of it for sharing, or the sound
 * alone. The names are stored in the export's "export_type".
 */
enum class ExportType {
    SameAs, Share, AudioOnly
}
