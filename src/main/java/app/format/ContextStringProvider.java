/*
 * Wraps an Android Context so callers can get resource strings, fill format arguments and render
 * money amounts without holding the Context themselves. Every method reads the resources at the
 * moment it is called.
 */
package app.format;

import android.content.Context;

import extensions.FormatAmountKt;

/**
 * Strings and money amounts from the app's resources. toAmount takes kopecks; with floor set, the
 * kopecks are dropped.
 */
public final class ContextStringProvider implements StringProvider {
    private final Context context;

    public ContextStringProvider(Context context) {
        this.context = context;
    }

    @Override
    public String getString(int resId) {
        return context.getString(resId);
    }

    @Override
    public String formatWithArgs(int resId, Object object0, Object object1, Object object2) {
        return context.getString(resId, object0, object1, object2);
    }

    @Override
    public String formatWithIndex(int resId, int index, Object object0) {
        // The plural form is picked by index, and object0 fills that form's format arguments.
        return context.getResources().getQuantityString(resId, index, object0);
    }

    @Override
    public String formatWithTwoArgs(int resId, Object object0, Object object1) {
        return context.getString(resId, object0, object1);
    }

    @Override
    public String toAmount(long amount, boolean floor) {
        // Integer division truncates toward zero. With floor, 12345 becomes 12345 / 100 * 100 =
        // 12300, and -150 becomes -100.
        return FormatAmountKt.formatAmount(floor ? amount / 100 * 100 : amount, context.getResources());
    }

    @Override
    public String getFormattedString(int resId, Object value) {
        return context.getString(resId, value);
    }
}
