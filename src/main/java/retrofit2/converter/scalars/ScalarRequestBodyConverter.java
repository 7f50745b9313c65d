/*
 * Turns a scalar argument into a plain-text UTF-8 request body; one shared instance handles every
 * supported type.
 */
package retrofit2.converter.scalars;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

import java.io.IOException;

final class ScalarRequestBodyConverter<T> implements Converter<T, RequestBody> {
    static final ScalarRequestBodyConverter<Object> INSTANCE = new ScalarRequestBodyConverter<>();
    private static final MediaType MEDIA_TYPE = MediaType.parse("text/plain; charset=UTF-8");

    private ScalarRequestBodyConverter() {
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        return toRequestBody(value);
    }

    public RequestBody toRequestBody(T value) throws IOException {
        // String.valueOf gives the text form, e.g. 42 becomes "42" and null becomes "null".
        return RequestBody.create(MEDIA_TYPE, String.valueOf(value));
    }
}
