/*
 * Forwards JSON output to a JsonSink, widening byte, short and int to Long. The layout hooks only
 * track binding here, and subclasses can override them.
 */
package jsonwriter

open class JsonWriter(private val sink: JsonSink) {

    /**
     * Starts true; indent sets it true again, and newLine clears it.
     */
    var binding = true
        protected set

    open fun indent() {
        binding = true
    }

    open fun unindent() = Unit

    open fun newLine() {
        binding = false
    }

    open fun afterName() = Unit

    fun write(text: String) = sink.write(text)

    fun writeChar(char: Char) = sink.writeChar(char)

    fun writeQuoted(text: String) = sink.writeQuoted(text)

    open fun writeByte(b: Byte) = sink.writeLong(b.toLong())

    open fun writeShort(s: Short) = sink.writeLong(s.toLong())

    open fun writeInt(i: Int) = sink.writeLong(i.toLong())

    open fun writeLong(l: Long) = sink.writeLong(l)
}
