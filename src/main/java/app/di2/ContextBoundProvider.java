/*
 * Dagger factory that builds an InstalledPackageNames from a Context supplied by the injected
 * provider.
 */
package app.di2;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class ContextBoundProvider implements Factory {
    private final Provider contextProvider;

    public ContextBoundProvider(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextBoundProvider create(Provider contextProvider) {
        return new ContextBoundProvider(contextProvider);
    }

    public static InstalledPackageNames createFactory(Context context) {
        return new InstalledPackageNames(context);
    }

    @Override
    public InstalledPackageNames get() {
        // Each get() pulls a Context from the provider and constructs a new instance; nothing is
        // cached.
        return createFactory((Context) contextProvider.get());
    }
}
