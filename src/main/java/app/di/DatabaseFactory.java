/*
 * Dagger Factory that yields the Database made by AppModule.provideDatabase from a Context and a
 * Moshi. Each get() call takes both values fresh from their Providers and hands them to the static
 * provideDatabase. That path wraps the module's result in checkNotNullFromProvides, which throws
 * NullPointerException if the module returns null.
 */
package app.di;

import android.content.Context;

import com.squareup.moshi.Moshi;

import ru.syredex.android.common.database.Database;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import di.AppModule;

import javax.inject.Provider;

public final class DatabaseFactory implements Factory<Database> {
  private final AppModule module;

  private final Provider<Context> contextProvider;
  private final Provider<Moshi> moshiProvider;

  public DatabaseFactory(AppModule module, Provider<Context> contextProvider, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Database get() {
    return provideDatabase(module, contextProvider.get(), moshiProvider.get());
  }

  /**
   * Only stores the module and the two providers, so building the factory does no database work
   * until get() is called.
   */
  public static DatabaseFactory create(AppModule module, Provider<Context> contextProvider, Provider<Moshi> moshiProvider) {
    return new DatabaseFactory(module, contextProvider, moshiProvider);
  }

  public static Database provideDatabase(AppModule module, Context context, Moshi moshi) {
    return Preconditions.checkNotNullFromProvides(module.provideDatabase(context, moshi));
  }
}
