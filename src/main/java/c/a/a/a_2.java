package c.a.a;

import a.aa;
import a.u;

import c.e;

import java.io.IOException;

final class a_2<T> implements e<T, aa> {
    static final a_2<Object> a_4 = new a_2<>();
    private static final u b = u.a("text/plain; charset=UTF-8");

    private a_2() {
    }

    @Override
    public aa a(T value) throws IOException {
        return b(value);
    }

    public aa b(T value) throws IOException {
        return aa.a(b, String.valueOf(value));
    }
}
