/*
 * Converts SurveyResult to and from a JSON object with keys id and results, handing each field to
 * an adapter taken from the given Moshi. Reading gathers the fields into nullable locals while
 * walking the object and builds SurveyResult only when both are present. Writing rejects a null
 * value.
 */
package ru.syredex.android.main.usecases

import java.io.IOException

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class SendCustomPopupSurveyResultUseCase_SurveyResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<SendCustomPopupSurveyResultUseCase.SurveyResult>() {

    /**
     * The order sets the indexes that selectName returns: 0 for id, 1 for results and -1 for any
     * other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "results")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java, emptySet(), "id"
    )

    private val listAnyAdapter: JsonAdapter<List<Any>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Any::class.java),
        emptySet(), "results"
    )

    override fun toString(): String = "GeneratedJsonAdapter(SendCustomPopupSurveyResultUseCase.SurveyResult)"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): SendCustomPopupSurveyResultUseCase.SurveyResult {
        // Null means the key has not been seen yet; if a key repeats, its last value wins.
        var id: Long? = null
        var results: List<Any>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here instead of being treated as a missing key.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    results = listAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("results",
                        "results", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName();
                    // Both calls are needed: they drop the name and its value, so the next hasNext
                    // looks at the following key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that was never seen fails here, so {"id": 5} on its own throws for results.
        return SendCustomPopupSurveyResultUseCase.SurveyResult(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            results = results ?: throw Util.missingProperty("results",
                "results", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: SendCustomPopupSurveyResultUseCase.SurveyResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("results")
        listAnyAdapter.toJson(writer, value_.results)
        writer.endObject()
    }
}
