/*
 * Contract a transport screen implements so its presenter can drive it: filling a Transport and
 * showing its Pts, Sts, Dc, organization and policy items, opening add or edit screens by id,
 * showing dialogs, payment, web pages and deep links, and setting toolbar, spinner, save-button
 * and error state.
 */
package profile.transport.view;

import java.util.List;

import app.base2.BaseView;
import app.vehicle.GrzParser;
import ru.syredex.android.common.entities.Organization;
import ru.syredex.android.common.entities.Sts;
import ru.syredex.android.profile.entities.Dc;
import ru.syredex.android.profile.entities.Pts;
import ru.syredex.android.profile.entities.Transport;

public interface ProfileView extends BaseView {
    /**
     * titleResId is a boxed Integer, so unlike subtitleResId it may be passed as null.
     */
    void showSingleTitle(Integer titleResId, int subtitleResId);

    void openAddPts(long id);

    /**
     * optionalId is a boxed Long and may be null, while id must always be given.
     */
    void showMoreDialog(long id, Long optionalId, String title);

    void showPts(Pts pts);

    void openAddSts(long id);

    void setSpinnerSelection(int position);

    void initToolbarMenu(int menuResId);

    void setVisibleSaveButton(boolean visible);

    void openDeepLink(String link);

    void openPolicyInfo(String policyNumber, long id);

    void changeGrzSelectedType(GrzParser.GrzType grzType);

    void fillTransport(Transport transport);

    void openAddDc(long id);

    void showSts(Sts sts);

    void showPayScreen(String url, String amount);

    void showOrganization(Organization organization);

    void showPolicyItems(List<Object> items);

    void exit();

    void showDuplicateStsNumberDot(boolean show);

    void hideKeyboard();

    void openAddPolicy(String url);

    void openEditSts(long id);

    void openWebUrl(String url);

    void showPhoto(String url, String title, String description);

    void showSpinner();

    void openEditDc(long id);

    void showDeleteDialog(String message);

    void openEditPts(long id);

    void showDc(Dc dc);

    void openMainScreen(String tab);

    void showErrorView(boolean isNetworkError, String title, String message);

}
