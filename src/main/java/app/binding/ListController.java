/*
 * Keeps the raw, untyped List passed to its constructor in a final field.
 */
package app.binding;

import java.util.List;

public final class ListController {
    private final List list;

    public ListController(List list) {
        this.list = list;
    }
}
