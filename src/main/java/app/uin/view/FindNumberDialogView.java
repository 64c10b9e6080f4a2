/*
 * Adds web dialog and status description calls to the find-number view contract.
 */
package app.uin.view;

public interface FindNumberDialogView extends FindNumberView {

    void openWebDialog(String dialogUrl);

    void showStatusInfoDesc(int descriptionId);

}
