/*
 * Moxy view state implementing DcView. Each call is wrapped in a command, offered to the queue's
 * strategy, sent to every attached view, then passed to afterApply. With no view attached the
 * method returns early and the command waits for the next view. Screen state (accept button
 * visibility and text, title, the shown Dc, input errors) uses AddToEndSingleStrategy and is
 * replayed on reattach; messages, errors, going back and both loader toggles are one-shot and
 * leave the queue once delivered.
 */
package Sc;

import android.os.Bundle;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import ru.syredex.android.profile.entities.Dc;

public class DcViewState extends MvpViewState<DcView> implements DcView {
    @Override
    public void setAcceptButtonVisible(boolean visible) {
        SetAcceptButtonVisibleCommand command = new SetAcceptButtonVisibleCommand(visible);
        // Recording happens before the view check, so a call made while detached is not lost.
        viewCommands.beforeApply(command);

        // Returning here also skips afterApply, which is what keeps one-shot commands queued until
        // a view attaches.
        if (hasNotView()) {
            return;
        }
        for (DcView view : views) {
            view.setAcceptButtonVisible(visible);
        }

        // For this AddToEndSingle command afterApply keeps it queued, so a recreated view gets the
        // last visibility value.
        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(int res) {
        // res is a resource id for a one-shot message; each call while detached is queued and
        // delivered in order.
        ShowMessageCommand command = new ShowMessageCommand(res);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (DcView view : views) {
            view.showMessage(res);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setAcceptButtonText(int res) {
        // Like setTitle, only the latest call survives in the queue: for example, text a and then
        // text b while detached leaves only b.
        SetAcceptButtonTextCommand command = new SetAcceptButtonTextCommand(res);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (DcView view : views) {
            view.setAcceptButtonText(res);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void goBack() {
        // One-shot so that a view attaching after delivery is not sent back a second time.
        GoBackCommand command = new GoBackCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (DcView view : views) {
            view.goBack();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(Bundle payload) {
        // The Bundle is stored by reference in the command, so changes made to it before delivery
        // are what the view sees.
        ShowErrorCommand command = new ShowErrorCommand(payload);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (DcView view : views) {
            view.showError(payload);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoader() {
        // showLoader and hideLoader are both one-shot. If both are called while detached, the next
        // view runs showLoader and then hideLoader, ending with the loader hidden.
        HideLoaderCommand command = new HideLoaderCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (DcView view : views) {
            view.hideLoader();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setTitle(int res) {
        // setTitle(a) and then setTitle(b) while detached leaves only the setTitle(b) command
        // queued.
        SetTitleCommand command = new SetTitleCommand(res);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (DcView view : views) {
            view.setTitle(res);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDc(Dc dc) {
        // The last shown Dc stays queued, so each newly attached view is given it again.
        ShowDcCommand command = new ShowDcCommand(dc);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (DcView view : views) {
            view.showDc(dc);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoader() {
        // Queued in call order alongside hideLoader, since the one-shot strategy never merges
        // commands.
        ShowLoaderCommand command = new ShowLoaderCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (DcView view : views) {
            view.showLoader();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setInputErrors(boolean cardNumber, boolean issueDate) {
        // Both flags travel in one command, so a later call replaces both. For example, (true,
        // false) and then (false, false) leaves only (false, false) queued.
        SetInputErrorsCommand command = new SetInputErrorsCommand(cardNumber, issueDate);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (DcView view : views) {
            view.setInputErrors(cardNumber, issueDate);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The tag and strategy go to super, and the argument is kept for replay.
     */
    public class SetAcceptButtonVisibleCommand extends ViewCommand<DcView> {
        public final boolean visible;

        SetAcceptButtonVisibleCommand(boolean visible) {
            super("setAcceptButtonVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(DcView view) {
            view.setAcceptButtonVisible(visible);
        }
    }

    public class ShowMessageCommand extends ViewCommand<DcView> {
        public final int res;

        ShowMessageCommand(int res) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.res = res;
        }

        @Override
        public void apply(DcView view) {
            view.showMessage(res);
        }
    }

    /**
     * AddToEndSingle, so only the newest button text is kept.
     */
    public class SetAcceptButtonTextCommand extends ViewCommand<DcView> {
        public final int res;

        SetAcceptButtonTextCommand(int res) {
            super("setAcceptButtonText", AddToEndSingleStrategy.class);
            this.res = res;
        }

        @Override
        public void apply(DcView view) {
            view.setAcceptButtonText(res);
        }
    }

    public class GoBackCommand extends ViewCommand<DcView> {
        GoBackCommand() {
            super("goBack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DcView view) {
            view.goBack();
        }
    }

    public class ShowErrorCommand extends ViewCommand<DcView> {
        public final Bundle payload;

        ShowErrorCommand(Bundle payload) {
            super("showError", OneExecutionStateStrategy.class);
            this.payload = payload;
        }

        @Override
        public void apply(DcView view) {
            view.showError(payload);
        }
    }

    public class HideLoaderCommand extends ViewCommand<DcView> {
        HideLoaderCommand() {
            super("hideLoader", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DcView view) {
            view.hideLoader();
        }
    }

    public class SetTitleCommand extends ViewCommand<DcView> {
        public final int res;

        SetTitleCommand(int res) {
            super("setTitle", AddToEndSingleStrategy.class);
            this.res = res;
        }

        @Override
        public void apply(DcView view) {
            view.setTitle(res);
        }
    }

    /**
     * Holds the Dc reference for replay to views that attach later.
     */
    public class ShowDcCommand extends ViewCommand<DcView> {
        public final Dc dc;

        ShowDcCommand(Dc dc) {
            super("showDc", AddToEndSingleStrategy.class);
            this.dc = dc;
        }

        @Override
        public void apply(DcView view) {
            view.showDc(dc);
        }
    }

    public class ShowLoaderCommand extends ViewCommand<DcView> {
        ShowLoaderCommand() {
            super("showLoader", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DcView view) {
            view.showLoader();
        }
    }

    /**
     * Keeps both error flags so that replay sets them together.
     */
    public class SetInputErrorsCommand extends ViewCommand<DcView> {
        public final boolean cardNumber;
        public final boolean issueDate;

        SetInputErrorsCommand(boolean cardNumber, boolean issueDate) {
            super("setInputErrors", AddToEndSingleStrategy.class);
            this.cardNumber = cardNumber;
            this.issueDate = issueDate;
        }

        @Override
        public void apply(DcView view) {
            view.setInputErrors(cardNumber, issueDate);
        }
    }
}
