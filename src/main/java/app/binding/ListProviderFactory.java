/*
 * Supplies a new ListController on every get(), wrapping the List that the stored provider returns
 * at that moment; the static create and newInstance build the factory or the controller directly.
 */
package app.binding;

import java.util.List;

public final class ListProviderFactory implements dagger.internal.Factory {
  private final javax.inject.Provider provider;

  public ListProviderFactory(javax.inject.Provider provider) {
    this.provider = provider;
  }

  @Override
  public ListController get() {
    return newInstance((List) provider.get());
  }

  public static ListProviderFactory create(javax.inject.Provider provider) {
    return new ListProviderFactory(provider);
  }

  public static ListController newInstance(List list) {
    return new ListController(list);
  }
}
