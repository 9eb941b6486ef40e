/*
 * Fills the three injected fields of AssessmentListActivity from providers, for use by the
 * dependency component. create wraps the three providers, and injectMembers asks each one for an
 * instance in turn, first the data manager, then the API client, then the connection checker.
 * Whether each get returns a shared or a new object depends on how the providers are scoped.
 */
package com.altenor.studentassessment.activity;

import com.altenor.studentassessment.model.DataManager;
import com.altenor.studentassessment.utils.ApiClient;
import com.altenor.studentassessment.utils.CheckConnection;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssessmentListActivity_MembersInjector implements MembersInjector<AssessmentListActivity> {
    private final Provider<DataManager> mDataManagerProvider;

    private final Provider<ApiClient> apiClientProvider;

    private final Provider<CheckConnection> checkConnectionProvider;

    public AssessmentListActivity_MembersInjector(Provider<DataManager> mDataManagerProvider, Provider<ApiClient> apiClientProvider, Provider<CheckConnection> checkConnectionProvider) {
        this.mDataManagerProvider = mDataManagerProvider;
        this.apiClientProvider = apiClientProvider;
        this.checkConnectionProvider = checkConnectionProvider;
    }

    public static MembersInjector<AssessmentListActivity> create(Provider<DataManager> mDataManagerProvider, Provider<ApiClient> apiClientProvider, Provider<CheckConnection> checkConnectionProvider) {
        return new AssessmentListActivity_MembersInjector(mDataManagerProvider, apiClientProvider, checkConnectionProvider);
    }


    @Override
    public void injectMembers(AssessmentListActivity instance) {
        injectMDataManager(instance, mDataManagerProvider.get());
        injectApiClient(instance, apiClientProvider.get());
        injectCheckConnection(instance, checkConnectionProvider.get());
	}

    /**
     * Writes the field from outside the activity, so these activity fields cannot be private.
     */
    public static void injectMDataManager(AssessmentListActivity instance, DataManager mDataManager) {
        instance.mDataManager = mDataManager;
    }
    public static void injectApiClient(AssessmentListActivity instance, ApiClient apiClient) {
        instance.apiClient = apiClient;
    }
    public static void injectCheckConnection(AssessmentListActivity instance, CheckConnection checkConnection) {
        instance.checkConnection = checkConnection;
    }
}
