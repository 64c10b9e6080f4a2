/*
 * Dagger factory for VisibleTaxDocumentUseCase. The class has no dependencies, so get() builds a
 * new instance on every call, and any sharing comes from how the component scopes it.
 */
package app.taxes.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VisibleTaxDocumentUseCase_Factory implements Factory<VisibleTaxDocumentUseCase> {
  public VisibleTaxDocumentUseCase_Factory() {
  }

  @Override
  public VisibleTaxDocumentUseCase get() {
    return newInstance();
  }

  public static VisibleTaxDocumentUseCase_Factory create() {
    return new VisibleTaxDocumentUseCase_Factory();
  }

  public static VisibleTaxDocumentUseCase newInstance() {
    return new VisibleTaxDocumentUseCase();
  }
}
