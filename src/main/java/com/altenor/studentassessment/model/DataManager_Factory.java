/*
 * Builds DataManager instances for Dagger: create stores three providers, and each get call pulls
 * a Context, a DatabaseHandler and a SharedPrefManager from them and passes them to the
 * DataManager constructor. Nothing here caches the result, so every get call builds a new
 * DataManager.
 */
package com.altenor.studentassessment.model;

import android.content.Context;

import com.altenor.studentassessment.database.DatabaseHandler;
import com.altenor.studentassessment.utils.SharedPrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataManager_Factory implements Factory<DataManager> {
  private final Provider<Context> contextProvider;

  private final Provider<DatabaseHandler> mDbHandlerProvider;

  private final Provider<SharedPrefManager> mSharedPrefManagerProvider;

  public DataManager_Factory(
      Provider<Context> contextProvider,
      Provider<DatabaseHandler> mDbHandlerProvider,
      Provider<SharedPrefManager> mSharedPrefManagerProvider) {
    this.contextProvider = contextProvider;
    this.mDbHandlerProvider = mDbHandlerProvider;
    this.mSharedPrefManagerProvider = mSharedPrefManagerProvider;
  }

  @Override
  public DataManager get() {
    // The argument order must match the constructor: context, handler, pref manager; whether each
    // provider hands back a new or shared object is up to that provider.
    return new DataManager(contextProvider.get(), mDbHandlerProvider.get(), mSharedPrefManagerProvider.get());
  }

  public static DataManager_Factory create(
      Provider<Context> contextProvider,
      Provider<DatabaseHandler> mDbHandlerProvider,
      Provider<SharedPrefManager> mSharedPrefManagerProvider) {
    return new DataManager_Factory(contextProvider, mDbHandlerProvider, mSharedPrefManagerProvider);
  }
}
