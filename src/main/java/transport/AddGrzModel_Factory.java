/*
 * Dagger factory that builds a new AddGrzModel on each get(), since the model's constructor takes
 * nothing; create() gives the factory itself.
 */
package transport;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddGrzModel_Factory implements Factory<AddGrzModel> {
  public AddGrzModel_Factory() {
  }

  @Override
  public AddGrzModel get() {
    return newInstance();
  }

  public static AddGrzModel_Factory create() {
    return new AddGrzModel_Factory();
  }

  public static AddGrzModel newInstance() {
    return new AddGrzModel();
  }
}
