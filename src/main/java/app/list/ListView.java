/*
 * Adds closing, accept-button enabling and list replacement to BaseView.
 */
package app.list;

import java.util.List;

import app.base2.BaseView;

public interface ListView extends BaseView {

    void close();

    void enableAcceptButton();

    void updateList(List<?> dataList);
}
