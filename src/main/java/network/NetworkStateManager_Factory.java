/*
 * Dagger factory for NetworkStateManager. Each get() takes a Context from contextProvider and
 * hands it to newInstance, so every call builds a new NetworkStateManager.
 */
package network;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

public final class NetworkStateManager_Factory implements Factory<NetworkStateManager> {
  private final Provider<Context> contextProvider;

  public NetworkStateManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkStateManager get() {
    return newInstance(contextProvider.get());
  }

  public static NetworkStateManager_Factory create(Provider<Context> contextProvider) {
    return new NetworkStateManager_Factory(contextProvider);
  }

  /**
   * Construction from a Context already in hand, bypassing the provider; get() uses the same path.
   */
  public static NetworkStateManager newInstance(Context context) {
    return new NetworkStateManager(context);
  }
}
