/*
 * Dagger factory that builds LoadEmailUseCase from the BackendApi supplied by its provider.
 */
package settings.email.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import api.BackendApi;

public final class LoadEmailUseCase_Factory implements Factory<LoadEmailUseCase> {
  private final Provider<BackendApi> apiProvider;

  public LoadEmailUseCase_Factory(Provider<BackendApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public LoadEmailUseCase get() {
    // The provider is asked on every get call, and each call builds a new use case.
    return newInstance(apiProvider.get());
  }

  public static LoadEmailUseCase_Factory create(Provider<BackendApi> apiProvider) {
    return new LoadEmailUseCase_Factory(apiProvider);
  }

  public static LoadEmailUseCase newInstance(BackendApi api) {
    return new LoadEmailUseCase(api);
  }
}
