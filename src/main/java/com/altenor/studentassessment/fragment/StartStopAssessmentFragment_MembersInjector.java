/*
 * Supplies a StartStopAssessmentFragment with its DataManager through Dagger's MembersInjector
 * contract: create wraps a Provider, and injectMembers fetches a value from it and passes it to
 * the static setter.
 */
package com.altenor.studentassessment.fragment;

import com.altenor.studentassessment.model.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartStopAssessmentFragment_MembersInjector
    implements MembersInjector<StartStopAssessmentFragment> {
  private final Provider<DataManager> mDataManagerProvider;

  public StartStopAssessmentFragment_MembersInjector(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<StartStopAssessmentFragment> create(
      Provider<DataManager> mDataManagerProvider) {
    return new StartStopAssessmentFragment_MembersInjector(mDataManagerProvider);
  }

  @Override
  public void injectMembers(StartStopAssessmentFragment instance) {
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  public static void injectMDataManager(StartStopAssessmentFragment instance,
      DataManager mDataManager) {
    // Writes the field directly from another class, so it must stay non-private, and any earlier
    // value is overwritten.
    instance.mDataManager = mDataManager;
  }
}
