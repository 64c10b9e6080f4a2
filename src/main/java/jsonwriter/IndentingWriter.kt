/*
 * Pretty-printing writer: each newLine emits a line break and then the configured indent string
 * once per open indent level, and each name is followed by a space.
 */
package jsonwriter

import json.JsonConfig

class IndentingWriter(writer: JsonSink, private val json: JsonConfig) : JsonWriter(writer) {
    private var indentLevel = 0
    override fun indent() {
        binding = true
        indentLevel++
    }

    override fun newLine() {
        val indentCount = this.indentLevel
        binding = false
        write("\n")
        // At level 2 with a two-space indent string, this writes four spaces after the break.
        for (i in 0 until indentCount) write(json.options().indentString())
    }

    override fun afterName() {
        writeChar(' ')
    }

    override fun unindent() {
        indentLevel--
    }
}
