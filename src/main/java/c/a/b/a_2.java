package c.a.b;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public final class a_2 extends Converter.Factory {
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
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type instanceof Class) {
            return new c_2((Class)type, this.a, this.b);
        }
        return null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] methodAnnotations, Annotation[] parameterAnnotations, Retrofit retrofit) {
        if (type instanceof Class) {
            return new b_2(this.a);
        }
        return null;
    }
}
