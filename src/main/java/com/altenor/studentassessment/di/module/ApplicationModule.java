/*
 * Supplies the application-level values for the component: the Application itself (also bound as
 * the qualified Context), the database name and version, and the app's private SharedPreferences
 * file.
 */
package com.altenor.studentassessment.di.module;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.altenor.studentassessment.di.ApplicationContext;
import com.altenor.studentassessment.di.DatabaseInfo;

import dagger.Module;
import dagger.Provides;

@Module
public class ApplicationModule {

    private final Application mApplication;

    public ApplicationModule(Application application) {
        mApplication = application;
    }

    @Provides
    @ApplicationContext
    public Context provideContext() {
        return mApplication;
    }

    @Provides
    public Application provideApplication() {
        return mApplication;
    }

    @Provides
    @DatabaseInfo
    public String provideDatabaseName() {
        return "StudentAssessmentApp.db";
    }

    @Provides
    @DatabaseInfo
    public Integer provideDatabaseVersion() {
        return 1;
    }

    /**
     * SplashActivity reads "user_id" from this same file.
     */
    @Provides
    public SharedPreferences provideSharedPrefs() {
        // Opened by name on every call, so each caller reads and writes the same stored values;
        // MODE_PRIVATE keeps the file to this app.
        return mApplication.getSharedPreferences("StudentAssessment", Context.MODE_PRIVATE);
    }
}
