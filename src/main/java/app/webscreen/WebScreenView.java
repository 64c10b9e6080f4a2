/*
 * Screen contract that adds navigation, URL loading and title calls to BaseView.
 */
package app.webscreen;

import app.base2.BaseView;

public interface WebScreenView extends BaseView {

    void closeScreen();

    void goBack();

    void loadUrl(String url);

    void setTitle(String title);

}
