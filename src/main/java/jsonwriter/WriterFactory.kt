/*
 * Returns the indenting writer when prettyPrint is on, otherwise a plain JsonWriter.
 */
package jsonwriter

import json.JsonConfig

object WriterFactory {
    fun create(sb: JsonSink, json: JsonConfig): JsonWriter = if (json.options().prettyPrint) IndentingWriter(sb, json) else JsonWriter(sb)
}
