/*
 * View contract for the offence detail screen; loading, content and error calls come from
 * BaseView.
 */
package fines.moveToPaid;

import app.base2.BaseView;
import ru.syredex.android.fines.OffenceType;

public interface OffenceDetailView extends BaseView {
    void initToolbar(int titleResId);

    void setupTextForOrder();

    void backToFine(long fineId, OffenceType offenceType);

    void backPressed();

    void setupListeners();
}
