/*
 * Dagger factory that returns a new IdBroadcaster from each get() call. One factory object is
 * shared through instance().
 */
package app.card;

import dagger.internal.Factory;

@SuppressWarnings({
        "unused",
        "WeakerAccess",
        "ConstantConditions"
})
public final class ItemFactory implements Factory<IdBroadcaster> {
    public static IdBroadcaster create() {
        return new IdBroadcaster();
    }

    public static ItemFactory instance() {
        return ItemHolder.instance();
    }

    @Override
    public IdBroadcaster get() {
        return create();
    }

    // Loaded on the first instance() call, which lazily creates the single shared ItemFactory.
    private static abstract class ItemHolder {
        private static final ItemFactory instance = new ItemFactory();

        static ItemFactory instance() {
            return instance;
        }
    }
}
