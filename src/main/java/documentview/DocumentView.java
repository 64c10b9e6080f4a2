package documentview;

import moxy.MvpView;

public interface DocumentView extends MvpView {

    void showTitle(String title);

    void openUrl(String url);

    void showLoading();

    void hideLoading();

    void goBack();

    void close();
}
