/*
 * Fills PracticalQuestionFragment's mDataManager field from a Provider. injectMembers asks the
 * provider for a DataManager on each call and assigns it through the static injectMDataManager.
 * The assignment works because the field is package-private and this class shares its package.
 */
package com.altenor.studentassessment.fragment;

import com.altenor.studentassessment.model.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PracticalQuestionFragment_MembersInjector implements MembersInjector<PracticalQuestionFragment> {
  private final Provider<DataManager> mDataManagerProvider;

  public PracticalQuestionFragment_MembersInjector(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<PracticalQuestionFragment> create(
      Provider<DataManager> mDataManagerProvider) {
    return new PracticalQuestionFragment_MembersInjector(mDataManagerProvider);
  }

  @Override
  public void injectMembers(PracticalQuestionFragment instance) {
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  public static void injectMDataManager(PracticalQuestionFragment instance,
      DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
