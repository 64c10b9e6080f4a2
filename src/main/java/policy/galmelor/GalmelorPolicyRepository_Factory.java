/*
 * Dagger factory for GalmelorPolicyRepository: get() asks the provider for a BackendApi on each
 * call and builds a new repository from it through newInstance, so nothing here caches an
 * instance; create wraps a provider in a factory.
 */
package policy.galmelor;

import dagger.internal.Factory;

import javax.inject.Provider;

import api.BackendApi;

public final class GalmelorPolicyRepository_Factory implements Factory<GalmelorPolicyRepository> {
  private final Provider<BackendApi> apiProvider;

  public GalmelorPolicyRepository_Factory(Provider<BackendApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public GalmelorPolicyRepository get() {
    return newInstance(apiProvider.get());
  }

  public static GalmelorPolicyRepository_Factory create(Provider<BackendApi> apiProvider) {
    return new GalmelorPolicyRepository_Factory(apiProvider);
  }

  public static GalmelorPolicyRepository newInstance(BackendApi api) {
    return new GalmelorPolicyRepository(api);
  }
}
