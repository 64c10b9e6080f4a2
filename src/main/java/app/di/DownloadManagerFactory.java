/*
 * Dagger Factory for the platform DownloadManager. get() pulls a Context from its Provider and
 * delegates to the static provideDownloadManager, which asks AppModule for the service and throws
 * NullPointerException if the module returns null. Nothing is cached here, so each get() repeats
 * the module call.
 */
package app.di;

import android.app.DownloadManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import di.AppModule;

import javax.inject.Provider;

public final class DownloadManagerFactory implements Factory<DownloadManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public DownloadManagerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DownloadManager get() {
    return provideDownloadManager(module, contextProvider.get());
  }

  public static DownloadManagerFactory create(AppModule module, Provider<Context> contextProvider) {
    return new DownloadManagerFactory(module, contextProvider);
  }

  public static DownloadManager provideDownloadManager(AppModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideDownloadManager(context));
  }
}
