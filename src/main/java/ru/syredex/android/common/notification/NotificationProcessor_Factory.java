/*
 * Dagger factory for NotificationProcessor, which has no dependencies. Each call to get or
 * newInstance returns a new processor, and create returns a new factory.
 */
package ru.syredex.android.common.notification;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationProcessor_Factory implements Factory<NotificationProcessor> {
  public NotificationProcessor_Factory() {
  }

  @Override
  public NotificationProcessor get() {
    return newInstance();
  }

  public static NotificationProcessor_Factory create() {
    return new NotificationProcessor_Factory();
  }

  public static NotificationProcessor newInstance() {
    return new NotificationProcessor();
  }
}
