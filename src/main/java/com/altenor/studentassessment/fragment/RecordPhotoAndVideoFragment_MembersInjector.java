/*
 * Fills the apiClient and mDataManager fields of RecordPhotoAndVideoFragment from two Providers
 * given at construction. injectMembers fetches one instance from each provider per call and
 * assigns them through the static helpers. Those helpers can set the fields because they sit in
 * the fragment's package.
 */
package com.altenor.studentassessment.fragment;

import com.altenor.studentassessment.model.DataManager;
import com.altenor.studentassessment.utils.ApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecordPhotoAndVideoFragment_MembersInjector implements MembersInjector<RecordPhotoAndVideoFragment> {
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public RecordPhotoAndVideoFragment_MembersInjector(Provider<ApiClient> apiClientProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.apiClientProvider = apiClientProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<RecordPhotoAndVideoFragment> create(
      Provider<ApiClient> apiClientProvider, Provider<DataManager> mDataManagerProvider) {
    return new RecordPhotoAndVideoFragment_MembersInjector(apiClientProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(RecordPhotoAndVideoFragment instance) {
    // apiClient is assigned before mDataManager, and each provider's get runs once per injection.
    injectApiClient(instance, apiClientProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  public static void injectApiClient(RecordPhotoAndVideoFragment instance, ApiClient apiClient) {
    instance.apiClient = apiClient;
  }

  public static void injectMDataManager(RecordPhotoAndVideoFragment instance,
      DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
