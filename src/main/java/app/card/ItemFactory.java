package app.card;

/**
 * get and create build a new IdBroadcaster on every call. Only the factory itself is shared.
 */
@SuppressWarnings({
        "unused",
        "WeakerAccess",
        "ConstantConditions"
})
public final class ItemFactory implements V5.d_2 {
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

    // Built on the first instance() call. Class initialisation makes this thread-safe.
    private static abstract class ItemHolder {
        private static final ItemFactory instance = new ItemFactory();

        static ItemFactory instance() {
            return instance;
        }
    }
}
