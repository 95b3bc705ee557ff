/*
 * Holds up to ten integer settings indexed by id. A bitmask records which ids were explicitly set,
 * so the getters can fall back to defaults for missing ones and merge can copy only the entries
 * another instance actually set.
 */
package app.http2

class Http2Settings {
  /**
   * Bit n is 1 once id n has a value; for example, setting ids 1 and 4 gives 0b10010, and size()
   * then returns 2.
   */
  private var set: Int = 0
  private val values = IntArray(10)

  /**
   * Reads the raw slot whether or not it was set, so an unset id returns 0.
   */
  operator fun get(id: Int): Int = values[id]

  /**
   * An unset header table size returns -1 as a marker rather than a usable default.
   */
  fun getHeaderTableSize(): Int = if (set and (1 shl HEADER_TABLE_SIZE) != 0) values[HEADER_TABLE_SIZE] else -1

  fun getMaxConcurrentStreams(): Int {
    return if ((set and (1 shl MAX_CONCURRENT_STREAMS)) != 0) values[MAX_CONCURRENT_STREAMS] else Int.MAX_VALUE
  }

  fun getInitialWindowSize(): Int {
    return if ((set and (1 shl INITIAL_WINDOW_SIZE)) != 0) values[INITIAL_WINDOW_SIZE] else 65535
  }

  fun getMaxFrameSize(defaultValue: Int): Int {
    return if ((set and (1 shl MAX_FRAME_SIZE)) != 0) values[MAX_FRAME_SIZE] else defaultValue
  }

  fun isSet(id: Int): Boolean = (set and (1 shl id)) != 0

  fun merge(other: Http2Settings) {
    for (i in 0 until COUNT) {
      if (other.isSet(i)) set(i, other[i])
    }
  }

  fun set(id: Int, value: Int): Http2Settings {
    // Ids outside 0 to 9 are ignored, which keeps the shift below within the low ten bits.
    if (id < 0 || id >= values.size) {
      return this // Discard unknown settings.
    }
    set = set or (1 shl id)
    values[id] = value
    return this
  }

  fun size(): Int {
    return Integer.bitCount(set)
  }

  companion object {
    const val HEADER_TABLE_SIZE = 1
    const val MAX_CONCURRENT_STREAMS = 4
    const val MAX_FRAME_SIZE = 5
    const val INITIAL_WINDOW_SIZE = 7

    /** Total number of settings. */
    const val COUNT = 10
  }
}
