/*
 * Moxy view contract for a tax status screen, covering title, description, payment progress,
 * warning, note, tax card and support navigation; AboutTaxStatusViewState implements it to queue
 * and replay these calls.
 */
package taxstatus;

import java.util.List;
import payinfo.PayInfoItem;
import moxy.MvpView;

public interface AboutTaxStatusView extends MvpView {
    void setTitle(Integer title);
    void setDescription(int description, int icon);
    void setIcon(int description);
    void showPayInfo(String paySumMessage, String dutyMessage, int paidPercent, List<PayInfoItem> payInfo);
    void showTaxWarning();
    void showStatusNote(String note);
    void showCompleted();
    void showTaxCard(String name, String code);
    void showCodeUnavailable();
    void showSupportScreen();
    void showSupportUrl(String url);
}
