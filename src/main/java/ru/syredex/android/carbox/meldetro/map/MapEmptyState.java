/*
 * Holds an immutable value for an empty map screen: two int resource ids, for the title and the
 * description, plus a MapEmptyStateType that picks the button. MeldetroMapView.showEmptyView
 * receives it. Equality and hashing cover all three fields, so two instances built from the same
 * resources and type compare equal.
 */
package ru.syredex.android.carbox.meldetro.map;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public final class MapEmptyState {
    private final int titleStringRes;
    private final int descriptionStringRes;
    private final MapEmptyStateType buttonType;

    public final MapEmptyStateType getButtonType() {
        return this.buttonType;
    }

    public final int getDescriptionStringRes() {
        return this.descriptionStringRes;
    }

    public final int getTitleStringRes() {
        return this.titleStringRes;
    }

    public MapEmptyState(int titleStringRes, int descriptionStringRes, MapEmptyStateType buttonType) {
        this.titleStringRes = titleStringRes;
        this.descriptionStringRes = descriptionStringRes;
        this.buttonType = buttonType;
    }

    /**
     * Compares the two ints by value and buttonType by reference, which is enough because each
     * enum constant is a single instance; a null buttonType equals only another null.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MapEmptyState)) {
            return false;
        }
        MapEmptyState mapEmptyState = (MapEmptyState) obj;
        return this.titleStringRes == mapEmptyState.titleStringRes && this.descriptionStringRes == mapEmptyState.descriptionStringRes && this.buttonType == mapEmptyState.buttonType;
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31; for titleStringRes 1, descriptionStringRes 2 and a
        // null buttonType the result is ((1*31)+2)*31 + 0 = 1023, with null adding zero instead of
        // throwing.
        int result = ((this.titleStringRes * 31) + this.descriptionStringRes) * 31;
        MapEmptyStateType mapEmptyStateType = this.buttonType;
        return result + (mapEmptyStateType == null ? 0 : mapEmptyStateType.hashCode());
    }

    @Override
    public String toString() {
        return "EmptyViewVO(titleStringRes=" + this.titleStringRes + ", descriptionStringRes=" + this.descriptionStringRes + ", buttonType=" + this.buttonType + ')';
    }

    public enum MapEmptyStateType {
        FILTER,
        UPDATE;

        /**
         * Built once from values() when the enum loads and returned by getEntries, so every caller
         * shares one list of FILTER and UPDATE in declaration order.
         */
        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        @NotNull
        public static EnumEntries getEntries() {
            return $ENTRIES;
        }
    }
}
