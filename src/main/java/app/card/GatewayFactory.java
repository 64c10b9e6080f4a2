/*
 * Dagger factory that builds a new LatestIdHolder on every get() call. One factory object is
 * shared through instance().
 */
package app.card;

import dagger.internal.Factory;

@SuppressWarnings({
        "unused",
        "WeakerAccess",
        "ConstantConditions"
})
public final class GatewayFactory implements Factory<LatestIdHolder> {
    public static LatestIdHolder create() {
        return new LatestIdHolder();
    }

    public static GatewayFactory instance() {
        return SharedHolder.instance();
    }

    @Override
    public LatestIdHolder get() {
        return create();
    }

    // The JVM initialises this nested holder on the first instance() call, so the shared factory
    // is created lazily.
    private static abstract class SharedHolder {
        private static final GatewayFactory instance = new GatewayFactory();

        static GatewayFactory instance() {
            return instance;
        }
    }
}
