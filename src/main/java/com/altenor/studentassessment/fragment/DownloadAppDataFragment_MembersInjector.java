/*
 * Dagger members injector for DownloadAppDataFragment. It takes one DataManager and one ApiClient
 * from their providers and assigns them to the fragment's package-visible fields.
 */
package com.altenor.studentassessment.fragment;

import com.altenor.studentassessment.model.DataManager;
import com.altenor.studentassessment.utils.ApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadAppDataFragment_MembersInjector implements MembersInjector<DownloadAppDataFragment> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<ApiClient> apiClientProvider;

  public DownloadAppDataFragment_MembersInjector(Provider<DataManager> mDataManagerProvider,
      Provider<ApiClient> apiClientProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.apiClientProvider = apiClientProvider;
  }

  public static MembersInjector<DownloadAppDataFragment> create(
      Provider<DataManager> mDataManagerProvider, Provider<ApiClient> apiClientProvider) {
    return new DownloadAppDataFragment_MembersInjector(mDataManagerProvider, apiClientProvider);
  }

  @Override
  public void injectMembers(DownloadAppDataFragment instance) {
    // The providers are queried on every call, so whether instances are shared depends on their
    // scope; DataManager is set before ApiClient.
    injectMDataManager(instance, mDataManagerProvider.get());
    injectApiClient(instance, apiClientProvider.get());
  }

  /**
   * The static setters let a component assign a single field without building an injector
   * instance.
   */
  public static void injectMDataManager(DownloadAppDataFragment instance,
      DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }

  public static void injectApiClient(DownloadAppDataFragment instance, ApiClient apiClient) {
    instance.apiClient = apiClient;
  }
}
