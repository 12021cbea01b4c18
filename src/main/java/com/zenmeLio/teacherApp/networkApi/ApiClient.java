package com.zenmeLio.teacherApp.networkApi;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import com.zenmeLio.teacherApp.appTeacher.dashboard.TeachersDashboard;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Api client class prepares the required Api for a call.
 * <p>It is used to Initialize  Retrofit object of all Api Calling methods and provide that to Calling client.
 */

public final class ApiClient {

    /** The server root that every call of the app goes to; runs and tests point it elsewhere with -Dschool.server=... */
    public static final String SERVER = System.getProperty("school.server", "http://203.0.113.10");

    /**
     * Empty until getRetrofit copies values from TeachersDashboard. Until then, requests carry
     * empty token headers.
     */
    private static String accessToken = "";
    private static String accessKey = "";

    /**
     * Builds a new client and Retrofit on every call. It also refreshes the shared key and token,
     * which changes the headers of clients built earlier, since they read these fields when
     * sending.
     */
    public static Retrofit getRetrofit() {

        // Must come before building, so requests made with this instance carry the latest values.
        accessKey = TeachersDashboard.accessKey;
        accessToken = TeachersDashboard.accessToken;

        //Initializing Http Logging interceptor
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        //Initializing okHttp client
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        okHttpClient.addInterceptor(new Interceptor() {
            @Override
            public final Response intercept(Interceptor.Chain chain) throws IOException {
                Request.Builder ongoing = chain.request().newBuilder();
                ongoing.header("Content-Type", "application/json");
                ongoing.header("Accept", "application/json");
                ongoing.header("access-mode", "app");
                ongoing.header("access-token", ApiClient.accessToken);
                ongoing.header("access-key", ApiClient.accessKey);
                return chain.proceed(ongoing.build());
            }
        });
        // Added after the header interceptor, so it sees the request with those headers. At BASIC
        // only request and response lines are logged.
        okHttpClient.addInterceptor(httpLoggingInterceptor);
        // Each phase may take up to 60 seconds before the call fails through onFailure.
        okHttpClient.connectTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS);

        //Initializing Gson Builder.
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Applies only to Date fields in the models; other formats fail to parse.
        gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        Gson gson = gsonBuilder.create();

        //Initializing Retrofit Object
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(SERVER + "/school-portal/school-portal_api/")
                .client(okHttpClient.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        return retrofit;
    }


    public static Api getApi() {

        Retrofit retrofit = getRetrofit();

        return retrofit.create(Api.class);

    }
}
