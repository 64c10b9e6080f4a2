/*
 * Dagger factory for MemCache with no dependencies; each get call returns a new MemCache.
 */
package cache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MemCache_Factory implements Factory<MemCache> {
  public MemCache_Factory() {
  }

  @Override
  public MemCache get() {
    return newInstance();
  }

  public static MemCache_Factory create() {
    return new MemCache_Factory();
  }

  public static MemCache newInstance() {
    return new MemCache();
  }
}
