/*
 * Pager screen contract whose only call moves the pager to a page.
 */
package uinpager;

import moxy.MvpView;

public interface RenbeLixPagerView extends MvpView {
    void showPage(int page);
}
