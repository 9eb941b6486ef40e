/*
 * Supplies SharedPrefManager objects for injection, passing the SharedPreferences from its
 * provider to the constructor.
 */
package com.altenor.studentassessment.utils;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPrefManager_Factory implements Factory<SharedPrefManager> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SharedPrefManager_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SharedPrefManager get() {
    return new SharedPrefManager(sharedPreferencesProvider.get());
  }

  public static SharedPrefManager_Factory create(Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SharedPrefManager_Factory(sharedPreferencesProvider);
  }
}
