/*
 * Search screen commands: set text, fill an address, show result items, report completion, exit,
 * hide keyboard.
 */
package app.search;

import app.base2.BaseView;

import java.util.List;

public interface SearchView extends BaseView {

    void setSearchText(String searchText);

    void fillAddress(String address);

    void setItems(List items);

    void searchDone(String address);

    void exit();

    void hideKeyboard();
}
