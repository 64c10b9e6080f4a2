/*
 * Records every call made on a WebScreenView as a Moxy command and forwards it to each attached
 * view, so a presenter can make UI calls whether or not a view is attached. Each public method
 * builds its command, passes it to viewCommands.beforeApply, returns early when no view is
 * attached, loops over views, and then calls afterApply. Every command here uses
 * OneExecutionStateStrategy, so a call made while detached waits in the queue, is replayed once on
 * the next attach, and is then dropped.
 */
package app.webscreen;

import android.os.Bundle;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class WebScreenViewState extends MvpViewState<WebScreenView> implements WebScreenView {
    @Override
    public void closeScreen() {
        // beforeApply runs before the view check so the command enters the queue even when no view
        // is attached; moving it below the check would lose calls made while detached.
        CloseScreenCommand closeScreenCommand = new CloseScreenCommand();
        this.viewCommands.beforeApply(closeScreenCommand);
        // With no view attached, the method stops here and afterApply is skipped, so the command
        // stays queued. For example, closeScreen called while detached is delivered when a view
        // attaches.
        if (hasNotView()) {
            return;
        }
        for (WebScreenView view : this.views) {
            view.closeScreen();
        }
        // afterApply runs only after every attached view has received the call. Under
        // OneExecutionStateStrategy it removes the command, so the call is not replayed on a later
        // attach.
        this.viewCommands.afterApply(closeScreenCommand);
    }

    @Override
    public void goBack() {
        GoBackCommand goBackCommand = new GoBackCommand();
        this.viewCommands.beforeApply(goBackCommand);
        if (hasNotView()) {
            return;
        }
        for (WebScreenView view : this.views) {
            view.goBack();
        }
        this.viewCommands.afterApply(goBackCommand);
    }

    @Override
    public void setTitle(String title) {
        // The title is stored in the command as well as passed on directly, because the queued
        // copy is what gets replayed when no view is attached now.
        SetTitleCommand setTitleCommand = new SetTitleCommand(title);
        this.viewCommands.beforeApply(setTitleCommand);
        if (hasNotView()) {
            return;
        }
        for (WebScreenView view : this.views) {
            view.setTitle(title);
        }
        this.viewCommands.afterApply(setTitleCommand);
    }

    /**
     * showError, showContent and showLoading are not declared in WebScreenView itself, so they
     * come from BaseView.
     */
    @Override
    public void showError(Bundle errorBundle) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(errorBundle);
        this.viewCommands.beforeApply(showErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (WebScreenView view : this.views) {
            view.showError(errorBundle);
        }
        this.viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showContent() {
        ShowContentCommand showContentCommand = new ShowContentCommand();
        this.viewCommands.beforeApply(showContentCommand);
        if (hasNotView()) {
            return;
        }
        for (WebScreenView view : this.views) {
            view.showContent();
        }
        this.viewCommands.afterApply(showContentCommand);
    }

    @Override
    public void loadUrl(String url) {
        LoadUrlCommand loadUrlCommand = new LoadUrlCommand(url);
        this.viewCommands.beforeApply(loadUrlCommand);
        if (hasNotView()) {
            return;
        }
        for (WebScreenView view : this.views) {
            view.loadUrl(url);
        }
        this.viewCommands.afterApply(loadUrlCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (WebScreenView view : this.views) {
            view.showLoading();
        }
        this.viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Replays loadUrl with the url given at call time. The string passed to super is the command's
     * tag, and OneExecutionStateStrategy means it is applied once and then removed from the queue,
     * not kept for later attaches.
     */
    public class LoadUrlCommand extends ViewCommand<WebScreenView> {
        public final String url;

        LoadUrlCommand(String url) {
            super("loadUrl", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(WebScreenView view) {
            view.loadUrl(this.url);
        }
    }

    public class SetTitleCommand extends ViewCommand<WebScreenView> {
        public final String title;

        SetTitleCommand(String title) {
            super("setTitle", OneExecutionStateStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(WebScreenView view) {
            view.setTitle(this.title);
        }
    }

    public class GoBackCommand extends ViewCommand<WebScreenView> {
        GoBackCommand() {
            super("goBack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WebScreenView view) {
            view.goBack();
        }
    }

    public class CloseScreenCommand extends ViewCommand<WebScreenView> {
        CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WebScreenView view) {
            view.closeScreen();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<WebScreenView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WebScreenView view) {
            view.showLoading();
        }
    }

    public class ShowContentCommand extends ViewCommand<WebScreenView> {
        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WebScreenView view) {
            view.showContent();
        }
    }

    public class ShowErrorCommand extends ViewCommand<WebScreenView> {
        public final Bundle errorBundle;

        ShowErrorCommand(Bundle errorBundle) {
            super("showError", OneExecutionStateStrategy.class);
            this.errorBundle = errorBundle;
        }

        @Override
        public void apply(WebScreenView view) {
            view.showError(this.errorBundle);
        }
    }
}
