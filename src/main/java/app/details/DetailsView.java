/*
 * Declares the calls a details screen accepts beyond those of BaseView. DetailsViewState
 * implements each of them by queuing the call and forwarding it.
 */
package app.details;

import app.base2.BaseView;

import ru.syredex.android.common.entities.Dl;

public interface DetailsView extends BaseView {

    void setVisibleAcceptButton(boolean visible);



    void showDuplicateTooltip();

    void exit();

    void showAboutDialog();

    void setToolbarMenu();

    void showDeleteDialog(String docCode);

    void setError(boolean error, boolean expired, boolean cannot_check);

    void fillData(Dl data);

    void hideTooltip();
}
