/*
 * Supplies a TheoryAttemptedStudentsFragment with both of its injected fields, the ApiClient and
 * the DataManager, through Dagger's MembersInjector contract. create wraps the two providers.
 * injectMembers fetches one value from each and passes it to the matching static setter, which
 * writes the non-private field directly.
 */
package com.altenor.studentassessment.fragment;

import com.altenor.studentassessment.model.DataManager;
import com.altenor.studentassessment.utils.ApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TheoryAttemptedStudentsFragment_MembersInjector
    implements MembersInjector<TheoryAttemptedStudentsFragment> {
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public TheoryAttemptedStudentsFragment_MembersInjector(Provider<ApiClient> apiClientProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.apiClientProvider = apiClientProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<TheoryAttemptedStudentsFragment> create(
      Provider<ApiClient> apiClientProvider, Provider<DataManager> mDataManagerProvider) {
    return new TheoryAttemptedStudentsFragment_MembersInjector(apiClientProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(TheoryAttemptedStudentsFragment instance) {
    // ApiClient is set before DataManager. Each provider is queried again on every call, so
    // injecting twice replaces both fields.
    injectApiClient(instance, apiClientProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  public static void injectApiClient(TheoryAttemptedStudentsFragment instance,
      ApiClient apiClient) {
    instance.apiClient = apiClient;
  }

  public static void injectMDataManager(TheoryAttemptedStudentsFragment instance,
      DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
