/*
 * Moxy view contract; RenbeLixFindViewState queues each call for views attached later.
 */
package renbelix;

import android.content.Intent;

import moxy.MvpView;

public interface RenbeLixFindView extends MvpView {
    void setActionTitle(int titleRes);

    void showNumberInfo(String number, int hintRes, int subtitleRes, int titleRes);

    void openActivity(Intent intent);

    void showLoading();

    void hideLoading();
}
