/*
 * A Retrofit converter factory that turns Moshi adapters into request and response body
 * converters. For each endpoint type it asks Moshi for an adapter keyed by the type plus any JSON
 * qualifier annotations. It may wrap that adapter according to three flags fixed at construction,
 * then hands it to JsonRequestBodyConverter or JsonResponseBodyConverter. The factory holds no
 * mutable state.
 */
package app.json;

import retrofit2.Converter;
import retrofit2.Retrofit;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonQualifier;
import com.squareup.moshi.Moshi;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class JsonAdapterFactory extends Converter.Factory {
    private final Moshi moshi;
    private final boolean lenient;
    private final boolean failOnUnknown;
    private final boolean serializeNulls;

    public static JsonAdapterFactory create(Moshi moshi) {
        // Rejects a null Moshi up front rather than failing later at the first adapter lookup.
        if (moshi == null) throw new NullPointerException("moshi == null");
        return new JsonAdapterFactory(moshi, false, false, false);
    }

    private JsonAdapterFactory(Moshi moshi, boolean lenient, boolean failOnUnknown,
                              boolean serializeNulls) {
        this.moshi = moshi;
        this.lenient = lenient;
        this.failOnUnknown = failOnUnknown;
        this.serializeNulls = serializeNulls;
    }

    private static Set<? extends Annotation> collectQualifiers(Annotation[] annotations) {
        Set<Annotation> qualifiers = null;
        // Only annotations whose own type carries @JsonQualifier are kept, in declaration order;
        // for [@Q, @Deprecated], where Q is a qualifier, the result is {Q}.
        for (Annotation annotation : annotations) {
            if (annotation.annotationType().isAnnotationPresent(JsonQualifier.class)) {
                if (qualifiers == null) qualifiers = new LinkedHashSet<>();
                qualifiers.add(annotation);
            }
        }
        // The set is allocated only once a qualifier is found, so arrays with none get the shared
        // empty set.
        return qualifiers != null
                ? Collections.unmodifiableSet(qualifiers)
                : Collections.<Annotation>emptySet();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] annotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Only the parameter annotations select qualifiers; methodAnnotations are not consulted.
        JsonAdapter<Object> adapter = moshi.adapter(type, collectQualifiers(annotations));
        // Each flag that is set replaces the adapter with the one its matching call returns,
        // always in this fixed order.
        if (lenient) adapter = adapter.lenient();
        if (failOnUnknown) adapter = adapter.failOnUnknown();
        if (serializeNulls) adapter = adapter.serializeNulls();
        return new JsonRequestBodyConverter<>(adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        // Same lookup and wrapping as for request bodies, so both directions use matching
        // adapters.
        JsonAdapter<Object> adapter = moshi.adapter(type, collectQualifiers(annotations));
        if (lenient) adapter = adapter.lenient();
        if (failOnUnknown) adapter = adapter.failOnUnknown();
        if (serializeNulls) adapter = adapter.serializeNulls();
        return new JsonResponseBodyConverter<>(adapter);
    }
}
