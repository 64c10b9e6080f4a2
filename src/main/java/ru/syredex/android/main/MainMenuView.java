/*
 * Declares a single menu click callback; the helper below fills in its trailing arguments so
 * callers can pass only flag and name.
 */
package ru.syredex.android.main;

import android.os.Bundle;

public interface MainMenuView {
    void clickMenu(boolean flag, String name, Bundle args, Integer value, boolean secondFlag);

    abstract class DefaultImpls {
        /**
         * Bit 4 gives a new empty Bundle on each call rather than null, bit 8 gives a null value
         * and bit 0x10 a false secondFlag. Bits 1 and 2 are not read, so flag and name always pass
         * through.
         */
        public static void clickMenu$default(MainMenuView view, boolean flag, String name, Bundle args, Integer value, boolean secondFlag, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: clickMenu");
            }
            view.clickMenu(flag, name, (mask & 4) != 0 ? new Bundle() : args, (mask & 8) != 0 ? null : value,
                    (mask & 0x10) != 0 ? false : secondFlag);
        }
    }
}
