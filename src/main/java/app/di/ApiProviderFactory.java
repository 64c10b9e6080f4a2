package app.di;

import V5.d_2;
import V5.f_2;

import network.NetworkClient;

/**
 * Takes no inputs beyond the module, so every get() is a plain call to provideNetworkClient on it.
 */
public final class ApiProviderFactory implements d_2<NetworkClient> {
  private final NetworkModule beersPresentersComponent;

  public ApiProviderFactory(NetworkModule beersPresentersComponent) {
    this.beersPresentersComponent = beersPresentersComponent;
  }

  @Override
  public NetworkClient get() {
    return provideClient(beersPresentersComponent);
  }

  public static ApiProviderFactory create(NetworkModule beersPresentersComponent) {
    return new ApiProviderFactory(beersPresentersComponent);
  }

  public static NetworkClient provideClient(NetworkModule beersPresentersComponent) {
    return f_2.d(beersPresentersComponent.provideNetworkClient());
  }
}
