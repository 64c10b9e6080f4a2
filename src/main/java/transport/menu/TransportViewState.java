/*
 * Moxy view state for TransportMenuView: each method wraps its arguments in a command, queues it
 * with viewCommands.beforeApply, forwards the call to every attached view and then hands the
 * command to afterApply. When no view is attached the method returns right after queueing, so the
 * command waits for the next view. Every command uses OneExecutionStateStrategy except
 * SetupMoveButtonCommand, whose AddToEndSingleStrategy keeps only the latest button placement
 * queued for views that attach later.
 */
package transport.menu;

import android.os.Bundle;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class TransportViewState extends MvpViewState<TransportMenuView> implements TransportMenuView {
    @Override
    public void showRemoveTransportDialog(String title) {
        // Each call gets a fresh command object, so every call is queued and removed on its own.
        ShowRemoveTransportDialogCommand showRemoveTransportDialogCommand = new ShowRemoveTransportDialogCommand(title);
        // Must stay before the view check, or calls made while no view is attached would be
        // dropped.
        viewCommands.beforeApply(showRemoveTransportDialogCommand);

        // Leaving before afterApply is what keeps the one-shot command queued until a view
        // attaches and receives it.
        if (hasNotView()) {
            return;
        }

        for (TransportMenuView view : views) {
            view.showRemoveTransportDialog(title);
        }

        // Under OneExecutionStateStrategy afterApply removes the command, so the dialog is not
        // shown again when a view reattaches.
        viewCommands.afterApply(showRemoveTransportDialogCommand);
    }

    @Override
    public void showMoveToPersonalDialog() {
        ShowMoveToPersonalDialogCommand showMoveToPersonalDialogCommand = new ShowMoveToPersonalDialogCommand();
        viewCommands.beforeApply(showMoveToPersonalDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (TransportMenuView view : views) {
            view.showMoveToPersonalDialog();
        }

        viewCommands.afterApply(showMoveToPersonalDialogCommand);
    }

    @Override
    public void close() {
        CloseCommand closeCommand = new CloseCommand();
        // close is queued like the other calls, so a view that attaches after the call is still
        // closed once.
        viewCommands.beforeApply(closeCommand);

        if (hasNotView()) {
            return;
        }

        for (TransportMenuView view : views) {
            view.close();
        }

        viewCommands.afterApply(closeCommand);
    }

    @Override
    public void showError(Bundle args) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(args);
        // The command keeps the same Bundle reference, so a view that attaches late sees any
        // changes made to args in the meantime.
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (TransportMenuView view : views) {
            view.showError(args);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showContent() {
        // showContent and showLoading queue separate commands, so a view that attaches late
        // receives both, in call order.
        ShowContentCommand showContentCommand = new ShowContentCommand();
        viewCommands.beforeApply(showContentCommand);

        if (hasNotView()) {
            return;
        }

        for (TransportMenuView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(showContentCommand);
    }

    @Override
    public void setupMoveButton(int buttonX, int buttonY, boolean buttonVisible) {
        SetupMoveButtonCommand setupMoveButtonCommand = new SetupMoveButtonCommand(buttonX, buttonY, buttonVisible);
        // AddToEndSingleStrategy removes any queued command of the same type before adding this
        // one, e.g. calls with (10, 20, true) and then (30, 40, false) leave only the second
        // queued.
        viewCommands.beforeApply(setupMoveButtonCommand);

        if (hasNotView()) {
            return;
        }

        for (TransportMenuView view : views) {
            view.setupMoveButton(buttonX, buttonY, buttonVisible);
        }

        // With that strategy afterApply keeps the command, so every view that attaches later is
        // given the latest button position and visibility.
        viewCommands.afterApply(setupMoveButtonCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (TransportMenuView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void openOrganizationListDialog(long transportId) {
        // transportId is stored in the command's organizationId field, and apply passes it back
        // unchanged.
        OpenOrganizationListCommand openOrganizationListCommand = new OpenOrganizationListCommand(transportId);
        viewCommands.beforeApply(openOrganizationListCommand);

        if (hasNotView()) {
            return;
        }

        for (TransportMenuView view : views) {
            view.openOrganizationListDialog(transportId);
        }

        viewCommands.afterApply(openOrganizationListCommand);
    }

    /**
     * Holds the title so a view that attaches late is shown the dialog text from the original
     * call.
     */
    public class ShowRemoveTransportDialogCommand extends ViewCommand<TransportMenuView> {

        public final String title;

        ShowRemoveTransportDialogCommand(String title) {
            super("showRemoveTransportDialog", OneExecutionStateStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(TransportMenuView view) {
            view.showRemoveTransportDialog(title);
        }
    }

    public class ShowMoveToPersonalDialogCommand extends ViewCommand<TransportMenuView> {

        ShowMoveToPersonalDialogCommand() {
            super("showMoveToPersonalDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TransportMenuView view) {
            view.showMoveToPersonalDialog();
        }
    }

    public class CloseCommand extends ViewCommand<TransportMenuView> {

        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TransportMenuView view) {
            view.close();
        }
    }

    public class ShowErrorCommand extends ViewCommand<TransportMenuView> {

        public final Bundle args;

        ShowErrorCommand(Bundle args) {
            super("showError", OneExecutionStateStrategy.class);
            this.args = args;
        }

        @Override
        public void apply(TransportMenuView view) {
            view.showError(args);
        }
    }

    public class ShowContentCommand extends ViewCommand<TransportMenuView> {

        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TransportMenuView view) {
            view.showContent();
        }
    }

    public class SetupMoveButtonCommand extends ViewCommand<TransportMenuView> {

        /**
         * Coordinates and visibility are kept together, so a replay restores the whole button
         * state in one call.
         */
        public final int buttonX;
        public final int buttonY;
        public final boolean buttonVisible;

        SetupMoveButtonCommand(int buttonX, int buttonY, boolean buttonVisible) {
            super("setupMoveButton", AddToEndSingleStrategy.class);
            this.buttonX = buttonX;
            this.buttonY = buttonY;
            this.buttonVisible = buttonVisible;
        }

        @Override
        public void apply(TransportMenuView view) {
            view.setupMoveButton(buttonX, buttonY, buttonVisible);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<TransportMenuView> {

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TransportMenuView view) {
            view.showLoading();
        }
    }

    public class OpenOrganizationListCommand extends ViewCommand<TransportMenuView> {

        /**
         * Holds the value that openOrganizationListDialog received as transportId.
         */
        public final long organizationId;

        OpenOrganizationListCommand(long organizationId) {
            super("openOrganizationListDialog", OneExecutionStateStrategy.class);
            this.organizationId = organizationId;
        }

        @Override
        public void apply(TransportMenuView view) {
            view.openOrganizationListDialog(organizationId);
        }
    }
}
