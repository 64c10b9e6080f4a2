/*
 * Dagger factory for UserController. It holds a provider for the backend API, and each get asks
 * that provider for an API and builds a new controller from it, so no controller is reused.
 */
package core;

import dagger.internal.Factory;

import javax.inject.Provider;

import api.BackendApi;

public final class UserController_Factory implements Factory<UserController> {
  private final Provider<BackendApi> apiProvider;

  public UserController_Factory(Provider<BackendApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public UserController get() {
    return newInstance(apiProvider.get());
  }

  public static UserController_Factory create(Provider<BackendApi> apiProvider) {
    return new UserController_Factory(apiProvider);
  }

  public static UserController newInstance(BackendApi api) {
    return new UserController(api);
  }
}
