/*
 * Dagger factory that hands out a new InfoItemFactory on each get, built with the Context its
 * provider gives at that moment. create wraps a provider, and newInstance builds an instance from
 * a plain Context.
 */
package jalbetia;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

public final class InfoItemFactory_Factory implements Factory<InfoItemFactory> {
  private final Provider<Context> contextProvider;

  public InfoItemFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public InfoItemFactory get() {
    return newInstance(contextProvider.get());
  }

  public static InfoItemFactory_Factory create(Provider<Context> contextProvider) {
    return new InfoItemFactory_Factory(contextProvider);
  }

  public static InfoItemFactory newInstance(Context context) {
    return new InfoItemFactory(context);
  }
}
