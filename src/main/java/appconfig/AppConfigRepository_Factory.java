/*
 * Dagger factory that builds AppConfigRepository from seven providers. get pulls one value from
 * each provider, in constructor order, and hands them to newInstance, which calls the constructor,
 * while create only wraps the providers. Whether a dependency is shared between repositories
 * depends on the provider it comes from, since this class just calls get.
 */
package appconfig;

import dagger.internal.Factory;

import javax.inject.Provider;

import api.BackendApi;
import app.format.StringProvider;
import com.squareup.moshi.Moshi;
import coroutine.CoroutineDispatcherProvider;
import crashlytics.CrashlyticsManager;
import network.NetworkStateManager;
import ru.syredex.android.common.database.Database;

public final class AppConfigRepository_Factory implements Factory<AppConfigRepository> {
  /**
   * Each field is named after its constructor parameter with Provider appended, hence names like
   * dispatcherProviderProvider.
   */
  private final Provider<CoroutineDispatcherProvider> dispatcherProviderProvider;
  private final Provider<BackendApi> apiServiceProvider;
  private final Provider<CrashlyticsManager> crashlyticsProvider;
  private final Provider<NetworkStateManager> networkStateManagerProvider;
  private final Provider<Moshi> moshiProvider;
  private final Provider<Database> databaseProvider;
  private final Provider<StringProvider> stringProviderProvider;

  /**
   * Only stores the providers; nothing is resolved until get.
   */
  public AppConfigRepository_Factory(Provider<CoroutineDispatcherProvider> dispatcherProviderProvider, Provider<BackendApi> apiServiceProvider, Provider<CrashlyticsManager> crashlyticsProvider, Provider<NetworkStateManager> networkStateManagerProvider, Provider<Moshi> moshiProvider, Provider<Database> databaseProvider, Provider<StringProvider> stringProviderProvider) {
    this.dispatcherProviderProvider = dispatcherProviderProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.crashlyticsProvider = crashlyticsProvider;
    this.networkStateManagerProvider = networkStateManagerProvider;
    this.moshiProvider = moshiProvider;
    this.databaseProvider = databaseProvider;
    this.stringProviderProvider = stringProviderProvider;
  }

  @Override
  public AppConfigRepository get() {
    // Each call resolves every provider again and builds a new repository; the argument order must
    // match the AppConfigRepository constructor.
    return newInstance(dispatcherProviderProvider.get(), apiServiceProvider.get(), crashlyticsProvider.get(), networkStateManagerProvider.get(), moshiProvider.get(), databaseProvider.get(), stringProviderProvider.get());
  }

  /**
   * Static alternative to the constructor, taking the same arguments in the same order.
   */
  public static AppConfigRepository_Factory create(Provider<CoroutineDispatcherProvider> dispatcherProviderProvider, Provider<BackendApi> apiServiceProvider, Provider<CrashlyticsManager> crashlyticsProvider, Provider<NetworkStateManager> networkStateManagerProvider, Provider<Moshi> moshiProvider, Provider<Database> databaseProvider, Provider<StringProvider> stringProviderProvider) {
    return new AppConfigRepository_Factory(dispatcherProviderProvider, apiServiceProvider, crashlyticsProvider, networkStateManagerProvider, moshiProvider, databaseProvider, stringProviderProvider);
  }

  /**
   * Builds a repository directly from resolved values, without going through the providers.
   */
  public static AppConfigRepository newInstance(CoroutineDispatcherProvider dispatcherProvider, BackendApi apiService, CrashlyticsManager crashlytics, NetworkStateManager networkStateManager, Moshi moshi, Database database, StringProvider stringProvider) {
    return new AppConfigRepository(dispatcherProvider, apiService, crashlytics, networkStateManager, moshi, database, stringProvider);
  }
}
