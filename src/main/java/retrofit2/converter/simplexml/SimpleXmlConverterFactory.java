/*
 * Builds XML converters that share one Serializer, a new converter each time Retrofit asks for a
 * plain Class. Parameterized types get null, which leaves them to another factory.
 */
package retrofit2.converter.simplexml;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public final class SimpleXmlConverterFactory extends Converter.Factory {
    private final Serializer serializer;
    /**
     * Both create methods pass true, so bodies are always read in strict mode.
     */
    private final boolean strict;

    public static SimpleXmlConverterFactory create() {
        return create(new Persister());
    }

    public static SimpleXmlConverterFactory create(Serializer serializer) {
        return new SimpleXmlConverterFactory(serializer, true);
    }

    private SimpleXmlConverterFactory(Serializer serializer, boolean strict) {
        // A null serializer fails here, when the factory is created, not on the first request.
        if (serializer == null) {
            throw new NullPointerException("serializer == null");
        }
        this.serializer = serializer;
        this.strict = strict;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type instanceof Class) {
            return new SimpleXmlResponseBodyConverter((Class)type, this.serializer, this.strict);
        }
        return null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        if (type instanceof Class) {
            // The request side needs only the serializer, not the type.
            return new SimpleXmlRequestBodyConverter(this.serializer);
        }
        return null;
    }
}
