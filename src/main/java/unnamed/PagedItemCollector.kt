package unnamed

/**
 * Yields extended words first, then low-word values, then high-word values; order is ascending
 * within each bit word only.
 */
internal suspend fun SequenceScope<Long>.PagedItemCollector(
    source: BitsetHolder
) {
    val indices = source

    // High word
    val high = indices.highBits
    val base = indices.base
    // Low word
    val low = indices.lowBits
    // Values kept outside the two bit words are yielded as they are
    indices.words?.let { extended ->
        for (word in extended) {
            yield(word)
        }
    }

    // Each set bit b of the low word stands for base + b
    if (low != 0L) {
        // Bit 63 is the sign bit, so each test compares against zero rather than checking for a
        // positive result.
        for (b in 0 until 64) {
            if (low and (1L shl b) != 0L) yield(base + b)
        }
    }

    // Each set bit b of the high word stands for base + b + 64
    if (high == 0L) return
    for (b in 0 until 64) {
        if (high and (1L shl b) != 0L) yield(base + b + 64)
    }
}
