package app.di;

import B7.z_2;

import api.WebViewFeatureApi;

import s4.t_2;

import V5.d_2;
import V5.f_2;

import z6.a_2;

/**
 * Factory for WebViewFeatureApi. get() delegates to the static provideModel, so both paths build
 * the API the same way through NetworkModule.
 */
public final class ServiceProviderFactory implements d_2<WebViewFeatureApi> {
  private final NetworkModule beersPresentersComponent;

  private final a_2<z_2> settingsProvider;

  private final a_2<t_2> stateProvider;

  public ServiceProviderFactory(NetworkModule beersPresentersComponent,
      a_2<z_2> settingsProvider, a_2<t_2> stateProvider) {
    this.beersPresentersComponent = beersPresentersComponent;
    this.settingsProvider = settingsProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public WebViewFeatureApi get() {
    // Both providers are read on every call. The settingsProvider value becomes the retrofit
    // argument and the stateProvider value the moshi one.
    return provideModel(beersPresentersComponent, settingsProvider.get(), stateProvider.get());
  }

  public static ServiceProviderFactory create(NetworkModule beersPresentersComponent,
      a_2<z_2> settingsProvider, a_2<t_2> stateProvider) {
    return new ServiceProviderFactory(beersPresentersComponent, settingsProvider, stateProvider);
  }

  public static WebViewFeatureApi provideModel(NetworkModule beersPresentersComponent,
      z_2 retrofit, t_2 moshi) {
    return f_2.d(beersPresentersComponent.provideWebViewFeatureApi(retrofit, moshi));
  }
}
