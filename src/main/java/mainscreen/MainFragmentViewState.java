/*
 * Queues every call the presenter makes on MainView as a Moxy command and forwards it to the
 * attached views, so calls made while the screen is detached or recreated are kept. Each method
 * builds a command and passes it to viewCommands.beforeApply. It then applies the call to every
 * view in views and calls afterApply, but returns early when no view is attached. The strategy set
 * in each command's constructor decides what a newly attached view receives. showTab uses
 * AddToEndSingleStrategy and replays only the last tab shown. showNotificationBadge and
 * setTabNotificationText use AddToEndStrategy and replay every call. The other eleven run once.
 */
package mainscreen;

import android.os.Bundle;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class MainFragmentViewState extends MvpViewState<MainView> implements MainView {

    /**
     * The command lets the queue restore the current tab later: showTab("a", x) then showTab("b",
     * y) leaves only the "b" command queued, so a recreated view reopens tab "b" with bundle y and
     * never sees "a".
     */
    @Override
    public void showTab(String tag, Bundle arguments) {
        ShowTabCommand showTabCommand = new ShowTabCommand(tag, arguments);
        // beforeApply lets the strategy edit the queue before the views run the command; for
        // AddToEndSingleStrategy it removes the older showTab command and appends this one.
        viewCommands.beforeApply(showTabCommand);

        // Returning here skips afterApply: a one-time command stays queued and runs when a view
        // next attaches, while a replayed command was already stored by beforeApply.
        if (hasNotView()) return;

        for (MainView view : views) {
            view.showTab(tag, arguments);
        }

        // For the one-time commands this is where they leave the queue; for showTab the queue
        // stays unchanged.
        viewCommands.afterApply(showTabCommand);
    }

    /**
     * One-time: while no view is attached, every refresh requested is queued, and all of them run
     * on the next attach before being dropped.
     */
    @Override
    public void refreshFragment(String tag) {
        RefreshFragmentCommand refreshFragmentCommand = new RefreshFragmentCommand(tag);
        viewCommands.beforeApply(refreshFragmentCommand);

        if (hasNotView()) return;

        for (MainView view : views) {
            view.refreshFragment(tag);
        }

        viewCommands.afterApply(refreshFragmentCommand);
    }

    @Override
    public void refreshFeed() {
        RefreshFeedCommand refreshFeedCommand = new RefreshFeedCommand();
        viewCommands.beforeApply(refreshFeedCommand);

        if (hasNotView()) return;

        for (MainView view : views) {
            view.refreshFeed();
        }

        viewCommands.afterApply(refreshFeedCommand);
    }

    /**
     * One-time, so a view that attaches after the share has run does not receive it again.
     */
    @Override
    public void shareUrl(String url) {
        ShareUrlCommand shareUrlCommand = new ShareUrlCommand(url);
        viewCommands.beforeApply(shareUrlCommand);

        if (hasNotView()) return;

        for (MainView view : views) {
            view.shareUrl(url);
        }

        viewCommands.afterApply(shareUrlCommand);
    }

    @Override
    public void openUrl(String url) {
        OpenUrlCommand openUrlCommand = new OpenUrlCommand(url);
        viewCommands.beforeApply(openUrlCommand);

        if (hasNotView()) return;

        for (MainView view : views) {
            view.openUrl(url);
        }

        viewCommands.afterApply(openUrlCommand);
    }

    @Override
    public void openDeepLink(String deeplink) {
        OpenDeepLinkCommand openDeepLinkCommand = new OpenDeepLinkCommand(deeplink);
        viewCommands.beforeApply(openDeepLinkCommand);

        if (hasNotView()) return;

        for (MainView view : views) {
            view.openDeepLink(deeplink);
        }

        viewCommands.afterApply(openDeepLinkCommand);
    }

    @Override
    public void openProfile(String tag) {
        OpenProfileCommand openProfileCommand = new OpenProfileCommand(tag);
        viewCommands.beforeApply(openProfileCommand);

        if (hasNotView()) return;

        for (MainView view : views) {
            view.openProfile(tag);
        }

        viewCommands.afterApply(openProfileCommand);
    }

    @Override
    public void openContactForm() {
        OpenContactFormCommand openContactFormCommand = new OpenContactFormCommand();
        viewCommands.beforeApply(openContactFormCommand);

        if (hasNotView()) return;

        for (MainView view : views) {
            view.openContactForm();
        }

        viewCommands.afterApply(openContactFormCommand);
    }

    @Override
    public void closeScreen() {
        CloseScreenCommand closeScreenCommand = new CloseScreenCommand();
        viewCommands.beforeApply(closeScreenCommand);

        if (hasNotView()) return;

        for (MainView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(closeScreenCommand);
    }

    @Override
    public void showExitConfirmation() {
        ShowExitConfirmationCommand showExitConfirmationCommand = new ShowExitConfirmationCommand();
        viewCommands.beforeApply(showExitConfirmationCommand);

        if (hasNotView()) return;

        for (MainView view : views) {
            view.showExitConfirmation();
        }

        viewCommands.afterApply(showExitConfirmationCommand);
    }

    /**
     * AddToEndStrategy never drops this command, so every call stays queued and is replayed in
     * order on each attach: showNotificationBadge(1) and showNotificationBadge(3) both reach a
     * recreated view, and the queue grows by one per call.
     */
    @Override
    public void showNotificationBadge(int tabIndex) {
        ShowNotificationBadgeCommand showNotificationBadgeCommand = new ShowNotificationBadgeCommand(tabIndex);
        viewCommands.beforeApply(showNotificationBadgeCommand);

        if (hasNotView()) return;

        for (MainView view : views) {
            view.showNotificationBadge(tabIndex);
        }

        viewCommands.afterApply(showNotificationBadgeCommand);
    }

    /**
     * One-time, unlike showTab: an earlier selection is not replayed to a recreated view, which is
     * restored only from the commands that stay queued.
     */
    @Override
    public void selectTab(int tabIndex, boolean notifyListener) {
        SelectTabCommand selectTabCommand = new SelectTabCommand(tabIndex, notifyListener);
        viewCommands.beforeApply(selectTabCommand);

        if (hasNotView()) return;

        for (MainView view : views) {
            view.selectTab(tabIndex, notifyListener);
        }

        viewCommands.afterApply(selectTabCommand);
    }

    /**
     * Replayed in call order on attach: calls with (2, "3") and then (2, "5") both reach a new
     * view, and "5" is the last text it is given for tab 2.
     */
    @Override
    public void setTabNotificationText(int tabIndex, String text) {
        SetTabNotificationTextCommand setTabNotificationTextCommand = new SetTabNotificationTextCommand(tabIndex, text);
        viewCommands.beforeApply(setTabNotificationTextCommand);

        if (hasNotView()) return;

        for (MainView view : views) {
            view.setTabNotificationText(tabIndex, text);
        }

        viewCommands.afterApply(setTabNotificationTextCommand);
    }

    /**
     * One-time; viewOnly travels in the command, so a delayed run uses the value from the moment
     * of the call.
     */
    @Override
    public void updateTaxesFragment(boolean viewOnly) {
        UpdateTaxesFragmentCommand updateTaxesFragmentCommand = new UpdateTaxesFragmentCommand(viewOnly);
        viewCommands.beforeApply(updateTaxesFragmentCommand);

        if (hasNotView()) return;

        for (MainView view : views) {
            view.updateTaxesFragment(viewOnly);
        }

        viewCommands.afterApply(updateTaxesFragmentCommand);
    }

    /**
     * Holds the Bundle the caller passed, not a copy; since this command is replayed on every
     * attach, later changes to that bundle reach the replayed tab.
     */
    public class ShowTabCommand extends ViewCommand<MainView> {
        public final String tag;
        public final Bundle arguments;

        ShowTabCommand(String tag, Bundle arguments) {
            super("showTab", AddToEndSingleStrategy.class);
            this.tag = tag;
            this.arguments = arguments;
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.showTab(tag, arguments);
        }
    }

    public class RefreshFragmentCommand extends ViewCommand<MainView> {
        public final String tag;

        RefreshFragmentCommand(String tag) {
            super("refreshFragment", OneExecutionStateStrategy.class);
            this.tag = tag;
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.refreshFragment(tag);
        }
    }

    public class RefreshFeedCommand extends ViewCommand<MainView> {
        RefreshFeedCommand() {
            super("refreshFeed", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.refreshFeed();
        }
    }

    public class ShareUrlCommand extends ViewCommand<MainView> {
        public final String url;

        ShareUrlCommand(String url) {
            super("shareUrl", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.shareUrl(url);
        }
    }

    public class OpenUrlCommand extends ViewCommand<MainView> {
        public final String url;

        OpenUrlCommand(String url) {
            super("openUrl", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.openUrl(url);
        }
    }

    public class OpenDeepLinkCommand extends ViewCommand<MainView> {
        public final String deeplink;

        OpenDeepLinkCommand(String deeplink) {
            super("openDeepLink", OneExecutionStateStrategy.class);
            this.deeplink = deeplink;
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.openDeepLink(deeplink);
        }
    }

    public class OpenProfileCommand extends ViewCommand<MainView> {
        public final String tag;

        OpenProfileCommand(String tag) {
            super("openProfile", OneExecutionStateStrategy.class);
            this.tag = tag;
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.openProfile(tag);
        }
    }

    public class OpenContactFormCommand extends ViewCommand<MainView> {
        OpenContactFormCommand() {
            super("openContactForm", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.openContactForm();
        }
    }

    public class CloseScreenCommand extends ViewCommand<MainView> {
        CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.closeScreen();
        }
    }

    public class ShowExitConfirmationCommand extends ViewCommand<MainView> {
        ShowExitConfirmationCommand() {
            super("showExitConfirmation", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.showExitConfirmation();
        }
    }

    public class ShowNotificationBadgeCommand extends ViewCommand<MainView> {
        public final int tabIndex;

        ShowNotificationBadgeCommand(int tabIndex) {
            super("showNotificationBadge", AddToEndStrategy.class);
            this.tabIndex = tabIndex;
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.showNotificationBadge(tabIndex);
        }
    }

    /**
     * Keeps notifyListener so a delayed selection runs with the same listener choice it was issued
     * with.
     */
    public class SelectTabCommand extends ViewCommand<MainView> {
        public final int tabIndex;
        public final boolean notifyListener;

        SelectTabCommand(int tabIndex, boolean notifyListener) {
            super("selectTab", OneExecutionStateStrategy.class);
            this.tabIndex = tabIndex;
            this.notifyListener = notifyListener;
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.selectTab(tabIndex, notifyListener);
        }
    }

    public class SetTabNotificationTextCommand extends ViewCommand<MainView> {
        public final int tabIndex;
        public final String text;

        SetTabNotificationTextCommand(int tabIndex, String text) {
            super("setTabNotificationText", AddToEndStrategy.class);
            this.tabIndex = tabIndex;
            this.text = text;
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.setTabNotificationText(tabIndex, text);
        }
    }

    public class UpdateTaxesFragmentCommand extends ViewCommand<MainView> {
        public final boolean viewOnly;

        UpdateTaxesFragmentCommand(boolean viewOnly) {
            super("updateTaxesFragment", OneExecutionStateStrategy.class);
            this.viewOnly = viewOnly;
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.updateTaxesFragment(viewOnly);
        }
    }
}
