/*
 * View contract adding the STS screen and restriction dialog to BaseView.
 */
package policy.add.car;

import app.base2.BaseView;

public interface GalmelorView extends BaseView {
    void openAddStsScreen(String usedVin);

    void openGalmelorRestrictionInfoDialog();
}
