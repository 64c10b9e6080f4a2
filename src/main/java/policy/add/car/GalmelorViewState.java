/*
 * Wraps each GalmelorView call, including the showError, showLoading and showContent methods it
 * overrides from BaseView, in a Moxy command. It records the command through viewCommands and
 * forwards the call to every attached view. Each public method keeps one order: create the
 * command, call beforeApply, return early when no view is attached, call the views directly, then
 * call afterApply. Every command here uses OneExecutionStateStrategy, so a call made while no view
 * is attached waits for the next view and is dropped after one delivery.
 */
package policy.add.car;

import android.os.Bundle;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class GalmelorViewState
        extends MvpViewState<GalmelorView>
        implements GalmelorView {

    @Override
    public void showError(Bundle args) {
        // The command keeps the Bundle reference as passed, without copying it, so a view attached
        // later reads whatever the Bundle holds at that time.
        ShowErrorCommand command = new ShowErrorCommand(args);
        viewCommands.beforeApply(command);

        // Returning after beforeApply keeps the error queued for the next view; afterApply is not
        // called on this path.
        if (hasNotView()) return;

        for (GalmelorView view : views) {
            view.showError(args);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showContent() {
        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (GalmelorView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        // Loading and content use the one-shot strategy too, so a view recreated after delivery
        // does not get its last loading or content state back from this class.
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (GalmelorView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    public class OpenAddStsCommand extends ViewCommand<GalmelorView> {
        public final String stsNumber;

        OpenAddStsCommand(String stsNumber) {
            // The tag is the view method's name, openAddStsScreen, and the argument reaches the
            // view unchanged.
            super("openAddStsScreen", OneExecutionStateStrategy.class);
            this.stsNumber = stsNumber;
        }

        @Override
        public void apply(GalmelorView view) {
            view.openAddStsScreen(stsNumber);
        }
    }

    public class ShowErrorCommand extends ViewCommand<GalmelorView> {
        public final Bundle errorData;

        ShowErrorCommand(Bundle errorData) {
            super("showError", OneExecutionStateStrategy.class);
            this.errorData = errorData;
        }

        @Override
        public void apply(GalmelorView view) {
            view.showError(errorData);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<GalmelorView> {

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GalmelorView view) {
            view.showLoading();
        }
    }

    public class ShowContentCommand extends ViewCommand<GalmelorView> {

        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GalmelorView view) {
            view.showContent();
        }
    }

    public class ShowGalmelorRestrictionInfoCommand extends ViewCommand<GalmelorView> {

        ShowGalmelorRestrictionInfoCommand() {
            // The tag is the interface method's name, openGalmelorRestrictionInfoDialog, not the
            // command class name.
            super("openGalmelorRestrictionInfoDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GalmelorView view) {
            view.openGalmelorRestrictionInfoDialog();
        }
    }

    @Override
    public void openGalmelorRestrictionInfoDialog() {
        ShowGalmelorRestrictionInfoCommand command = new ShowGalmelorRestrictionInfoCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (GalmelorView view : views) {
            view.openGalmelorRestrictionInfoDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openAddStsScreen(String stsNumber) {
        // Whatever string the caller passes, null included, is stored in the command and passed on
        // to the view as is.
        OpenAddStsCommand command = new OpenAddStsCommand(stsNumber);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (GalmelorView view : views) {
            view.openAddStsScreen(stsNumber);
        }

        viewCommands.afterApply(command);
    }
}
