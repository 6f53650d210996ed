/*
 * Builds the Retrofit API on first demand and keeps it in a static field. getApiService runs
 * setupRestClient while the field is null, which wires OkHttp with a logging interceptor and Gson
 * conversion against the portal's base address.
 */
package com.fenvovex.webservice;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A util to use retrofit interface
 */
public class RestClient {

    private static API apiService;

    public static void setupRestClient() {
        String BASE_URL = "https://media-portal.example/";

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // request and response bodies carry passwords, so only the request line and status are logged
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        httpClient.addInterceptor(interceptor);
        OkHttpClient client = httpClient.build();



        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(BASE_URL).client(client)
                .addConverterFactory(GsonConverterFactory.create());

        Retrofit retrofit = builder.build();

        apiService = retrofit.create(API.class);

    }

    public static API getApiService() {
        // After the first call every caller gets the same instance; calling setupRestClient
        // directly builds and stores a new one.
        if(apiService==null) setupRestClient();
        return apiService;
    }


}
