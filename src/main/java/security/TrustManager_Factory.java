/*
 * Dagger factory for TrustManager; with no dependencies, get and newInstance each return a new
 * instance from the constructor.
 */
package security;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrustManager_Factory implements Factory<TrustManager> {
  public TrustManager_Factory() {
  }

  @Override
  public TrustManager get() {
    return newInstance();
  }

  public static TrustManager_Factory create() {
    return new TrustManager_Factory();
  }

  public static TrustManager newInstance() {
    return new TrustManager();
  }
}
