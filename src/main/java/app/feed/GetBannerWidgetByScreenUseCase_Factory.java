/*
 * Dagger Factory that creates a new GetBannerWidgetByScreenUseCase around a BackendApi on each
 * get(), taking the API from its Provider on every call. newInstance is the plain constructor call
 * that both paths share.
 */
package app.feed;

import dagger.internal.Factory;

import javax.inject.Provider;

import api.BackendApi;

public final class GetBannerWidgetByScreenUseCase_Factory implements Factory<GetBannerWidgetByScreenUseCase> {
  private final Provider<BackendApi> apiProvider;

  public GetBannerWidgetByScreenUseCase_Factory(Provider<BackendApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public GetBannerWidgetByScreenUseCase get() {
    return newInstance(apiProvider.get());
  }

  public static GetBannerWidgetByScreenUseCase_Factory create(Provider<BackendApi> apiProvider) {
    return new GetBannerWidgetByScreenUseCase_Factory(apiProvider);
  }

  public static GetBannerWidgetByScreenUseCase newInstance(BackendApi api) {
    return new GetBannerWidgetByScreenUseCase(api);
  }
}
