/*
 * Dagger factory with no dependencies. Each get call builds a new MainActivityTracker through
 * newInstance.
 */
package app.auth.tracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainActivityTracker_Factory implements Factory<MainActivityTracker> {
  public MainActivityTracker_Factory() {
  }

  @Override
  public MainActivityTracker get() {
    return newInstance();
  }

  public static MainActivityTracker_Factory create() {
    return new MainActivityTracker_Factory();
  }

  public static MainActivityTracker newInstance() {
    return new MainActivityTracker();
  }
}
