/*
 * Dagger factory that builds UpdateUserDataUseCase around the BackendApi its provider returns.
 */
package settings.email.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import api.BackendApi;

public final class UpdateUserDataUseCase_Factory implements Factory<UpdateUserDataUseCase> {
  private final Provider<BackendApi> apiProvider;

  public UpdateUserDataUseCase_Factory(Provider<BackendApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public UpdateUserDataUseCase get() {
    // Each get call asks the provider again and constructs a new use case, so instances are not
    // shared here.
    return newInstance(apiProvider.get());
  }

  public static UpdateUserDataUseCase_Factory create(Provider<BackendApi> apiProvider) {
    return new UpdateUserDataUseCase_Factory(apiProvider);
  }

  public static UpdateUserDataUseCase newInstance(BackendApi api) {
    return new UpdateUserDataUseCase(api);
  }
}
