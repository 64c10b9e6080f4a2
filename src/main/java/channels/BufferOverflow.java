/*
 * Overflow policies that ChannelFactory.create uses to choose between suspending and dropping
 * channel types.
 */
package channels;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Specifies a behavior on buffer overflow for APIs that accept this value and are backed by
 * a buffer.
 */
public enum BufferOverflow {

    /**
     * Suspend on buffer overflow
     */
    SUSPEND,

    /**
     * Drop **the oldest** value in the buffer on overflow.
     */
    DROP_OLDEST,

    /**
     * Drop **the latest** value that is being added to the buffer right now on buffer overflow.
     */
    DROP_LATEST;

    /**
     * Built once when the class loads, so getEntries returns the same object on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
