/*
 * A Dagger factory that builds PaymentTypesModel from four providers. get resolves each provider
 * at call time and passes the values to newInstance, which calls the constructor directly. Every
 * get therefore creates a new model with its own subject and cache read.
 */
package ru.syredex.android.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

import api.BackendApi;
import com.squareup.moshi.Moshi;
import coroutine.CoroutineDispatcherProvider;
import managers.PreferencesManager;

public final class PaymentTypesModel_Factory implements Factory<PaymentTypesModel> {
  private final Provider<BackendApi> apiProvider;
  private final Provider<PreferencesManager> preferencesProvider;
  private final Provider<Moshi> moshiProvider;
  private final Provider<CoroutineDispatcherProvider> dispatchersProvider;

  public PaymentTypesModel_Factory(Provider<BackendApi> apiProvider, Provider<PreferencesManager> preferencesProvider, Provider<Moshi> moshiProvider, Provider<CoroutineDispatcherProvider> dispatchersProvider) {
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
    this.moshiProvider = moshiProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public PaymentTypesModel get() {
    // The providers are asked in the constructor's parameter order.
    return newInstance(apiProvider.get(), preferencesProvider.get(), moshiProvider.get(), dispatchersProvider.get());
  }

  /**
   * A static entry point with the same effect as the constructor.
   */
  public static PaymentTypesModel_Factory create(Provider<BackendApi> apiProvider, Provider<PreferencesManager> preferencesProvider, Provider<Moshi> moshiProvider, Provider<CoroutineDispatcherProvider> dispatchersProvider) {
    return new PaymentTypesModel_Factory(apiProvider, preferencesProvider, moshiProvider, dispatchersProvider);
  }

  public static PaymentTypesModel newInstance(BackendApi api, PreferencesManager preferences, Moshi moshi, CoroutineDispatcherProvider dispatchers) {
    return new PaymentTypesModel(api, preferences, moshi, dispatchers);
  }
}
