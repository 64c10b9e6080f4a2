/*
 * Records every call made on the details screen as a command object in a replayable queue and
 * forwards it to each attached view, so a view that attaches later, such as one recreated after a
 * configuration change, still receives what it missed. Every public method follows the same order.
 * It builds the command, lets the command's strategy place it in the queue, and returns early if
 * no view is attached. Otherwise it calls each view and lets the strategy tidy the queue. The
 * nested command classes hold the call's arguments and repeat the call through apply when the
 * queue is replayed.
 */
package app.details;

import android.os.Bundle;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.common.entities.Dl;

public class DetailsViewState extends MvpViewState<DetailsView> implements DetailsView {

    /**
     * The steps below are shared by every method in this class. A one-time command is delivered
     * once and then dropped. A keep-latest command stays queued so later views get it too.
     */
    @Override
    public void hideTooltip() {
        HideTooltipCommand hideTooltipCommand = new HideTooltipCommand();
        // beforeApply runs before the view check, so the command is queued even when nothing is
        // attached. That queue is what gets replayed when a view attaches.
        viewCommands.beforeApply(hideTooltipCommand);

        // Returning here skips afterApply, so a one-time command stays queued and runs once on the
        // next attach instead of being lost.
        if (hasNotView()) return;

        for (DetailsView view : views) {
            view.hideTooltip();
        }

        // For a one-time command, afterApply removes it from the queue now that the views have
        // received it. A keep-latest command is left in place for replay.
        viewCommands.afterApply(hideTooltipCommand);
    }

    /**
     * Uses the keep-latest strategy. Calling with true and then false leaves only the false
     * command queued, so a reattached view sees the button hidden.
     */
    @Override
    public void setVisibleAcceptButton(boolean visible) {
        SetAcceptButtonVisibleCommand setAcceptButtonVisibleCommand = new SetAcceptButtonVisibleCommand(visible);
        viewCommands.beforeApply(setAcceptButtonVisibleCommand);

        if (hasNotView()) return;

        for (DetailsView view : views) {
            view.setVisibleAcceptButton(visible);
        }

        viewCommands.afterApply(setAcceptButtonVisibleCommand);
    }

    /**
     * The data object is held by the command as-is. Once a view has received it, a view attaching
     * afterwards does not get it again.
     */
    @Override
    public void fillData(Dl data) {
        FillDataCommand fillDataCommand = new FillDataCommand(data);
        viewCommands.beforeApply(fillDataCommand);

        if (hasNotView()) return;

        for (DetailsView view : views) {
            view.fillData(data);
        }

        viewCommands.afterApply(fillDataCommand);
    }

    @Override
    public void showDuplicateTooltip() {
        ShowDuplicateTooltipCommand showDuplicateTooltipCommand = new ShowDuplicateTooltipCommand();
        viewCommands.beforeApply(showDuplicateTooltipCommand);

        if (hasNotView()) return;

        for (DetailsView view : views) {
            view.showDuplicateTooltip();
        }

        viewCommands.afterApply(showDuplicateTooltipCommand);
    }

    /**
     * One-time, so a view recreated after exit was delivered does not exit a second time.
     */
    @Override
    public void exit() {
        ExitCommand exitCommand = new ExitCommand();
        viewCommands.beforeApply(exitCommand);

        if (hasNotView()) return;

        for (DetailsView view : views) {
            view.exit();
        }

        viewCommands.afterApply(exitCommand);
    }

    @Override
    public void showAboutDialog() {
        ShowAboutDialogCommand showAboutDialogCommand = new ShowAboutDialogCommand();
        viewCommands.beforeApply(showAboutDialogCommand);

        if (hasNotView()) return;

        for (DetailsView view : views) {
            view.showAboutDialog();
        }

        viewCommands.afterApply(showAboutDialogCommand);
    }

    /**
     * Keep-latest, so every view that attaches rebuilds its toolbar menu. Repeated calls still
     * leave a single queued copy.
     */
    @Override
    public void setToolbarMenu() {
        SetToolbarMenuCommand setToolbarMenuCommand = new SetToolbarMenuCommand();
        viewCommands.beforeApply(setToolbarMenuCommand);

        if (hasNotView()) return;

        for (DetailsView view : views) {
            view.setToolbarMenu();
        }

        viewCommands.afterApply(setToolbarMenuCommand);
    }

    /**
     * The Bundle is passed unchanged to both the command and the views, so any change made to it
     * before replay shows up in the replayed call.
     */
    @Override
    public void showError(Bundle errorArgs) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(errorArgs);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) return;

        for (DetailsView view : views) {
            view.showError(errorArgs);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showContent() {
        ShowContentCommand showContentCommand = new ShowContentCommand();
        viewCommands.beforeApply(showContentCommand);

        if (hasNotView()) return;

        for (DetailsView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(showContentCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (DetailsView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * The code is stored in the command's text field and handed back unchanged when the command is
     * replayed.
     */
    @Override
    public void showDeleteDialog(String docCode) {
        ShowDeleteDialogCommand showDeleteDialogCommand = new ShowDeleteDialogCommand(docCode);
        viewCommands.beforeApply(showDeleteDialogCommand);

        if (hasNotView()) return;

        for (DetailsView view : views) {
            view.showDeleteDialog(docCode);
        }

        viewCommands.afterApply(showDeleteDialogCommand);
    }

    /**
     * The three flags travel in one command. A later call replaces all three together rather than
     * merging with the earlier values.
     */
    @Override
    public void setError(boolean error, boolean expired, boolean cannot_check) {
        SetErrorCommand setErrorCommand = new SetErrorCommand(error, expired, cannot_check);
        viewCommands.beforeApply(setErrorCommand);

        if (hasNotView()) return;

        for (DetailsView view : views) {
            view.setError(error, expired, cannot_check);
        }

        viewCommands.afterApply(setErrorCommand);
    }

    public class SetToolbarMenuCommand extends ViewCommand<DetailsView> {
        SetToolbarMenuCommand() {
            super("setToolbarMenu", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DetailsView mvpView) {
            mvpView.setToolbarMenu();
        }
    }

    /**
     * Keep-latest, so the newest error flags survive a reattach. This differs from showError,
     * which is one-time.
     */
    public class SetErrorCommand extends ViewCommand<DetailsView> {
        public final boolean error;
        public final boolean expired;
        public final boolean cannot_check;

        SetErrorCommand(boolean error, boolean expired, boolean cannot_check) {
            super("setError", AddToEndSingleStrategy.class);
            this.error = error;
            this.expired = expired;
            this.cannot_check = cannot_check;
        }

        @Override
        public void apply(DetailsView mvpView) {
            mvpView.setError(error, expired, cannot_check);
        }
    }

    public class SetAcceptButtonVisibleCommand extends ViewCommand<DetailsView> {
        public final boolean visible;

        SetAcceptButtonVisibleCommand(boolean visible) {
            super("setVisibleAcceptButton", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(DetailsView mvpView) {
            mvpView.setVisibleAcceptButton(visible);
        }
    }

    /**
     * One-time. A view attaching after loading was shown does not replay the loading state, and
     * the same holds for showContent.
     */
    public class ShowLoadingCommand extends ViewCommand<DetailsView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DetailsView mvpView) {
            mvpView.showLoading();
        }
    }

    public class ShowContentCommand extends ViewCommand<DetailsView> {
        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DetailsView mvpView) {
            mvpView.showContent();
        }
    }

    /**
     * Carries the error arguments until a view is attached, then is dropped after that single
     * delivery.
     */
    public class ShowErrorCommand extends ViewCommand<DetailsView> {
        public final Bundle errorArgs;

        ShowErrorCommand(Bundle errorArgs) {
            super("showError", OneExecutionStateStrategy.class);
            this.errorArgs = errorArgs;
        }

        @Override
        public void apply(DetailsView mvpView) {
            mvpView.showError(errorArgs);
        }
    }

    public class ExitCommand extends ViewCommand<DetailsView> {
        ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DetailsView mvpView) {
            mvpView.exit();
        }
    }

    public class ShowAboutDialogCommand extends ViewCommand<DetailsView> {
        ShowAboutDialogCommand() {
            super("showAboutDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DetailsView mvpView) {
            mvpView.showAboutDialog();
        }
    }

    public class HideTooltipCommand extends ViewCommand<DetailsView> {
        HideTooltipCommand() {
            super("hideTooltip", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DetailsView mvpView) {
            mvpView.hideTooltip();
        }
    }

    public class ShowDuplicateTooltipCommand extends ViewCommand<DetailsView> {
        ShowDuplicateTooltipCommand() {
            super("showDuplicateTooltip", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DetailsView mvpView) {
            mvpView.showDuplicateTooltip();
        }
    }

    /**
     * The displayed data is not kept for replay after delivery, so a recreated view must keep or
     * reload it by other means.
     */
    public class FillDataCommand extends ViewCommand<DetailsView> {
        public final Dl data;

        FillDataCommand(Dl data) {
            super("fillData", OneExecutionStateStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(DetailsView mvpView) {
            mvpView.fillData(data);
        }
    }

    /**
     * text holds the code passed to showDeleteDialog. apply passes it back to the view unchanged.
     */
    public class ShowDeleteDialogCommand extends ViewCommand<DetailsView> {
        public final String text;

        ShowDeleteDialogCommand(String text) {
            super("showDeleteDialog", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(DetailsView mvpView) {
            mvpView.showDeleteDialog(text);
        }
    }


}
