/*
 * Supplies a list of items; the interface does not fix the element type.
 */
package app.di2;

import java.util.List;

public interface ItemsSource {
    List getItems();
}
