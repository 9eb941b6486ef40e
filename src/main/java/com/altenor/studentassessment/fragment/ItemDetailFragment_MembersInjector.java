/*
 * Dagger members injector for ItemDetailFragment that assigns the fragment's mDataManager field
 * from a provider, its only injected dependency.
 */
package com.altenor.studentassessment.fragment;

import com.altenor.studentassessment.model.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemDetailFragment_MembersInjector implements MembersInjector<ItemDetailFragment> {
  private final Provider<DataManager> mDataManagerProvider;

  public ItemDetailFragment_MembersInjector(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<ItemDetailFragment> create(
      Provider<DataManager> mDataManagerProvider) {
    return new ItemDetailFragment_MembersInjector(mDataManagerProvider);
  }

  @Override
  public void injectMembers(ItemDetailFragment instance) {
    // The provider is queried at each call, so whether fragments share one DataManager depends on
    // the provider's scope.
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  /**
   * A component that already holds a DataManager can call this on its own.
   */
  public static void injectMDataManager(ItemDetailFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
