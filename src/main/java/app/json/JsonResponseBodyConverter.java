/*
 * Parses an OkHttp response body into a value with a Moshi adapter, requiring the JSON to take up
 * the whole body.
 */
package app.json;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import java.io.IOException;

import okio.BufferedSource;
import okio.ByteString;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;

import com.squareup.moshi.JsonDataException;

final class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private static final ByteString BOM = ByteString.decodeHex("EFBBBF");

    private final JsonAdapter<T> adapter;

    JsonResponseBodyConverter(JsonAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        return readJson(value);
    }

    public T readJson(ResponseBody source) throws IOException {
        final BufferedSource bufferedSource = source.source();

        try {
            T result;
            // BOM is checked at offset 0 on the raw source before JsonReader wraps it, so the
            // reader starts after that handling.
            if (bufferedSource.rangeEquals(0L, BOM)) {
                bufferedSource.skip(BOM.size());
            }

            JsonReader reader = JsonReader.of(bufferedSource);
            result = adapter.fromJson(reader);
            // Anything after the first top-level value, such as a second document, makes the
            // conversion fail instead of being ignored.
            if (reader.peek() != JsonReader.Token.END_DOCUMENT) {
                throw new JsonDataException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            source.close();
        }
    }
}
