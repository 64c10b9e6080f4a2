/*
 * Dagger Factory that takes a Context from its Provider and asks AppModule.provideResources for
 * the matching Resources. get() and the static provideResources share one path, on which a null
 * from the module makes checkNotNullFromProvides throw NullPointerException rather than inject
 * null.
 */
package app.di;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import di.AppModule;

import javax.inject.Provider;

public final class ResourcesFactory implements Factory<Resources> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public ResourcesFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Resources get() {
    return provideResources(module, contextProvider.get());
  }

  public static ResourcesFactory create(AppModule module, Provider<Context> contextProvider) {
    return new ResourcesFactory(module, contextProvider);
  }

  public static Resources provideResources(AppModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideResources(context));
  }
}
