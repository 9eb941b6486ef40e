/*
 * A @Singleton Dagger component built on ApplicationModule, through which MyApplication is
 * injected. Dependent components such as ActivityComponent can draw only on its five provision
 * methods. The Context it exports carries the @ApplicationContext qualifier.
 */
package com.altenor.studentassessment.di.component;

import android.app.Application;
import android.content.Context;

import com.altenor.studentassessment.di.ApplicationContext;
import com.altenor.studentassessment.di.module.ApplicationModule;
import com.altenor.studentassessment.model.DataManager;
import com.altenor.studentassessment.utils.ApiClient;
import com.altenor.studentassessment.utils.CheckConnection;
import com.altenor.studentassessment.utils.MyApplication;

import javax.inject.Singleton;

import dagger.Component;

@Singleton
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {

    void inject(MyApplication myApplication);

    @ApplicationContext
    Context context();

    Application application();

    DataManager getDataManager();

    ApiClient getApiClient();

    CheckConnection getCheckConnection();
}
