/*
 * Sets AttemptTheoryFragment's mDataManager from a Dagger provider. Being in the fragment's
 * package lets it assign that field directly.
 */
package com.altenor.studentassessment.fragment;

import com.altenor.studentassessment.model.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttemptTheoryFragment_MembersInjector implements MembersInjector<AttemptTheoryFragment> {
  private final Provider<DataManager> mDataManagerProvider;

  public AttemptTheoryFragment_MembersInjector(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<AttemptTheoryFragment> create(Provider<DataManager> mDataManagerProvider) {
      return new AttemptTheoryFragment_MembersInjector(mDataManagerProvider);
  }

  @Override
  public void injectMembers(AttemptTheoryFragment instance) {
    // Asks the provider for a value on each call and stores it; nothing is cached here.
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  public static void injectMDataManager(AttemptTheoryFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
