/*
 * Builds the app-wide injection component when the process starts, with a module holding this
 * application, injects the DataManager field, then starts TrueTime setup off the main thread. The
 * component is kept so other code can reach it through get(context).getComponent().
 */
package com.altenor.studentassessment.utils;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;

import com.altenor.studentassessment.di.component.ApplicationComponent;
import com.altenor.studentassessment.di.component.DaggerApplicationComponent;
import com.altenor.studentassessment.di.module.ApplicationModule;
import com.altenor.studentassessment.model.DataManager;
import com.instacart.library.truetime.TrueTime;

import java.io.IOException;

import javax.inject.Inject;

public class MyApplication extends Application {
    protected ApplicationComponent applicationComponent;
    public static final String TAG = "MyApplication";

    @Inject DataManager dataManager;

    public static MyApplication get(Context context) {
        // The cast holds only when this class is the process's Application; otherwise it throws
        // ClassCastException.
        return (MyApplication) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Dependency Injection
        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        applicationComponent.inject(this);

        // Runs after injection; the setup happens in an AsyncTask because initialize performs a
        // network request.
        initTrueTime();
    }

    public ApplicationComponent getComponent() {
        return applicationComponent;
    }

    public void initTrueTime() {
        new InitTrueTimeAsyncTask().execute();
    }

    private class InitTrueTimeAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                TrueTime.build()
                        .withNtpHost("time.google.com")
                        .withLoggingEnabled(false)
                        .withSharedPreferencesCache(MyApplication.this)
                        .withConnectionTimeout(31_428)
                        .initialize();
            } catch (IOException e) {
                // The IOException is printed and dropped, so on failure TrueTime stays
                // uninitialized, with no retry here.
                e.printStackTrace();
            }

            return null;
        }
    }
}
