/*
 * Sets AttemptPracticalFragment's mDataManager from a Dagger provider. Sitting in the fragment's
 * package lets it write that package-private field.
 */
package com.altenor.studentassessment.fragment;

import com.altenor.studentassessment.model.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttemptPracticalFragment_MembersInjector implements MembersInjector<AttemptPracticalFragment> {
  private final Provider<DataManager> mDataManagerProvider;

  public AttemptPracticalFragment_MembersInjector(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<AttemptPracticalFragment> create(Provider<DataManager> mDataManagerProvider) {
      return new AttemptPracticalFragment_MembersInjector(mDataManagerProvider);
  }

  @Override
  public void injectMembers(AttemptPracticalFragment instance) {
    // Fetches a value from the provider on every call; nothing is cached here.
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  public static void injectMDataManager(AttemptPracticalFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
