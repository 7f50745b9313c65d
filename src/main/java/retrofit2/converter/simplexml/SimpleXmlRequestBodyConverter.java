/*
 * Writes a value as UTF-8 XML into an in-memory buffer and wraps the bytes in an application/xml
 * request body.
 */
package retrofit2.converter.simplexml;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

import java.io.IOException;
import java.io.OutputStreamWriter;

import org.simpleframework.xml.Serializer;

final class SimpleXmlRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/xml; charset=UTF-8");
    private final Serializer serializer;

    SimpleXmlRequestBodyConverter(Serializer serializer) {
        this.serializer = serializer;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        return toRequestBody(value);
    }

    public RequestBody toRequestBody(T value) throws IOException {
        Buffer buffer = new Buffer();
        try {
            OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), "UTF-8");
            this.serializer.write(value, writer);
            // The writer buffers what it writes, so without flush the last characters would be
            // missing from the buffer.
            writer.flush();
        } catch (Exception e) {
            // Any serializer failure, checked or not, is rethrown as an unchecked
            // RuntimeException, so callers get that rather than the IOException the method
            // declares.
            throw new RuntimeException(e);
        }
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }
}
