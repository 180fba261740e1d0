/*
 * Lazily builds one shared Retrofit instance for BASE_URL. It uses an OkHttp client with
 * ten-second connect, write and read timeouts, basic request logging and a lenient Gson converter.
 * Callers take the client from getInstance, then call getTreatrueApi for the requestApi proxy,
 * which is created on first use and reused after that.
 */
package com.example.administrator.chargingpile.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @des Retrofit连接网络
 */

public class RetrofitNetClient {
    // The server address is a setting: the system property "charging.server" points it elsewhere.
    public final static String BASE_URL =  System.getProperty("charging.server", "http://203.0.113.10:8083");

    private final Retrofit mRetrofit;
    private static RetrofitNetClient mRetrofitNetClient;
    /**
     * Created on the first getTreatrueApi call and cached, so every later caller shares one proxy.
     */
    private requestApi mRequestApi;

    private RetrofitNetClient() {
        HttpLoggingInterceptor loggingInterceptor=new HttpLoggingInterceptor();
        //设置拦截的等级: request lines and statuses only, as bodies carry passwords and users' records
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10,TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .build();
        // Lenient parsing lets Gson accept JSON that is not strictly well formed instead of
        // throwing.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
         // Endpoint paths in requestApi begin with "/", so Retrofit resolves them against the host
         // root of BASE_URL.
         mRetrofit=new Retrofit.Builder().baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
    }

    public requestApi getTreatrueApi(){
        if(mRequestApi==null){
           mRequestApi=  mRetrofit.create(requestApi.class);
        }
        return mRequestApi;
    }
    /**
     * Synchronized so that concurrent first calls still construct only one client.
     */
    public static synchronized RetrofitNetClient getInstance(){
        if (mRetrofitNetClient==null){
            mRetrofitNetClient=new RetrofitNetClient();
        }
        return mRetrofitNetClient;
    }


}
