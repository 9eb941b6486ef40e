/*
 * Supplies ApiClient objects for injection, passing the Context taken from the provider to the
 * constructor.
 */
package com.altenor.studentassessment.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiClient_Factory implements Factory<ApiClient> {

  private final Provider<Context> contextProvider;

  public ApiClient_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ApiClient get() {
    return new ApiClient(contextProvider.get());
  }

  public static ApiClient_Factory create(Provider<Context> contextProvider) {
    return new ApiClient_Factory(contextProvider);
  }
}
