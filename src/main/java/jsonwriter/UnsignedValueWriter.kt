/*
 * Writes byte, short, int and long values as unsigned decimal text, either quoted or bare
 * depending on the constructor flag.
 */
package jsonwriter

class UnsignedValueWriter(writer: JsonSink, private val quoted: Boolean) : JsonWriter(writer) {
    override fun writeByte(b: Byte) {
        val s = b.toUByte().toString()
        if (quoted) writeQuoted(s) else write(s)
    }

    override fun writeInt(i: Int) {
        // toUInt keeps the bit pattern, so -1 is written as 4294967295.
        val a = i.toUInt()
        if (quoted) writeQuoted(a.toString()) else write(a.toString())
    }

    override fun writeLong(l: Long) {
        val a = l.toULong()
        if (quoted) writeQuoted(a.toString()) else write(a.toString())
    }

    override fun writeShort(s: Short) {
        val x = s.toUShort().toString()
        if (quoted) writeQuoted(x) else write(x)
    }
}
