/*
 * Builds one shared Retrofit instance with the Constant base URL, Gson conversion and callbacks
 * posted to the main looper; getClient hands it out for creating API interfaces.
 */
package com.altenor.studentassessment.utils;

import android.content.Context;
import android.os.Handler;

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
        // The field is static, so only the first constructed instance builds it; contexts passed
        // to later instances are ignored.
        if (retrofit == null) {

            retrofit = new Retrofit.Builder()
                    .baseUrl(Constant.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Retrofit picks its callback thread by java.vm.name; the callers touch views.
                    .callbackExecutor(new Handler(mContext.getMainLooper())::post)
                    .build();
        }
    }

    public Retrofit getClient() {
        return retrofit;
    }
}
