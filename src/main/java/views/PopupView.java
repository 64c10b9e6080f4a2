/*
 * Contract for a popup: title and its color, text and background colors, a list of Parcelable
 * items, scrolling, messages, opening a url or deeplink, and dismissal.
 */
package views;

import android.os.Parcelable;
import java.util.List;
import moxy.MvpView;

public interface PopupView extends MvpView {

    void setTitle(String title);

    void setTitleColor(int color);

    void setTextColor(int color);

    void setBackgroundColor(int color);

    void setItems(List<Parcelable> items);

    void scrollToPosition(int position);

    void showMessage(String message);

    void openUrl(String url);

    void openDeeplink(String deeplink);

    void dismiss();

}
