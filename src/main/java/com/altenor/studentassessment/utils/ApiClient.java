package com.altenor.studentassessment.utils;

import android.content.Context;

import com.altenor.studentassessment.di.ApplicationContext;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Singleton
public class ApiClient {

    private static Retrofit retrofit = null;


    @Inject
    public ApiClient(@ApplicationContext Context mContext) {
        if (retrofit == null) {

            retrofit = new Retrofit.Builder()
                    .baseUrl(Constant.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
    }

    public Retrofit getClient() {
        return retrofit;
    }
}
