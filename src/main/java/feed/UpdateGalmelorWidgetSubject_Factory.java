/*
 * Dagger factory for UpdateGalmelorWidgetSubject, which needs no dependencies, so get and
 * newInstance build a separate instance on every call.
 */
package feed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateGalmelorWidgetSubject_Factory implements Factory<UpdateGalmelorWidgetSubject> {
  public UpdateGalmelorWidgetSubject_Factory() {
  }

  @Override
  public UpdateGalmelorWidgetSubject get() {
    return newInstance();
  }

  public static UpdateGalmelorWidgetSubject_Factory create() {
    return new UpdateGalmelorWidgetSubject_Factory();
  }

  public static UpdateGalmelorWidgetSubject newInstance() {
    return new UpdateGalmelorWidgetSubject();
  }
}
