/*
 * Fills an ItemListActivity's data manager, API client and connection-check fields from three
 * providers. The constructor, or create, only stores the providers. injectMembers asks each
 * provider for a value at the time it is called and passes it to the matching static setter. Each
 * setter can also be called on its own to set just one field.
 */
package com.altenor.studentassessment.activity;

import com.altenor.studentassessment.model.DataManager;
import com.altenor.studentassessment.utils.ApiClient;
import com.altenor.studentassessment.utils.CheckConnection;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemListActivity_MembersInjector implements MembersInjector<ItemListActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<CheckConnection> checkConnectionProvider;

  public ItemListActivity_MembersInjector(
      Provider<DataManager> mDataManagerProvider,
      Provider<ApiClient> apiClientProvider,
      Provider<CheckConnection> checkConnectionProvider) {

    this.mDataManagerProvider = mDataManagerProvider;

    this.apiClientProvider = apiClientProvider;

    this.checkConnectionProvider = checkConnectionProvider;
  }

  public static MembersInjector<ItemListActivity> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<ApiClient> apiClientProvider,
      Provider<CheckConnection> checkConnectionProvider) {


    return new ItemListActivity_MembersInjector(
        mDataManagerProvider, apiClientProvider, checkConnectionProvider);
  }

  @Override
  public void injectMembers(ItemListActivity instance) {
    // get runs on every injection, so whether two activities share one instance depends on how
    // each provider is scoped.
    injectMDataManager(instance, mDataManagerProvider.get());
    injectApiClient(instance, apiClientProvider.get());
    injectCheckConnection(instance, checkConnectionProvider.get());
  }

  /**
   * Writes the field directly, so the field must be visible to this package; no null check is
   * made.
   */
  public static void injectMDataManager(ItemListActivity instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }

  public static void injectApiClient(ItemListActivity instance, ApiClient apiClient) {
    instance.apiClient = apiClient;
  }

  public static void injectCheckConnection(ItemListActivity instance, CheckConnection checkConnection) {
    instance.checkConnection = checkConnection;
  }
}
