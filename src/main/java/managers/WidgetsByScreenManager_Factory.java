/*
 * Dagger factory for WidgetsByScreenManager. get() pulls a BackendApi from apiProvider on each
 * call and hands it to newInstance, so every call yields a new manager.
 */
package managers;

import dagger.internal.Factory;

import javax.inject.Provider;

import api.BackendApi;

public final class WidgetsByScreenManager_Factory implements Factory<WidgetsByScreenManager> {
  private final Provider<BackendApi> apiProvider;

  public WidgetsByScreenManager_Factory(Provider<BackendApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public WidgetsByScreenManager get() {
    return newInstance(apiProvider.get());
  }

  public static WidgetsByScreenManager_Factory create(Provider<BackendApi> apiProvider) {
    return new WidgetsByScreenManager_Factory(apiProvider);
  }

  /**
   * Direct construction path for callers that already hold a BackendApi; get() ends here too.
   */
  public static WidgetsByScreenManager newInstance(BackendApi api) {
    return new WidgetsByScreenManager(api);
  }
}
