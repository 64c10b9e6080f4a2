/*
 * Moxy view state for AddManualOrganizationView. Each view method wraps its arguments in a
 * command, hands it to the command queue, calls the same method on every attached view, then tells
 * the queue the command ran. closeScreen, onOrganizationAdded and showTypeSelection use
 * OneExecutionStateStrategy, so they run once and are not replayed. The three setters use
 * AddToEndSingleStrategy, so the newest value of each is replayed to a view that attaches later.
 * Every method keeps the same order: beforeApply, the no-view check, delivery, afterApply.
 */
package organization.manual;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class AddManualOrganizationViewState extends MvpViewState<AddManualOrganizationView> implements AddManualOrganizationView {
    @Override
    public void closeScreen() {
        CloseScreenCommand command = new CloseScreenCommand();
        // beforeApply comes first, so the command is queued even when no view is attached; with
        // OneExecutionStateStrategy it then runs once when a view attaches.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddManualOrganizationView view : views) {
            view.closeScreen();
        }

        // afterApply is where OneExecutionStateStrategy removes the command from the queue; the
        // early return above skips it, and that is what keeps an undelivered command waiting.
        viewCommands.afterApply(command);
    }

    @Override
    public void onOrganizationAdded() {
        OnOrganizationAddedCommand command = new OnOrganizationAddedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddManualOrganizationView view : views) {
            view.onOrganizationAdded();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showTypeSelection() {
        ShowTypeSelectionCommand command = new ShowTypeSelectionCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddManualOrganizationView view : views) {
            view.showTypeSelection();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setTypeName(String name) {
        SetTypeNameCommand command = new SetTypeNameCommand(name);
        // The command holds the name so it can be replayed; AddToEndSingleStrategy replaces any
        // earlier setTypeName command, so after setTypeName("A") and then setTypeName("B") a new
        // view receives only "B".
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddManualOrganizationView view : views) {
            view.setTypeName(name);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setKppVisible(boolean visible) {
        SetKppVisibleCommand command = new SetKppVisibleCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddManualOrganizationView view : views) {
            view.setKppVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setSaveEnabled(boolean enabled) {
        SetSaveEnabledCommand command = new SetSaveEnabledCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddManualOrganizationView view : views) {
            view.setSaveEnabled(enabled);
        }

        viewCommands.afterApply(command);
    }

    public class CloseScreenCommand extends ViewCommand<AddManualOrganizationView> {
        CloseScreenCommand() {
            // OneExecutionStateStrategy drops this command once it is delivered, so a recreated
            // view is not closed again.
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddManualOrganizationView mvpView) {
            mvpView.closeScreen();
        }
    }

    public class OnOrganizationAddedCommand extends ViewCommand<AddManualOrganizationView> {
        OnOrganizationAddedCommand() {
            // Delivered once, like closeScreen, so a view that reattaches is not told about the
            // addition twice.
            super("onOrganizationAdded", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddManualOrganizationView mvpView) {
            mvpView.onOrganizationAdded();
        }
    }

    public class ShowTypeSelectionCommand extends ViewCommand<AddManualOrganizationView> {
        ShowTypeSelectionCommand() {
            // Also one-shot: a view that attaches later does not reopen the type selection.
            super("showTypeSelection", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddManualOrganizationView mvpView) {
            mvpView.showTypeSelection();
        }
    }

    public class SetTypeNameCommand extends ViewCommand<AddManualOrganizationView> {
        /**
         * Kept on the command so the queued copy still has the value to replay.
         */
        public final String name;

        SetTypeNameCommand(String name) {
            super("setTypeName", AddToEndSingleStrategy.class);
            this.name = name;
        }

        @Override
        public void apply(AddManualOrganizationView mvpView) {
            mvpView.setTypeName(name);
        }
    }

    public class SetKppVisibleCommand extends ViewCommand<AddManualOrganizationView> {
        public final boolean visible;

        SetKppVisibleCommand(boolean visible) {
            // The visibility flag is replayed; only the latest SetKppVisibleCommand stays queued.
            super("setKppVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(AddManualOrganizationView mvpView) {
            mvpView.setKppVisible(visible);
        }
    }

    public class SetSaveEnabledCommand extends ViewCommand<AddManualOrganizationView> {
        public final boolean enabled;

        SetSaveEnabledCommand(boolean enabled) {
            // Same replacement rule, applied to the save button's enabled state.
            super("setSaveEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(AddManualOrganizationView mvpView) {
            mvpView.setSaveEnabled(enabled);
        }
    }
}
