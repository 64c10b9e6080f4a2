/*
 * Dagger factory that builds FuelPreferences from a Context and a Moshi instance. get pulls both
 * values from their providers on each call, so every call yields a new FuelPreferences. create
 * wraps the providers. newInstance builds one directly from ready values, without providers.
 */
package carbox.prefs;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;
import com.squareup.moshi.Moshi;

public final class FuelPreferences_Factory implements Factory<FuelPreferences> {
  private final Provider<Context> contextProvider;
  private final Provider<Moshi> moshiProvider;

  public FuelPreferences_Factory(Provider<Context> contextProvider, Provider<Moshi> moshiProvider) {
    this.contextProvider = contextProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public FuelPreferences get() {
    // Providers are read at call time, not when the factory is built.
    return newInstance(contextProvider.get(), moshiProvider.get());
  }

  public static FuelPreferences_Factory create(Provider<Context> contextProvider, Provider<Moshi> moshiProvider) {
    return new FuelPreferences_Factory(contextProvider, moshiProvider);
  }

  public static FuelPreferences newInstance(Context context, Moshi moshi) {
    return new FuelPreferences(context, moshi);
  }
}
