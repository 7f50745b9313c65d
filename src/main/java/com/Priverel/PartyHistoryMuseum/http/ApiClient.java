/*
 * Builds the banner Retrofit service on an OkHttp client with a 10 MB disk cache in the app cache
 * directory, an 8 second connect timeout, a cache interceptor and a fixed base URL. The
 * interceptor checks connectivity on each request. When offline it forces cached answers, and it
 * rewrites each response's Cache-Control so later requests can reuse it.
 */
package com.Priverel.PartyHistoryMuseum.http;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

import com.Priverel.PartyHistoryMuseum.base.MyApplication;
import com.Priverel.PartyHistoryMuseum.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class ApiClient {
    public BannerService service;
    /**
     * Package-private, so instances come through ServiceProvider, and the application context must
     * already exist to locate the cache directory.
     */
    ApiClient() {
        File httpCacheDirectory = new File(MyApplication.getAppContext().getCacheDir(), "cache");
        Cache cache = new Cache(httpCacheDirectory, 10 * 1024 * 1024);
        OkHttpClient.Builder builder=new OkHttpClient.Builder();
        builder.cache(cache);
        builder.connectTimeout(8L, TimeUnit.SECONDS);
        OkHttpClient client=builder
                .addInterceptor(new CacheInterceptor())
                .build();
       service = new Retrofit.Builder()
                .baseUrl("http://server.example:8095/otherwebapi/")
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .build()
                .create(BannerService.class);
    }

    public BannerService getService() {
        return service;
    }

    // Serves cached responses when offline and rewrites the cache headers of every response.
    public class CacheInterceptor implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            boolean networkAvailable = FileUtil.isNetworkAvailable();
            // FORCE_CACHE makes OkHttp answer only from cache, and a missing entry yields an
            // unsatisfiable 504 response.
            if (!networkAvailable) {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            }
            Response response = chain.proceed(request);
            if (networkAvailable) {
                request.cacheControl().toString();
                return response.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", "public" + ", max-age=" + 90)
                        .build();
            } else {
                int maxTime = 60 * 60;
                return response.newBuilder()
                        .header("Cache-Control", "public, max-age=" + maxTime)
                        .removeHeader("Pragma")
                        .build();
            }
        }
    }
}
