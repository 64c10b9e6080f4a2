/*
 * Records showTransferState calls as commands and forwards them to every attached
 * transfer-settings view; with no view attached, the call is kept for the next one.
 */
package settings;

import settings.usertransfer.SettingsUserTransferView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class SettingsUserTransferViewState extends MvpViewState<SettingsUserTransferView> implements SettingsUserTransferView {

    @Override
    public void showTransferState(boolean isEnabled, String text) {
        ShowTransferStateCommand showTransferStateCommand = new ShowTransferStateCommand(isEnabled, text);
        viewCommands.beforeApply(showTransferStateCommand);

        if (hasNotView()) return;

        for (SettingsUserTransferView view : views) {
            view.showTransferState(isEnabled, text);
        }

        viewCommands.afterApply(showTransferStateCommand);
    }

    public class ShowTransferStateCommand extends ViewCommand<SettingsUserTransferView> {

        public final boolean isEnabled;

        public final String text;

        ShowTransferStateCommand(boolean isEnabled, String text) {
            // AddToEndSingleStrategy drops any earlier queued state command on each call and keeps
            // this one after it runs, so a view attached later gets only the latest enabled flag
            // and text.
            super("showTransferState", AddToEndSingleStrategy.class);
            this.isEnabled = isEnabled;
            this.text = text;
        }

        @Override
        public void apply(SettingsUserTransferView mvpView) {
            mvpView.showTransferState(isEnabled, text);
        }
    }
}
