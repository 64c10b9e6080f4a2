/*
 * Moxy view contract for a page that can open a URL and set its title.
 */
package app.ui.webpage;

import moxy.MvpView;

public interface WebPageView extends MvpView {
    void openUrl(String url);

    void setTitle(String title);
}
