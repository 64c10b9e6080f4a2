/*
 * Holds up to ten integer settings indexed by id, with presentFlags recording which ids were set.
 * Typed getters fall back when their id is unset: -1 for the header table size, 65535 for the
 * initial window size, Int.MAX_VALUE for concurrent streams, and the caller's value for the max
 * frame size. merge copies only the other instance's set entries over this one.
 */
package http2

class Settings2
{
    /** Bitmask of the setting ids that hold a value. */
    private var presentFlags: Int = 0
    private val values: IntArray = IntArray(10)

    // Returns the stored slot without checking isSet, so an unset id reads 0.
    operator fun get(id: Int): Int = values[id]

    val headerTableSize: Int
        get() = when {
            isSet(SETTINGS_HEADER_TABLE_SIZE) -> values[SETTINGS_HEADER_TABLE_SIZE]
            else -> -1
        }

    val initialWindowSize: Int
        get() = when {
            isSet(SETTINGS_INITIAL_WINDOW_SIZE) -> values[SETTINGS_INITIAL_WINDOW_SIZE]
            else -> DEFAULT_INITIAL_WINDOW_SIZE
        }

    val maxConcurrentStreams: Int
        get() = when {
            isSet(SETTINGS_MAX_CONCURRENT_STREAMS) -> values[SETTINGS_MAX_CONCURRENT_STREAMS]
            else -> Int.MAX_VALUE
        }

    fun getMaxFrameSize(defaultValue: Int): Int = when {
        isSet(SETTINGS_MAX_FRAME_SIZE) -> values[SETTINGS_MAX_FRAME_SIZE]
        else -> defaultValue
    }

    fun isSet(id: Int): Boolean =
            presentFlags and (1 shl id) != 0

    fun set(id: Int, value: Int): Settings2
    {
        // An id outside 0..9 is silently ignored. For example, set(7, 1000) sets bit 7
        // (presentFlags 0x80) and makes initialWindowSize return 1000.
        if (id >= 0 && id < values.size)
        {
            presentFlags = presentFlags or (1 shl id)
            values[id] = value
        }
        return this
    }

    fun size(): Int = Integer.bitCount(presentFlags)

    fun merge(other: Settings2)
    {
        for (i in 0 until 10)
        {
            if (!other.isSet(i)) continue
            set(i, other[i])
        }
    }

    companion object
    {
        const val SETTINGS_HEADER_TABLE_SIZE = 1
        const val SETTINGS_MAX_CONCURRENT_STREAMS = 4
        const val SETTINGS_INITIAL_WINDOW_SIZE = 7
        const val SETTINGS_MAX_FRAME_SIZE = 5

        private const val DEFAULT_INITIAL_WINDOW_SIZE = 65535
    }
}
