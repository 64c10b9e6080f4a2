/*
 * Dagger Factory for GetUserNotificationsUseCase: each get() resolves a BackendApi and a MemCache
 * from their Providers and builds a new use case through newInstance. This factory never stores
 * instances, so whether use cases share one cache depends on how the MemCache Provider is scoped.
 */
package app.feed;

import dagger.internal.Factory;

import javax.inject.Provider;

import api.BackendApi;
import cache.MemCache;

public final class GetUserNotificationsUseCase_Factory implements Factory<GetUserNotificationsUseCase> {
  private final Provider<BackendApi> apiProvider;
  private final Provider<MemCache> memCacheProvider;

  public GetUserNotificationsUseCase_Factory(Provider<BackendApi> apiProvider, Provider<MemCache> memCacheProvider) {
    this.apiProvider = apiProvider;
    this.memCacheProvider = memCacheProvider;
  }

  @Override
  public GetUserNotificationsUseCase get() {
    return newInstance(apiProvider.get(), memCacheProvider.get());
  }

  public static GetUserNotificationsUseCase_Factory create(Provider<BackendApi> apiProvider, Provider<MemCache> memCacheProvider) {
    return new GetUserNotificationsUseCase_Factory(apiProvider, memCacheProvider);
  }

  public static GetUserNotificationsUseCase newInstance(BackendApi api, MemCache memCache) {
    return new GetUserNotificationsUseCase(api, memCache);
  }
}
