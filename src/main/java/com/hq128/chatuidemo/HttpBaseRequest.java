/*
 * Hands out one Retrofit per base URL string, all sharing one OkHttpClient with a 15-second
 * connect timeout and 30-second read and write timeouts. Services built from them get response
 * bodies as plain strings, wrapped in RxJava 2 types.
 */
package com.hq128.chatuidemo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * One Retrofit per base URL, answering raw text (scalars converter) through RxJava 2 Observables.
 */
public class HttpBaseRequest {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();
    private static final Map<String, Retrofit> RETROFITS = new HashMap<>();

    /**
     * Synchronized because the HashMap is not thread-safe. The URL string is used as given as the
     * key, so two spellings of one host get two instances.
     */
    public static synchronized Retrofit getRetrofit(String baseUrl) {
        Retrofit retrofit = RETROFITS.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(CLIENT)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            RETROFITS.put(baseUrl, retrofit);
        }
        return retrofit;
    }
}
