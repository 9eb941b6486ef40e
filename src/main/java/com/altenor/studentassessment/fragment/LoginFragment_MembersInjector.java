/*
 * Sets the two @Inject fields of a LoginFragment from Dagger providers. Each injectMembers call
 * asks each provider for a value and assigns it straight to the fragment field, so those fields
 * must stay non-private for this class to write them.
 */
package com.altenor.studentassessment.fragment;

import com.altenor.studentassessment.model.DataManager;
import com.altenor.studentassessment.utils.ApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public LoginFragment_MembersInjector(
      Provider<ApiClient> apiClientProvider, Provider<DataManager> mDataManagerProvider) {
    this.apiClientProvider = apiClientProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<ApiClient> apiClientProvider, Provider<DataManager> mDataManagerProvider) {
    return new LoginFragment_MembersInjector(apiClientProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // apiClient is set before mDataManager, and each provider is asked once per call.
    injectApiClient(instance, apiClientProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  /**
   * Static, so a component can set one field without creating an injector instance.
   */
  public static void injectApiClient(LoginFragment instance, ApiClient apiClient) {
    instance.apiClient = apiClient;
  }

  public static void injectMDataManager(LoginFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
