/*
 * Dagger Factory for the Moshi instance. It has no dependencies, so get() just calls
 * AppModule.provideSerializer, and a null result throws NullPointerException through
 * checkNotNullFromProvides.
 */
package app.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import di.AppModule;

public final class SerializerFactory implements Factory<Moshi> {
  private final AppModule module;

  public SerializerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return provideSerializer(module);
  }

  public static SerializerFactory create(AppModule module) {
    return new SerializerFactory(module);
  }

  public static Moshi provideSerializer(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideSerializer());
  }
}
