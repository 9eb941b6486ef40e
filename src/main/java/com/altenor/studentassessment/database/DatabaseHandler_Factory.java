/*
 * A Dagger Factory that builds a DatabaseHandler from three providers: a Context, a database name
 * and a version number.
 */
package com.altenor.studentassessment.database;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DatabaseHandler_Factory implements Factory<DatabaseHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<String> dbNameProvider;

  private final Provider<Integer> versionProvider;

  public DatabaseHandler_Factory(
      Provider<Context> contextProvider,
      Provider<String> dbNameProvider,
      Provider<Integer> versionProvider) {
    this.contextProvider = contextProvider;
    this.dbNameProvider = dbNameProvider;
    this.versionProvider = versionProvider;
  }

  @Override
  public DatabaseHandler get() {
    // Each get() reads all three providers again and returns a new DatabaseHandler. No instance is
    // kept here, so any sharing has to come from an enclosing scope.
    return new DatabaseHandler(contextProvider.get(), dbNameProvider.get(), versionProvider.get());
  }

  public static DatabaseHandler_Factory create(
      Provider<Context> contextProvider,
      Provider<String> dbNameProvider,
      Provider<Integer> versionProvider) {
    return new DatabaseHandler_Factory(contextProvider, dbNameProvider, versionProvider);
  }
}
