/*
 * Read-only map keyed by small integers, whose values are booleans, ints, doubles, strings or
 * nested maps. It can be iterated as entries, each giving its key, value type and typed accessors.
 */
package mapbuffer

interface MapBuffer : Iterable<MapBuffer.MapEntry> {

  val count: Int

  fun contains(key: Int): Boolean

  fun getInt(key: Int): Int

  fun getBoolean(key: Int): Boolean

  fun getDouble(key: Int): Double

  fun getString(key: Int): String

  fun getMapBuffer(key: Int): MapBuffer

  enum class ValueType {
    BOOL,
    INT,
    DOUBLE,
    STRING,
    MAP
  }

  interface MapEntry {

    val key: Int

    val type: ValueType

    val booleanValue: Boolean

    val intValue: Int

    val doubleValue: Double

    val stringValue: String

    val mapValue: MapBuffer
  }

  companion object {
    // Valid keys fit in an unsigned 16-bit value.
    val keyRange: IntRange = IntRange(Char.MIN_VALUE.code, Char.MAX_VALUE.code)
  }
}
