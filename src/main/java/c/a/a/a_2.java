package c.a.a;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

import java.io.IOException;

final class a_2<T> implements Converter<T, RequestBody> {
    static final a_2<Object> a_4 = new a_2<>();
    private static final MediaType b = MediaType.parse("text/plain; charset=UTF-8");

    private a_2() {
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        return b(value);
    }

    public RequestBody b(T value) throws IOException {
        return RequestBody.create(b, String.valueOf(value));
    }
}
