package app.di;

import V5.d_2;
import V5.f_2;

import network.Gateway;
import network.NetworkClient;

import z6.a_2;

public final class GatewayProviderFactory implements d_2<Gateway> {
  private final NetworkModule beersPresentersComponent;

  private final a_2<NetworkClient> clientProvider;

  public GatewayProviderFactory(NetworkModule beersPresentersComponent,
      a_2<NetworkClient> clientProvider) {
    this.beersPresentersComponent = beersPresentersComponent;
    this.clientProvider = clientProvider;
  }

  @Override
  public Gateway get() {
    // The client comes from clientProvider on each call, not from the module's
    // provideNetworkClient. The gateway therefore uses whatever NetworkClient the graph supplies.
    return provideGateway(beersPresentersComponent, clientProvider.get());
  }

  public static GatewayProviderFactory create(NetworkModule beersPresentersComponent,
      a_2<NetworkClient> clientProvider) {
    return new GatewayProviderFactory(beersPresentersComponent, clientProvider);
  }

  public static Gateway provideGateway(NetworkModule beersPresentersComponent, NetworkClient client) {
    return f_2.d(beersPresentersComponent.provideGateway(client));
  }
}
