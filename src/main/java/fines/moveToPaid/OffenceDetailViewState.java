/*
 * Wraps OffenceDetailView so that every presenter call is both forwarded to attached views and
 * stored as a Moxy command for views that attach later. Each public method follows one pattern:
 * build a command holding the arguments, let the queue record it, return early if no view is
 * attached, otherwise call every view and notify the queue. Toolbar, order text and listener setup
 * use AddToEndSingleStrategy, so the latest of each is replayed to every newly attached view.
 * Loading, content, error and navigation calls use OneExecutionStateStrategy and are delivered
 * only once.
 */
package fines.moveToPaid;

import android.os.Bundle;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.fines.OffenceType;

public class OffenceDetailViewState extends MvpViewState<OffenceDetailView> implements OffenceDetailView {

    @Override
    public void initToolbar(int menuRes) {
        // The value passed as menuRes is stored in the command's titleResId field and given to the
        // view's initToolbar as its only argument, so both names carry the same int.
        InitToolbarCommand initToolbarCommand = new InitToolbarCommand(menuRes);
        // Under AddToEndSingleStrategy a second call replaces the first in the queue, so a view
        // attaching later sees only the latest resource id.
        this.viewCommands.beforeApply(initToolbarCommand);

        // With no view attached the method returns after queuing, and the queued command is
        // applied when a view attaches.
        if (hasNotView()) return;

        for (OffenceDetailView mvpView : this.views) {
            mvpView.initToolbar(menuRes);
        }

        this.viewCommands.afterApply(initToolbarCommand);
    }

    @Override
    public void setupTextForOrder() {
        SetupTextForOrderCommand setupTextForOrderCommand = new SetupTextForOrderCommand();
        this.viewCommands.beforeApply(setupTextForOrderCommand);

        if (hasNotView()) return;

        for (OffenceDetailView mvpView : this.views) {
            mvpView.setupTextForOrder();
        }

        this.viewCommands.afterApply(setupTextForOrderCommand);
    }

    @Override
    public void showError(Bundle bundle) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(bundle);
        // The command keeps this same Bundle reference until delivery, so changing the Bundle
        // after this call alters what a late-attaching view receives.
        this.viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) return;

        for (OffenceDetailView mvpView : this.views) {
            mvpView.showError(bundle);
        }

        this.viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showContent() {
        ShowContentCommand showContentCommand = new ShowContentCommand();
        this.viewCommands.beforeApply(showContentCommand);

        if (hasNotView()) return;

        for (OffenceDetailView mvpView : this.views) {
            mvpView.showContent();
        }

        this.viewCommands.afterApply(showContentCommand);
    }

    @Override
    public void backToFine(long fineId, OffenceType offenceType) {
        // Navigation back to the fine is one-shot, so it fires once, and a view recreated
        // afterwards does not navigate again.
        BackToFineCommand backToFineCommand = new BackToFineCommand(fineId, offenceType);
        this.viewCommands.beforeApply(backToFineCommand);

        if (hasNotView()) return;

        for (OffenceDetailView mvpView : this.views) {
            mvpView.backToFine(fineId, offenceType);
        }

        // afterApply lets the strategy drop this one-shot command now that every attached view has
        // run it.
        this.viewCommands.afterApply(backToFineCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (OffenceDetailView mvpView : this.views) {
            mvpView.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void backPressed() {
        // Back navigation is one-shot as well: it is queued when no view is attached and removed
        // after its first delivery.
        BackPressedCommand backPressedCommand = new BackPressedCommand();
        this.viewCommands.beforeApply(backPressedCommand);

        if (hasNotView()) return;

        for (OffenceDetailView mvpView : this.views) {
            mvpView.backPressed();
        }

        this.viewCommands.afterApply(backPressedCommand);
    }

    @Override
    public void setupListeners() {
        SetupListenersCommand setupListenersCommand = new SetupListenersCommand();
        this.viewCommands.beforeApply(setupListenersCommand);

        if (hasNotView()) return;

        for (OffenceDetailView mvpView : this.views) {
            mvpView.setupListeners();
        }

        this.viewCommands.afterApply(setupListenersCommand);
    }

    public class InitToolbarCommand extends ViewCommand<OffenceDetailView> {
        /**
         * Held so that a replay after reattach passes the same id the presenter gave.
         */
        public final int titleResId;

        InitToolbarCommand(int titleResId) {
            // The tag together with AddToEndSingleStrategy is what collapses repeated initToolbar
            // calls into one queued entry, so changing the tag breaks that matching.
            super("initToolbar", AddToEndSingleStrategy.class);
            this.titleResId = titleResId;
        }

        public void apply(OffenceDetailView mvpView) {
            mvpView.initToolbar(this.titleResId);
        }
    }

    public class SetupTextForOrderCommand extends ViewCommand<OffenceDetailView> {
        SetupTextForOrderCommand() {
            super("setupTextForOrder", AddToEndSingleStrategy.class);
        }

        public void apply(OffenceDetailView mvpView) {
            mvpView.setupTextForOrder();
        }
    }

    public class SetupListenersCommand extends ViewCommand<OffenceDetailView> {
        SetupListenersCommand() {
            super("setupListeners", AddToEndSingleStrategy.class);
        }

        public void apply(OffenceDetailView mvpView) {
            mvpView.setupListeners();
        }
    }

    public class BackPressedCommand extends ViewCommand<OffenceDetailView> {
        BackPressedCommand() {
            super("backPressed", OneExecutionStateStrategy.class);
        }

        public void apply(OffenceDetailView mvpView) {
            mvpView.backPressed();
        }
    }

    public class BackToFineCommand extends ViewCommand<OffenceDetailView> {
        /**
         * Both arguments are stored so a delayed apply navigates to the same fine and offence type
         * the presenter chose.
         */
        public final long fineId;
        public final OffenceType offenceType;

        BackToFineCommand(long fineId, OffenceType offenceType) {
            super("backToFine", OneExecutionStateStrategy.class);
            this.fineId = fineId;
            this.offenceType = offenceType;
        }

        public void apply(OffenceDetailView mvpView) {
            mvpView.backToFine(this.fineId, this.offenceType);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<OffenceDetailView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void apply(OffenceDetailView mvpView) {
            mvpView.showLoading();
        }
    }

    public class ShowContentCommand extends ViewCommand<OffenceDetailView> {
        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        public void apply(OffenceDetailView mvpView) {
            mvpView.showContent();
        }
    }

    public class ShowErrorCommand extends ViewCommand<OffenceDetailView> {
        public final Bundle errorBundle;

        ShowErrorCommand(Bundle errorBundle) {
            super("showError", OneExecutionStateStrategy.class);
            this.errorBundle = errorBundle;
        }

        public void apply(OffenceDetailView mvpView) {
            mvpView.showError(this.errorBundle);
        }
    }
}
