package c.a.b;

import a.aa;
import a.ac;

import c.e;
import c.m;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public final class a_2 extends e.a_2 {
    private final Serializer a;
    private final boolean b;

    public static a_2 a() {
        return a(new Persister());
    }

    public static a_2 a(Serializer serializer) {
        return new a_2(serializer, true);
    }

    private a_2(Serializer serializer, boolean strict) {
        if (serializer == null) {
            throw new NullPointerException("serializer == null");
        }
        this.a = serializer;
        this.b = strict;
    }

    @Override
    public e<ac, ?> a(Type type, Annotation[] annotations, m retrofit) {
        if (type instanceof Class) {
            return new c_2((Class)type, this.a, this.b);
        }
        return null;
    }

    @Override
    public e<?, aa> a(Type type, Annotation[] methodAnnotations, Annotation[] parameterAnnotations, m retrofit) {
        if (type instanceof Class) {
            return new b_2(this.a);
        }
        return null;
    }
}
