/*
 * Checks the two Retrofit converter factories against plain-text and XML bodies. The scalars
 * factory parses and writes simple values such as int, Integer and Character, and returns null for
 * the bean types, which is how a factory declines a type so Retrofit asks the next one. The XML
 * factory reads the server's list reply into BannerData and writes a single BannerBean. The
 * `written` helper renders any request body as its media type plus its text, so one assertion
 * checks both.
 */
package com.Priverel.PartyHistoryMuseum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.Priverel.PartyHistoryMuseum.bean.BannerBean;
import com.Priverel.PartyHistoryMuseum.bean.BannerData;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.Test;

import retrofit2.Converter;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/** The project's own converters, as ApiClient registers them: scalars first, then XML. */
public class ConvertersTest {
    /**
     * Each factory call here gets no annotations and a null Retrofit instance.
     */
    private static final Annotation[] NONE = new Annotation[0];

    /**
     * Writes the body into an Okio buffer and puts the media type in front, giving for example
     * "text/plain; charset=UTF-8 7".
     */
    private static String written(RequestBody body) throws IOException {
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return body.contentType() + " " + buffer.readUtf8();
    }

    @SuppressWarnings("unchecked")
    @Test
    public void scalarsConvertPlainTextAndLeaveOtherTypesToXml() throws Exception {
        Converter.Factory scalars = ScalarsConverterFactory.create();
        // A body reading "42" with no media type is parsed to the int 42.
        assertEquals(42, scalars.responseBodyConverter(int.class, NONE, null).convert(ResponseBody.create(null, "42")));
        assertEquals("text/plain; charset=UTF-8 7",
                written(((Converter<Object, RequestBody>) scalars.requestBodyConverter(Integer.class, NONE, NONE, null)).convert(7)));
        try {
            // A Character body must be exactly one character long, so "ab" must throw an
            // IOException.
            scalars.responseBodyConverter(Character.class, NONE, null).convert(ResponseBody.create(null, "ab"));
            fail("two characters are no Character");
        } catch (IOException expected) {
        }
        assertNull(scalars.responseBodyConverter(BannerData.class, NONE, null));
        assertNull(scalars.requestBodyConverter(BannerBean.class, NONE, NONE, null));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void xmlReadsTheServersReplyAndWritesABean() throws Exception {
        Converter.Factory xml = SimpleXmlConverterFactory.create();
        // Each OtherProjectsExhibitSourceModel entry under the array root becomes one BannerBean
        // in getData(), in document order.
        BannerData data = (BannerData) xml.responseBodyConverter(BannerData.class, NONE, null).convert(ResponseBody.create(null,
                "<ArrayOfOtherProjectsExhibitSourceModel><OtherProjectsExhibitSourceModel><trackname>banner</trackname>"
                        + "<sourcename>南湖红船</sourcename><modify_time>t1</modify_time></OtherProjectsExhibitSourceModel>"
                        + "</ArrayOfOtherProjectsExhibitSourceModel>"));
        assertEquals("南湖红船", data.getData().get(0).getSourcename());
        assertEquals("t1", data.getData().get(0).getModify_time());

        BannerBean bean = new BannerBean();
        bean.setSourcename("遵义会议");
        String body = written(((Converter<Object, RequestBody>) xml.requestBodyConverter(BannerBean.class, NONE, NONE, null)).convert(bean));
        // The bean is written under the same element name that the reply uses for each of its
        // entries.
        assertTrue(body, body.startsWith("application/xml; charset=UTF-8 <OtherProjectsExhibitSourceModel>"));
        // Only containment is checked, since the output for the unset fields is not fixed here.
        assertTrue(body, body.contains("<sourcename>遵义会议</sourcename>"));
    }
}
