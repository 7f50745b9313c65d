package c.a.b;

import a.aa;
import a.u;

import b.c_2;

import c.e;

import java.io.IOException;
import java.io.OutputStreamWriter;

import org.simpleframework.xml.Serializer;

final class b_2<T> implements e<T, aa> {
    private static final u a_4 = u.a("application/xml; charset=UTF-8");
    private final Serializer b;

    b_2(Serializer serializer) {
        this.b = serializer;
    }

    @Override
    public aa a(T value) throws IOException {
        return b(value);
    }

    public aa b(T value) throws IOException {
        c_2 buffer = new c_2();
        try {
            OutputStreamWriter writer = new OutputStreamWriter(buffer.d(), "UTF-8");
            this.b.write(value, writer);
            writer.flush();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return aa.a(a_4, buffer.q());
    }
}
