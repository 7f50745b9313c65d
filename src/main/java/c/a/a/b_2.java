package c.a.a;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import java.io.IOException;

final class b_2 {
    b_2() {
    }

    static final class i implements Converter<ResponseBody, String> {
        static final i a = new i();

        public String convert(ResponseBody value) throws IOException {
            return value.string();
        }
    }

    static final class a_2 implements Converter<ResponseBody, Boolean> {
        static final a_2 a = new a_2();

        a_2() {
        }

        public Boolean convert(ResponseBody value) throws IOException {
            return Boolean.valueOf(value.string());
        }
    }

    static final class b_3 implements Converter<ResponseBody, Byte> {
        static final b_3 a = new b_3();

        b_3() {
        }

        public Byte convert(ResponseBody value) throws IOException {
            return Byte.valueOf(value.string());
        }
    }

    static final class c_2 implements Converter<ResponseBody, Character> {
        static final c_2 a = new c_2();

        public Character convert(ResponseBody value) throws IOException {
            String body = value.string();
            if (body.length() == 1) {
                return Character.valueOf(body.charAt(0));
            }
            throw new IOException("Expected body of length 1 for Character conversion but was " + body.length());
        }
    }

    static final class d implements Converter<ResponseBody, Double> {
        static final d a = new d();

        d() {
        }

        public Double convert(ResponseBody value) throws IOException {
            return Double.valueOf(value.string());
        }
    }

    static final class e implements Converter<ResponseBody, Float> {
        static final e a = new e();

        e() {
        }

        public Float convert(ResponseBody value) throws IOException {
            return Float.valueOf(value.string());
        }
    }

    static final class f implements Converter<ResponseBody, Integer> {
        static final f a = new f();

        f() {
        }

        public Integer convert(ResponseBody value) throws IOException {
            return Integer.valueOf(value.string());
        }
    }

    static final class g implements Converter<ResponseBody, Long> {
        static final g a = new g();

        g() {
        }

        public Long convert(ResponseBody value) throws IOException {
            return Long.valueOf(value.string());
        }
    }

    static final class h implements Converter<ResponseBody, Short> {
        static final h a = new h();

        h() {
        }

        public Short convert(ResponseBody value) throws IOException {
            return Short.valueOf(value.string());
        }
    }
}
