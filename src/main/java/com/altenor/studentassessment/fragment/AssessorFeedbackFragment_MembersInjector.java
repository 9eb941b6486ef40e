/*
 * Fills the two injected fields of AssessorFeedbackFragment from Dagger providers. injectMembers
 * asks each provider for a value once per call, ApiClient first and then DataManager. The static
 * setters let a caller assign one field directly. Being in the fragment's package lets it set the
 * package-private dataManager field.
 */
package com.altenor.studentassessment.fragment;

import com.altenor.studentassessment.model.DataManager;
import com.altenor.studentassessment.utils.ApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssessorFeedbackFragment_MembersInjector implements MembersInjector<AssessorFeedbackFragment> {
  private final Provider<ApiClient> apiClientProvider;
  private final Provider<DataManager> dataManagerProvider;

  public AssessorFeedbackFragment_MembersInjector(Provider<ApiClient> apiClientProvider, Provider<DataManager> dataManagerProvider) {
    this.apiClientProvider = apiClientProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  /**
   * Factory form: it only wraps the two providers and fetches nothing until injectMembers runs.
   */
  public static MembersInjector<AssessorFeedbackFragment> create(Provider<ApiClient> apiClientProvider, Provider<DataManager> dataManagerProvider) {
      return new AssessorFeedbackFragment_MembersInjector(apiClientProvider, dataManagerProvider);
  }

  @Override
  public void injectMembers(AssessorFeedbackFragment instance) {
    injectApiClient(instance, apiClientProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectApiClient(AssessorFeedbackFragment instance, ApiClient apiClient) {
    instance.apiClient = apiClient;
  }

  public static void injectDataManager(AssessorFeedbackFragment instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
