/*
 * Records every EmailView call as a Moxy command so that a view attaching later, or again after
 * recreation, receives what it missed. Each interface method builds a command and lets that
 * command's strategy edit the shared viewCommands queue in beforeApply. It then forwards the call
 * to every attached view and calls afterApply, so the strategy can drop commands meant to run
 * once. With no view attached, a method stops after beforeApply and leaves the command queued; on
 * attach the queue replays each command through its apply method. Only showEmail and enableSaveBtn
 * keep their latest value; every other command is one-shot.
 */
package app.email;

import android.os.Bundle;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class EmailViewState extends MvpViewState<EmailView> implements EmailView {
    /**
     * AddToEndSingleStrategy keeps only the newest ShowEmailCommand: calling with "a" and then "b"
     * while no view is attached leaves just "b" queued, so an attaching view shows "b".
     */
    @Override
    public void showEmail(String email) {
        app.email.EmailViewState.ShowEmailCommand showEmailCommand = new app.email.EmailViewState.ShowEmailCommand(email);
        viewCommands.beforeApply(showEmailCommand);
        // Returning before afterApply is what keeps a command queued while no view exists; the
        // next attach replays it through apply.
        if(hasNotView()) return;
        for (final EmailView view : views) {
            view.showEmail(email);
        }
        // For this keep-latest strategy afterApply removes nothing, so the address stays queued
        // and reappears on every later attach.
        viewCommands.afterApply(showEmailCommand);
    }
    /**
     * Also keep-latest: enableSaveBtn(false) then enableSaveBtn(true) leaves only the true
     * command, so every recreated view restores the button as last set.
     */
    @Override
    public void enableSaveBtn(boolean enable) {
        app.email.EmailViewState.EnableSaveBtnCommand enableSaveBtnCommand = new app.email.EmailViewState.EnableSaveBtnCommand(enable);
        viewCommands.beforeApply(enableSaveBtnCommand);
        if(hasNotView()) return;
        for (final EmailView view : views) {
            view.enableSaveBtn(enable);
        }
        viewCommands.afterApply(enableSaveBtnCommand);
    }
    /**
     * One-shot: OneExecutionStateStrategy adds the command in beforeApply and removes it in
     * afterApply. With a view present nothing stays queued; without one, the command runs once on
     * the next attach and is then dropped.
     */
    @Override
    public void hideKeyboard() {
        app.email.EmailViewState.HideKeyboardCommand hideKeyboardCommand = new app.email.EmailViewState.HideKeyboardCommand();
        viewCommands.beforeApply(hideKeyboardCommand);
        if(hasNotView()) return;
        for (final EmailView view : views) {
            view.hideKeyboard();
        }
        viewCommands.afterApply(hideKeyboardCommand);
    }
    /**
     * Navigation is one-shot as well, so a screen recreated after opening the success screen does
     * not open it a second time.
     */
    @Override
    public void openEmailFormSuccessScreen() {
        app.email.EmailViewState.OpenEmailFormSuccessScreenCommand openEmailFormSuccessScreenCommand = new app.email.EmailViewState.OpenEmailFormSuccessScreenCommand();
        viewCommands.beforeApply(openEmailFormSuccessScreenCommand);
        if(hasNotView()) return;
        for (final EmailView view : views) {
            view.openEmailFormSuccessScreen();
        }
        viewCommands.afterApply(openEmailFormSuccessScreenCommand);
    }
    /**
     * goBack and close follow the same one-shot rule: issued while detached, they run on the first
     * attach only.
     */
    @Override
    public void goBack() {
        app.email.EmailViewState.GoBackCommand goBackCommand = new app.email.EmailViewState.GoBackCommand();
        viewCommands.beforeApply(goBackCommand);
        if(hasNotView()) return;
        for (final EmailView view : views) {
            view.goBack();
        }
        viewCommands.afterApply(goBackCommand);
    }
    @Override
    public void showKeyboard() {
        app.email.EmailViewState.ShowKeyboardCommand showKeyboardCommand = new app.email.EmailViewState.ShowKeyboardCommand();
        viewCommands.beforeApply(showKeyboardCommand);
        if(hasNotView()) return;
        for (final EmailView view : views) {
            view.showKeyboard();
        }
        viewCommands.afterApply(showKeyboardCommand);
    }
    @Override
    public void close() {
        app.email.EmailViewState.CloseCommand closeCommand = new app.email.EmailViewState.CloseCommand();
        viewCommands.beforeApply(closeCommand);
        if(hasNotView()) return;
        for (final EmailView view : views) {
            view.close();
        }
        viewCommands.afterApply(closeCommand);
    }
    /**
     * Error display is one-shot, so an error shown once is not shown again when the view is
     * recreated; one issued while detached waits for the next attach.
     */
    @Override
    public void showError(Bundle bundle) {
        app.email.EmailViewState.ShowErrorCommand showErrorCommand = new app.email.EmailViewState.ShowErrorCommand(bundle);
        viewCommands.beforeApply(showErrorCommand);
        if(hasNotView()) return;
        for (final EmailView view : views) {
            view.showError(bundle);
        }
        viewCommands.afterApply(showErrorCommand);
    }
    /**
     * showContent and showLoading are one-shot too, so while detached they queue in call order,
     * and a later attach replays each in that order before dropping them.
     */
    @Override
    public void showContent() {
        app.email.EmailViewState.ShowContentCommand showContentCommand = new app.email.EmailViewState.ShowContentCommand();
        viewCommands.beforeApply(showContentCommand);
        if(hasNotView()) return;
        for (final EmailView view : views) {
            view.showContent();
        }
        viewCommands.afterApply(showContentCommand);
    }
    @Override
    public void showLoading() {
        app.email.EmailViewState.ShowLoadingCommand showLoadingCommand = new app.email.EmailViewState.ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);
        if(hasNotView()) return;
        for (final EmailView view : views) {
            view.showLoading();
        }
        viewCommands.afterApply(showLoadingCommand);
    }
    /**
     * Replay form of showEmail; apply forwards the captured email unchanged, and the string passed
     * to super is the command's tag.
     */
    public class ShowEmailCommand extends ViewCommand<EmailView> {
        public final String email;
        ShowEmailCommand(String email) {
            super("showEmail", AddToEndSingleStrategy.class);
            this.email = email;
        }

        @Override
        public void apply(EmailView mvpView) {
            mvpView.showEmail(email);
        }
    }
    public class EnableSaveBtnCommand extends ViewCommand<EmailView> {
        /**
         * Stored as enabled though the parameter is enable; apply replays exactly the value given.
         */
        public final boolean enabled;
        EnableSaveBtnCommand(boolean enable) {
            super("enableSaveBtn", AddToEndSingleStrategy.class);
            this.enabled = enable;
        }

        @Override
        public void apply(EmailView mvpView) {
            mvpView.enableSaveBtn(enabled);
        }
    }
    public class HideKeyboardCommand extends ViewCommand<EmailView> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EmailView mvpView) {
            mvpView.hideKeyboard();
        }
    }
    public class OpenEmailFormSuccessScreenCommand extends ViewCommand<EmailView> {
        OpenEmailFormSuccessScreenCommand() {
            super("openEmailFormSuccessScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EmailView mvpView) {
            mvpView.openEmailFormSuccessScreen();
        }
    }
    public class GoBackCommand extends ViewCommand<EmailView> {
        GoBackCommand() {
            super("goBack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EmailView mvpView) {
            mvpView.goBack();
        }
    }
    public class ShowKeyboardCommand extends ViewCommand<EmailView> {
        ShowKeyboardCommand() {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EmailView mvpView) {
            mvpView.showKeyboard();
        }
    }
    public class CloseCommand extends ViewCommand<EmailView> {
        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EmailView mvpView) {
            mvpView.close();
        }
    }
    /**
     * Holds the Bundle reference passed in, not a copy, so changes made to that Bundle before
     * replay reach showError.
     */
    public class ShowErrorCommand extends ViewCommand<EmailView> {
        public final Bundle errorBundle;
        ShowErrorCommand(Bundle error) {
            super("showError", OneExecutionStateStrategy.class);
            this.errorBundle = error;
        }

        @Override
        public void apply(EmailView mvpView) {
            mvpView.showError(errorBundle);
        }
    }
    public class ShowContentCommand extends ViewCommand<EmailView> {
        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EmailView mvpView) {
            mvpView.showContent();
        }
    }
    public class ShowLoadingCommand extends ViewCommand<EmailView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EmailView mvpView) {
            mvpView.showLoading();
        }
    }
}
