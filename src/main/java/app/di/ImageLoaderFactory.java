/*
 * Dagger Factory for a Picasso image loader that AppModule.provideImageLoader builds from a
 * Context and an OkHttpClient. Each get() resolves both Providers afresh and goes through the
 * static provideImageLoader, whose checkNotNullFromProvides throws NullPointerException on a null
 * result. Whether one Picasso is reused depends on the module or the component's scoping, not on
 * this class.
 */
package app.di;

import android.content.Context;

import com.squareup.picasso.Picasso;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import di.AppModule;

import javax.inject.Provider;

public final class ImageLoaderFactory implements Factory<Picasso> {
  private final AppModule module;

  private final Provider<Context> contextProvider;
  private final Provider<OkHttpClient> clientProvider;

  public ImageLoaderFactory(AppModule module, Provider<Context> contextProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Picasso get() {
    return provideImageLoader(module, contextProvider.get(), clientProvider.get());
  }

  public static ImageLoaderFactory create(AppModule module, Provider<Context> contextProvider, Provider<OkHttpClient> clientProvider) {
    return new ImageLoaderFactory(module, contextProvider, clientProvider);
  }

  public static Picasso provideImageLoader(AppModule module, Context context, OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(module.provideImageLoader(context, client));
  }
}
