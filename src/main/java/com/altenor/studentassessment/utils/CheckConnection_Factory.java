/*
 * Supplies CheckConnection objects for injection, handing the provider's Context to the
 * constructor.
 */
package com.altenor.studentassessment.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckConnection_Factory implements Factory<CheckConnection> {

  private final Provider<Context> contextProvider;

  public CheckConnection_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CheckConnection get() {
    return new CheckConnection(contextProvider.get());
  }

  public static CheckConnection_Factory create(Provider<Context> contextProvider) {
    return new CheckConnection_Factory(contextProvider);
  }
}
