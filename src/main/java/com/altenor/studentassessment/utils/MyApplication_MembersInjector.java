/*
 * Fills MyApplication's injected field: injectMembers fetches a DataManager from the provider, and
 * the static helper assigns it straight to the field.
 */
package com.altenor.studentassessment.utils;

import com.altenor.studentassessment.model.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyApplication_MembersInjector implements MembersInjector<MyApplication> {
  private final Provider<DataManager> dataManagerProvider;

  public MyApplication_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<MyApplication> create(Provider<DataManager> dataManagerProvider) {
    return new MyApplication_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(MyApplication instance) {
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectDataManager(MyApplication instance, DataManager dataManager) {
    // The direct write needs dataManager to be visible within this package, so it cannot be made
    // private.
    instance.dataManager = dataManager;
  }
}
