package c.a.a;

import a.ac;

import java.io.IOException;

final class b_2 {
    b_2() {
    }

    static final class i implements c.e<ac, String> {
        static final i a = new i();

        public String a(ac value) throws IOException {
            return value.f();
        }
    }

    static final class a_2 implements c.e<ac, Boolean> {
        static final a_2 a = new a_2();

        a_2() {
        }

        public Boolean a(ac value) throws IOException {
            return Boolean.valueOf(value.f());
        }
    }

    static final class b_3 implements c.e<ac, Byte> {
        static final b_3 a = new b_3();

        b_3() {
        }

        public Byte a(ac value) throws IOException {
            return Byte.valueOf(value.f());
        }
    }

    static final class c_2 implements c.e<ac, Character> {
        static final c_2 a = new c_2();

        public Character a(ac value) throws IOException {
            String body = value.f();
            if (body.length() == 1) {
                return Character.valueOf(body.charAt(0));
            }
            throw new IOException("Expected body of length 1 for Character conversion but was " + body.length());
        }
    }

    static final class d implements c.e<ac, Double> {
        static final d a = new d();

        d() {
        }

        public Double a(ac value) throws IOException {
            return Double.valueOf(value.f());
        }
    }

    static final class e implements c.e<ac, Float> {
        static final e a = new e();

        e() {
        }

        public Float a(ac value) throws IOException {
            return Float.valueOf(value.f());
        }
    }

    static final class f implements c.e<ac, Integer> {
        static final f a = new f();

        f() {
        }

        public Integer a(ac value) throws IOException {
            return Integer.valueOf(value.f());
        }
    }

    static final class g implements c.e<ac, Long> {
        static final g a = new g();

        g() {
        }

        public Long a(ac value) throws IOException {
            return Long.valueOf(value.f());
        }
    }

    static final class h implements c.e<ac, Short> {
        static final h a = new h();

        h() {
        }

        public Short a(ac value) throws IOException {
            return Short.valueOf(value.f());
        }
    }
}
