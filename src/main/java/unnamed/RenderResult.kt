package unnamed

/** Status of the audio engine's render of the processed audio (saveFinalAudio returns the code). */
enum class RenderResult(@JvmField val code: Int, @JvmField val message: String) {
    SUCCESS(0, "Audio rendered"),
    OUT_OF_STORAGE(1, "Not enough free space"),
    NOT_INITIALIZED(2, "Audio engine is not initialized"),
    UNKNOWN(-1, "Unknown render error");

    companion object {
        @JvmField
        val all: List<RenderResult> = entries
    }
}
