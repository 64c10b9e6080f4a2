package app.binding;

import java.util.List;

/**
 * Each get() wraps the provider's value in a new ListController. A value that is not a List throws
 * ClassCastException.
 */
public final class ListProviderFactory implements V5.d_2 {
  private final z6.a_2 provider;

  public ListProviderFactory(z6.a_2 provider) {
    this.provider = provider;
  }

  @Override
  public ListController get() {
    return newInstance((List) provider.get());
  }

  public static ListProviderFactory create(z6.a_2 provider) {
    return new ListProviderFactory(provider);
  }

  public static ListController newInstance(List list) {
    return new ListController(list);
  }
}
