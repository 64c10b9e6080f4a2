/*
 * Supplies a new ContextStringProvider on each get(), built from the Context that the wrapped
 * provider returns; create and fromContext are static shortcuts to the two constructors.
 */
package app.format;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class CacheProvider implements Factory {
    private final Provider provider;

    public CacheProvider(Provider provider) {
        this.provider = provider;
    }

    public static CacheProvider create(Provider provider) {
        return new CacheProvider(provider);
    }

    public static ContextStringProvider fromContext(Context context) {
        return new ContextStringProvider(context);
    }

    @Override
    public ContextStringProvider get() {
        return fromContext((Context) provider.get());
    }
}
