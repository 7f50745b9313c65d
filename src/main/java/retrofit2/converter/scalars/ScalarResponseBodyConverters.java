/*
 * Holds one stateless converter per scalar type, each with a shared INSTANCE that
 * ScalarsConverterFactory hands out. Each converter reads the whole body as a string and parses it
 * with the boxed type's valueOf. A malformed body therefore fails with that method's exception,
 * not an IOException; the exception is Character, which checks the length itself.
 */
package retrofit2.converter.scalars;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import java.io.IOException;

final class ScalarResponseBodyConverters {
    ScalarResponseBodyConverters() {
    }

    static final class StringResponseBodyConverter implements Converter<ResponseBody, String> {
        static final StringResponseBodyConverter INSTANCE = new StringResponseBodyConverter();

        public String convert(ResponseBody value) throws IOException {
            // string() reads the entire body into memory, so a large body is held all at once.
            return value.string();
        }
    }

    static final class BooleanResponseBodyConverter implements Converter<ResponseBody, Boolean> {
        static final BooleanResponseBodyConverter INSTANCE = new BooleanResponseBodyConverter();

        BooleanResponseBodyConverter() {
        }

        public Boolean convert(ResponseBody value) throws IOException {
            // Boolean.valueOf never throws: only "true", in any letter case, gives true, and
            // anything else, such as "1" or "yes", gives false.
            return Boolean.valueOf(value.string());
        }
    }

    static final class ByteResponseBodyConverter implements Converter<ResponseBody, Byte> {
        static final ByteResponseBodyConverter INSTANCE = new ByteResponseBodyConverter();

        ByteResponseBodyConverter() {
        }

        public Byte convert(ResponseBody value) throws IOException {
            // A body outside -128 to 127, such as "200", or one with spaces around the digits,
            // throws NumberFormatException.
            return Byte.valueOf(value.string());
        }
    }

    static final class CharacterResponseBodyConverter implements Converter<ResponseBody, Character> {
        static final CharacterResponseBodyConverter INSTANCE = new CharacterResponseBodyConverter();

        public Character convert(ResponseBody value) throws IOException {
            String body = value.string();
            // Only a single char is accepted; "ab" throws an IOException whose message ends in 2,
            // and an empty body gives one ending in 0.
            if (body.length() == 1) {
                return Character.valueOf(body.charAt(0));
            }
            throw new IOException("Expected body of length 1 for Character conversion but was " + body.length());
        }
    }

    static final class DoubleResponseBodyConverter implements Converter<ResponseBody, Double> {
        static final DoubleResponseBodyConverter INSTANCE = new DoubleResponseBodyConverter();

        DoubleResponseBodyConverter() {
        }

        public Double convert(ResponseBody value) throws IOException {
            // Double.valueOf ignores leading and trailing whitespace, which the integer parsers do
            // not, and it also accepts forms such as "NaN" and "1e3".
            return Double.valueOf(value.string());
        }
    }

    static final class FloatResponseBodyConverter implements Converter<ResponseBody, Float> {
        static final FloatResponseBodyConverter INSTANCE = new FloatResponseBodyConverter();

        FloatResponseBodyConverter() {
        }

        public Float convert(ResponseBody value) throws IOException {
            return Float.valueOf(value.string());
        }
    }

    static final class IntegerResponseBodyConverter implements Converter<ResponseBody, Integer> {
        static final IntegerResponseBodyConverter INSTANCE = new IntegerResponseBodyConverter();

        IntegerResponseBodyConverter() {
        }

        public Integer convert(ResponseBody value) throws IOException {
            // A value beyond the int range, such as "3000000000", throws NumberFormatException; a
            // body like that needs the Long converter.
            return Integer.valueOf(value.string());
        }
    }

    static final class LongResponseBodyConverter implements Converter<ResponseBody, Long> {
        static final LongResponseBodyConverter INSTANCE = new LongResponseBodyConverter();

        LongResponseBodyConverter() {
        }

        public Long convert(ResponseBody value) throws IOException {
            return Long.valueOf(value.string());
        }
    }

    static final class ShortResponseBodyConverter implements Converter<ResponseBody, Short> {
        static final ShortResponseBodyConverter INSTANCE = new ShortResponseBodyConverter();

        ShortResponseBodyConverter() {
        }

        public Short convert(ResponseBody value) throws IOException {
            return Short.valueOf(value.string());
        }
    }
}
