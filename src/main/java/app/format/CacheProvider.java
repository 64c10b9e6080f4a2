/*
 * Supplies a new ContextStringProvider on each get(), built from the Context that the wrapped
 * provider returns; create and fromContext are static shortcuts to the two constructors.
 */
package app.format;

import V5.d_2;

import android.content.Context;

import z6.a_2;

public final class CacheProvider implements d_2 {
    private final a_2 provider;

    public CacheProvider(a_2 provider) {
        this.provider = provider;
    }

    public static CacheProvider create(a_2 provider) {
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
