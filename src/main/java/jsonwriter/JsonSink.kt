/*
 * Output target for JSON text: raw text, single characters, longs and quoted strings.
 */
package jsonwriter

interface JsonSink {

    fun write(text: String)

    fun writeChar(char: Char)

    fun writeLong(value: Long)

    fun writeQuoted(text: String)
}
