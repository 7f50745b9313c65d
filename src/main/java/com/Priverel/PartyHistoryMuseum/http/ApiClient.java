package com.Priverel.PartyHistoryMuseum.http;

import a.ab;
import a.d;
import a.t;
import a.w;
import a.z;

import c.m;

import com.Priverel.PartyHistoryMuseum.base.MyApplication;
import com.Priverel.PartyHistoryMuseum.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class ApiClient {
    public BannerService service;
    ApiClient() {
        File httpCacheDirectory = new File(MyApplication.getAppContext().getCacheDir(), "cache");
        a.c_2 cache = new a.c_2(httpCacheDirectory, 10 * 1024 * 1024);
        w.a_2 builder=new w.a_2();
        builder.a(cache);
        builder.a(8L, TimeUnit.SECONDS);
        w client=builder
                .a(new CacheInterceptor())
                .a();
       service = new m.a_2()
                .a("http://server.example:8095/otherwebapi/")
                .a(client)
                .a(c.a.a.c_2.a())
                .a(c.a.b.a_2.a())
                .a()
                .a(BannerService.class);
    }

    public BannerService getService() {
        return service;
    }

    // Serves cached responses when offline and rewrites the cache headers of every response.
    public class CacheInterceptor implements t {
        @Override
        public ab a(t.a_2 chain) throws IOException {
            z request = chain.a();
            boolean networkAvailable = FileUtil.isNetworkAvailable();
            if (!networkAvailable) {
                request = request.e()
                        .a(d.b)
                        .a();
            }
            ab response = chain.a(request);
            if (networkAvailable) {
                request.f().toString();
                return response.i()
                        .b("Pragma")
                        .a("Cache-Control", "public" + ", max-age=" + 90)
                        .a();
            } else {
                int maxTime = 60 * 60;
                return response.i()
                        .a("Cache-Control", "public, max-age=" + maxTime)
                        .b("Pragma")
                        .a();
            }
        }
    }
}
