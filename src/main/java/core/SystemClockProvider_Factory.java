/*
 * Dagger factory for SystemClockProvider: get and newInstance each build a new instance, since the
 * constructor takes no dependencies and nothing is cached here.
 */
package core;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SystemClockProvider_Factory implements Factory<SystemClockProvider> {
  public SystemClockProvider_Factory() {
  }

  @Override
  public SystemClockProvider get() {
    return newInstance();
  }

  public static SystemClockProvider_Factory create() {
    return new SystemClockProvider_Factory();
  }

  public static SystemClockProvider newInstance() {
    return new SystemClockProvider();
  }
}
