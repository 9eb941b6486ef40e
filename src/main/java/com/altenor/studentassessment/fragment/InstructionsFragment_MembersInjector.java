/*
 * Dagger members injector for InstructionsFragment that assigns its one injectable field,
 * mDataManager, from a provider.
 */
package com.altenor.studentassessment.fragment;

import com.altenor.studentassessment.model.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstructionsFragment_MembersInjector implements MembersInjector<InstructionsFragment> {
  private final Provider<DataManager> mDataManagerProvider;

  public InstructionsFragment_MembersInjector(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<InstructionsFragment> create(
      Provider<DataManager> mDataManagerProvider) {
    return new InstructionsFragment_MembersInjector(mDataManagerProvider);
  }

  @Override
  public void injectMembers(InstructionsFragment instance) {
    // The provider is queried on every call, so reinjection may hand over a different DataManager
    // depending on its scope.
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  /**
   * The static form lets a component set the field directly without creating an injector.
   */
  public static void injectMDataManager(InstructionsFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
