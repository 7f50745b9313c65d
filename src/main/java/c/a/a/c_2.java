package c.a.a;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class c_2 extends Converter.Factory {
    private c_2() {
    }

    public static c_2 a() {
        return new c_2();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type == String.class) {
            return b_2.i.a;
        }
        if (type == Boolean.class || type == Boolean.TYPE) {
            return b_2.a_2.a;
        }
        if (type == Byte.class || type == Byte.TYPE) {
            return b_2.b_3.a;
        }
        if (type == Character.class || type == Character.TYPE) {
            return b_2.c_2.a;
        }
        if (type == Double.class || type == Double.TYPE) {
            return b_2.d.a;
        }
        if (type == Float.class || type == Float.TYPE) {
            return b_2.e.a;
        }
        if (type == Integer.class || type == Integer.TYPE) {
            return b_2.f.a;
        }
        if (type == Long.class || type == Long.TYPE) {
            return b_2.g.a;
        }
        if (type == Short.class || type == Short.TYPE) {
            return b_2.h.a;
        }
        return null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] annotations, Annotation[] annotations2, Retrofit retrofit) {
        if (type == String.class || type == Boolean.TYPE || type == Boolean.class || type == Byte.TYPE || type == Byte.class || type == Character.TYPE || type == Character.class || type == Double.TYPE || type == Double.class || type == Float.TYPE || type == Float.class || type == Integer.TYPE || type == Integer.class || type == Long.TYPE || type == Long.class || type == Short.TYPE || type == Short.class) {
            return a_2.a_4;
        }
        return null;
    }
}
