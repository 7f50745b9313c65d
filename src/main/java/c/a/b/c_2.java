package c.a.b;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import java.io.IOException;

import org.simpleframework.xml.Serializer;

final class c_2<T> implements Converter<ResponseBody, T> {
    private final Class<T> a;
    private final Serializer b;
    private final boolean c;

    c_2(Class<T> type, Serializer serializer, boolean strict) {
        this.a = type;
        this.b = serializer;
        this.c = strict;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            T read = this.b.read(this.a, value.charStream(), this.c);
            if (read != null) {
                return read;
            }
            throw new IllegalStateException("Could not deserialize body as " + this.a);
        } catch (RuntimeException e) {
            throw e;
        } catch (IOException e2) {
            throw e2;
        } catch (Exception e3) {
            throw new RuntimeException(e3);
        } finally {
            value.close();
        }
    }
}
