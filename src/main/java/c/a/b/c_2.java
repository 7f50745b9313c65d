package c.a.b;

import a.ac;

import c.e;

import java.io.IOException;

import org.simpleframework.xml.Serializer;

final class c_2<T> implements e<ac, T> {
    private final Class<T> a;
    private final Serializer b;
    private final boolean c;

    c_2(Class<T> type, Serializer serializer, boolean strict) {
        this.a = type;
        this.b = serializer;
        this.c = strict;
    }

    @Override
    public T a(ac value) throws IOException {
        try {
            T read = this.b.read(this.a, value.d(), this.c);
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
