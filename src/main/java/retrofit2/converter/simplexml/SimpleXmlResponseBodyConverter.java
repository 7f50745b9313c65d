/*
 * Reads a response body into an instance of cls, using the serializer and the strict flag from the
 * factory.
 */
package retrofit2.converter.simplexml;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import java.io.IOException;

import org.simpleframework.xml.Serializer;

final class SimpleXmlResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Class<T> cls;
    private final Serializer serializer;
    private final boolean strict;

    SimpleXmlResponseBodyConverter(Class<T> type, Serializer serializer, boolean strict) {
        this.cls = type;
        this.serializer = serializer;
        this.strict = strict;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            T read = this.serializer.read(this.cls, value.charStream(), this.strict);
            // A null result counts as a failure and throws IllegalStateException.
            if (read != null) {
                return read;
            }
            throw new IllegalStateException("Could not deserialize body as " + this.cls);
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
