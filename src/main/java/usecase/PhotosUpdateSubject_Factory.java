/*
 * Dagger factory for PhotosUpdateSubject. The subject takes no dependencies, so get() and
 * newInstance() each build a new subject, and create() builds a new factory.
 */
package usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotosUpdateSubject_Factory implements Factory<PhotosUpdateSubject> {
  public PhotosUpdateSubject_Factory() {
  }

  @Override
  public PhotosUpdateSubject get() {
    return newInstance();
  }

  public static PhotosUpdateSubject_Factory create() {
    return new PhotosUpdateSubject_Factory();
  }

  public static PhotosUpdateSubject newInstance() {
    return new PhotosUpdateSubject();
  }
}
