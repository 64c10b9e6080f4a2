/*
 * Dagger factory that builds a ScreenConfigRepository from six providers. get() pulls one value
 * from each provider at call time and hands them to newInstance, which calls the repository
 * constructor in the same order. create() only wraps the providers into a new factory.
 */
package appconfig;

import dagger.internal.Factory;

import javax.inject.Provider;

import api.BackendApi;
import com.squareup.moshi.Moshi;
import coroutine.CoroutineDispatcherProvider;
import crashlytics.CrashlyticsManager;
import network.NetworkStateManager;

public final class ScreenConfigRepository_Factory implements Factory<ScreenConfigRepository> {
  private final Provider<CoroutineDispatcherProvider> coroutineDispatcherProviderProvider;
  private final Provider<BackendApi> apiServiceProvider;
  private final Provider<Moshi> moshiProvider;
  private final Provider<CrashlyticsManager> crashlyticsManagerProvider;
  private final Provider<NetworkStateManager> networkStateManagerProvider;
  /**
   * Supplies the ConfigStore, despite the field name; it is the last constructor argument.
   */
  private final Provider<ConfigStore> appConfigManagerProvider;

  /**
   * Only stores the providers; nothing is requested from them until get() runs, so building the
   * factory creates no dependency.
   */
  public ScreenConfigRepository_Factory(Provider<CoroutineDispatcherProvider> coroutineDispatcherProviderProvider, Provider<BackendApi> apiServiceProvider, Provider<Moshi> moshiProvider, Provider<CrashlyticsManager> crashlyticsManagerProvider, Provider<NetworkStateManager> networkStateManagerProvider, Provider<ConfigStore> appConfigManagerProvider) {
    this.coroutineDispatcherProviderProvider = coroutineDispatcherProviderProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.moshiProvider = moshiProvider;
    this.crashlyticsManagerProvider = crashlyticsManagerProvider;
    this.networkStateManagerProvider = networkStateManagerProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
  }

  @Override
  public ScreenConfigRepository get() {
    // Each call builds a new repository; whether the dependencies are shared depends on how each
    // Provider is scoped, not on this factory.
    return newInstance(coroutineDispatcherProviderProvider.get(), apiServiceProvider.get(), moshiProvider.get(), crashlyticsManagerProvider.get(), networkStateManagerProvider.get(), appConfigManagerProvider.get());
  }

  public static ScreenConfigRepository_Factory create(Provider<CoroutineDispatcherProvider> coroutineDispatcherProviderProvider, Provider<BackendApi> apiServiceProvider, Provider<Moshi> moshiProvider, Provider<CrashlyticsManager> crashlyticsManagerProvider, Provider<NetworkStateManager> networkStateManagerProvider, Provider<ConfigStore> appConfigManagerProvider) {
    return new ScreenConfigRepository_Factory(coroutineDispatcherProviderProvider, apiServiceProvider, moshiProvider, crashlyticsManagerProvider, networkStateManagerProvider, appConfigManagerProvider);
  }

  /**
   * Arguments go by position; since all six types differ, an order that drifts from
   * ScreenConfigRepository's constructor fails to compile rather than mixing values up.
   */
  public static ScreenConfigRepository newInstance(CoroutineDispatcherProvider coroutineDispatcherProvider, BackendApi apiService, Moshi moshi, CrashlyticsManager crashlyticsManager, NetworkStateManager networkStateManager, ConfigStore appConfigManager) {
    return new ScreenConfigRepository(coroutineDispatcherProvider, apiService, moshi, crashlyticsManager, networkStateManager, appConfigManager);
  }
}
