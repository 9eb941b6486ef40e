/*
 * Builds the app-wide object graph by hand. A Builder takes an ApplicationModule, the constructor
 * wires one provider per binding, and the interface methods read from those providers. Context,
 * the database name and version, and SharedPreferences come from the module on every get().
 * DatabaseHandler, SharedPrefManager, DataManager, ApiClient and CheckConnection are wrapped in
 * DoubleCheck, so each is built on first request and reused for the component's lifetime.
 */
package com.altenor.studentassessment.di.component;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.altenor.studentassessment.database.DatabaseHandler;
import com.altenor.studentassessment.database.DatabaseHandler_Factory;
import com.altenor.studentassessment.di.module.ApplicationModule;
import com.altenor.studentassessment.model.DataManager;
import com.altenor.studentassessment.model.DataManager_Factory;
import com.altenor.studentassessment.utils.ApiClient;
import com.altenor.studentassessment.utils.ApiClient_Factory;
import com.altenor.studentassessment.utils.CheckConnection;
import com.altenor.studentassessment.utils.CheckConnection_Factory;
import com.altenor.studentassessment.utils.MyApplication;
import com.altenor.studentassessment.utils.MyApplication_MembersInjector;
import com.altenor.studentassessment.utils.SharedPrefManager;
import com.altenor.studentassessment.utils.SharedPrefManager_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Written by hand in the form Dagger generates for ApplicationComponent; no annotation processor
 * runs in this build. Each @Singleton binding is held once through DoubleCheck.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Kept for context() and application(), which call the module directly instead of going through
   * a provider.
   */
  private final ApplicationModule applicationModule;

  private Provider<Context> provideContextProvider;

  private Provider<DatabaseHandler> databaseHandlerProvider;

  private Provider<SharedPrefManager> sharedPrefManagerProvider;

  private Provider<DataManager> dataManagerProvider;

  private Provider<ApiClient> apiClientProvider;

  private Provider<CheckConnection> checkConnectionProvider;

  private DaggerApplicationComponent(ApplicationModule applicationModuleParam) {
    this.applicationModule = applicationModuleParam;
    initialize(applicationModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once from the constructor. The order of assignments matters: each factory captures the
   * provider objects passed to it, and a provider that was still null at that point would be
   * captured as null.
   */
  private void initialize(final ApplicationModule applicationModuleParam) {
    this.provideContextProvider = new Provider<Context>() {
      @Override
      public Context get() {
        return applicationModuleParam.provideContext();
      }
    };
    // DoubleCheck lets the wrapped factory's get() run once, so one DatabaseHandler, built from
    // the context, name and version providers, serves every caller.
    this.databaseHandlerProvider = DoubleCheck.provider(DatabaseHandler_Factory.create(
        provideContextProvider,
        new Provider<String>() {
          @Override
          public String get() {
            return applicationModuleParam.provideDatabaseName();
          }
        },
        new Provider<Integer>() {
          @Override
          public Integer get() {
            return applicationModuleParam.provideDatabaseVersion();
          }
        }));
    this.sharedPrefManagerProvider = DoubleCheck.provider(SharedPrefManager_Factory.create(
        new Provider<SharedPreferences>() {
          @Override
          public SharedPreferences get() {
            return applicationModuleParam.provideSharedPrefs();
          }
        }));
    // Takes the same DoubleCheck instances assigned above, so the single DataManager shares the
    // one DatabaseHandler and SharedPrefManager.
    this.dataManagerProvider = DoubleCheck.provider(DataManager_Factory.create(
        provideContextProvider, databaseHandlerProvider, sharedPrefManagerProvider));
    this.apiClientProvider = DoubleCheck.provider(ApiClient_Factory.create(provideContextProvider));
    this.checkConnectionProvider = DoubleCheck.provider(CheckConnection_Factory.create(provideContextProvider));
  }

  @Override
  public void inject(MyApplication myApplication) {
    // Hands the shared DataManager to the application object; calling inject again passes the same
    // instance.
    MyApplication_MembersInjector.injectDataManager(myApplication, dataManagerProvider.get());
  }

  @Override
  public Context context() {
    return applicationModule.provideContext();
  }

  @Override
  public Application application() {
    return applicationModule.provideApplication();
  }

  @Override
  public DataManager getDataManager() {
    return dataManagerProvider.get();
  }

  @Override
  public ApiClient getApiClient() {
    return apiClientProvider.get();
  }

  @Override
  public CheckConnection getCheckConnection() {
    return checkConnectionProvider.get();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // Rejects a null module at once with a NullPointerException, so build() only sees a module
      // that was actually given.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public ApplicationComponent build() {
      // Throws IllegalStateException when applicationModule() was never called on this builder.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      return new DaggerApplicationComponent(applicationModule);
    }
  }
}
