/*
 * Dagger factory that builds a new AppStateHolder on every get call, since the class has no
 * dependencies to inject.
 */
package utils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppStateHolder_Factory implements Factory<AppStateHolder> {
  public AppStateHolder_Factory() {
  }

  @Override
  public AppStateHolder get() {
    return newInstance();
  }

  public static AppStateHolder_Factory create() {
    return new AppStateHolder_Factory();
  }

  public static AppStateHolder newInstance() {
    return new AppStateHolder();
  }
}
