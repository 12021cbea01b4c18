package com.zenmeLio.teacherApp.networkApi;

import a.aa;
import a.ac;
import a.u;
import a.x;

import c.m;

import com.zenmeLio.teacherApp.appTeacher.dashboard.TeachersDashboard;
import com.google.a.f;
import com.google.a.g;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Api client class prepares the required Api for a call.
 * <p>It is used to Initialize  Retrofit object of all Api Calling methods and provide that to Calling client.
 */

public final class ApiClient {

    private static String accessToken = "";
    private static String accessKey = "";

    public static m getRetrofit() {

        accessKey = TeachersDashboard.accessKey;
        accessToken = TeachersDashboard.accessToken;

        //Initializing Http Logging interceptor
        a.b.a_2 httpLoggingInterceptor = new a.b.a_2();
        httpLoggingInterceptor.a(a.b.a_2.a_3.d);

        //Initializing okHttp client
        x.a_2 okHttpClient = new x.a_2();
        okHttpClient.a(new u() {
            @Override
            public final ac a(u.a_2 chain) throws IOException {
                aa.a_2 ongoing = chain.a().a();
                ongoing.a("Content-Type", "application/json");
                ongoing.a("Accept", "application/json");
                ongoing.a("access-mode", "app");
                ongoing.a("access-token", ApiClient.accessToken);
                ongoing.a("access-key", ApiClient.accessKey);
                return chain.a(ongoing.a());
            }
        });
        okHttpClient.a(httpLoggingInterceptor);
        okHttpClient.a(TimeUnit.SECONDS).b(TimeUnit.SECONDS).c(TimeUnit.SECONDS);

        //Initializing Gson Builder.
        g gsonBuilder = new g();
        gsonBuilder.a = "yyyy-MM-dd'T'HH:mm:ssZ";
        f gson = gsonBuilder.a();

        //Initializing Retrofit Object
        m retrofit = new m.a_2()
                .a("http://203.0.113.10/school-portal/school-portal_api/")
                .a(okHttpClient.a())
                .a(c.a.a.a_2.a(gson))
                .a();

        return retrofit;
    }


    public static Api getApi() {

        m retrofit = getRetrofit();

        return retrofit.a(Api.class);

    }
}
