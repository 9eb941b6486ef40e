/*
 * Supplies a RemainingQuestionsFragment with its DataManager through Dagger's MembersInjector
 * contract: create wraps a Provider, and injectMembers passes the value it provides to the static
 * setter.
 */
package com.altenor.studentassessment.fragment;

import com.altenor.studentassessment.model.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemainingQuestionsFragment_MembersInjector
    implements MembersInjector<RemainingQuestionsFragment> {
  private final Provider<DataManager> mDataManagerProvider;

  public RemainingQuestionsFragment_MembersInjector(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<RemainingQuestionsFragment> create(
      Provider<DataManager> mDataManagerProvider) {
    return new RemainingQuestionsFragment_MembersInjector(mDataManagerProvider);
  }

  @Override
  public void injectMembers(RemainingQuestionsFragment instance) {
    // The provider is queried on every call, so whether fragments share one DataManager depends on
    // how that provider is scoped.
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  public static void injectMDataManager(RemainingQuestionsFragment instance,
      DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
