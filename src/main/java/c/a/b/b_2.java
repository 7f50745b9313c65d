package c.a.b;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

import java.io.IOException;
import java.io.OutputStreamWriter;

import org.simpleframework.xml.Serializer;

final class b_2<T> implements Converter<T, RequestBody> {
    private static final MediaType a_4 = MediaType.parse("application/xml; charset=UTF-8");
    private final Serializer b;

    b_2(Serializer serializer) {
        this.b = serializer;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        return b(value);
    }

    public RequestBody b(T value) throws IOException {
        Buffer buffer = new Buffer();
        try {
            OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), "UTF-8");
            this.b.write(value, writer);
            writer.flush();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return RequestBody.create(a_4, buffer.readByteString());
    }
}
