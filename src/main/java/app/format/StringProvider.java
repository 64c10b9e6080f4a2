/*
 * Declares string lookup and formatting by resource id and money formatting, plus a static helper
 * that fills in toAmount's floor flag when a caller leaves it out.
 */
package app.format;

public interface StringProvider {

    String getString(int resId);

    String formatWithArgs(int resId, Object object0, Object object1, Object object2);

    String formatWithIndex(int resId, int index, Object object0);

    String formatWithTwoArgs(int resId, Object object0, Object object1);

    String toAmount(long amount, boolean floor);

    String getFormattedString(int resId, Object value);

    abstract class AmountFormatterKt {

        // Default-argument bridge: bit 0 of mask means "floor" was omitted and defaults to true
        public static String toAmount(StringProvider stringProvider, long amount, boolean floor, int mask, Object marker) {
            // A non-null marker throws, since this bridge serves no super calls.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: toAmount");
            }
            // Example: mask 1 always yields floor true; mask 0 keeps the caller's floor.
            return stringProvider.toAmount(amount, (mask & 1) != 0 ? true : floor);
        }
    }
}
