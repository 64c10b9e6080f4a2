/*
 * Records every ShowcaseView call as a Moxy command and forwards it to each attached view, so a
 * view that attaches later can be brought up to date. Each public method follows the same order:
 * build the command, pass it to viewCommands.beforeApply, stop if no view is attached, call every
 * view in views, then call viewCommands.afterApply. Display commands use AddToEndSingleStrategy,
 * so only the newest command of each kind is kept for replay. Navigation and refresh commands use
 * OneExecutionStateStrategy, so they stay queued only until one delivery completes. The nested
 * command classes carry the call arguments and replay them through apply.
 */
package showcase;

import android.os.Bundle;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * views holds the views attached at the moment of a call and may be empty, which hasNotView
 * reports.
 */
public class ShowcaseViewState extends MvpViewState<ShowcaseView> implements ShowcaseView {

    @Override
    public void showItems(List<Object> items) {
        // The command is built before the view check so the call is recorded even when no view is
        // attached.
        ShowItemsCommand showItemsCommand = new ShowItemsCommand(items);
        // Under AddToEndSingleStrategy this drops any earlier ShowItemsCommand from the queue and
        // appends this one, so calling showItems with list A and then list B leaves only B to
        // replay.
        viewCommands.beforeApply(showItemsCommand);

        // Returning here skips afterApply, which leaves the command queued for the next view that
        // attaches.
        if (hasNotView()) return;

        // Each attached view gets the call directly; the queued command only serves views that
        // attach later.
        for (ShowcaseView view : views) {
            view.showItems(items);
        }

        // For this strategy afterApply keeps the command, so a view that attaches after the call
        // still receives the latest items.
        viewCommands.afterApply(showItemsCommand);
    }

    @Override
    public void openTab(String tag, Bundle arguments) {
        // OpenTabCommand is one-shot: with no view attached it waits in the queue, and once
        // delivered afterApply removes it, so the tab is not reopened when a view attaches again.
        OpenTabCommand openTabCommand = new OpenTabCommand(tag, arguments);
        viewCommands.beforeApply(openTabCommand);

        if (hasNotView()) return;

        for (ShowcaseView view : views) {
            view.openTab(tag, arguments);
        }

        // Removes the one-shot command now that it has reached the attached views.
        viewCommands.afterApply(openTabCommand);
    }

    @Override
    public void openGasStations() {
        OpenGasStationsCommand openGasStationsCommand = new OpenGasStationsCommand();
        viewCommands.beforeApply(openGasStationsCommand);

        if (hasNotView()) return;

        for (ShowcaseView view : views) {
            view.openGasStations();
        }

        viewCommands.afterApply(openGasStationsCommand);
    }

    @Override
    public void openGasStationsOnboarding() {
        OpenGasStationsOnboardingCommand openGasStationsOnboardingCommand = new OpenGasStationsOnboardingCommand();
        viewCommands.beforeApply(openGasStationsOnboardingCommand);

        if (hasNotView()) return;

        for (ShowcaseView view : views) {
            view.openGasStationsOnboarding();
        }

        viewCommands.afterApply(openGasStationsOnboardingCommand);
    }

    @Override
    public void openSpares() {
        OpenSparesCommand openSparesCommand = new OpenSparesCommand();
        viewCommands.beforeApply(openSparesCommand);

        if (hasNotView()) return;

        for (ShowcaseView view : views) {
            view.openSpares();
        }

        viewCommands.afterApply(openSparesCommand);
    }

    @Override
    public void openNotificationPage(String url) {
        // The url is held in the command until delivery; two calls made while no view is attached
        // queue two commands, because one-shot commands do not replace each other.
        OpenNotificationPageCommand openNotificationPageCommand = new OpenNotificationPageCommand(url);
        viewCommands.beforeApply(openNotificationPageCommand);

        if (hasNotView()) return;

        for (ShowcaseView view : views) {
            view.openNotificationPage(url);
        }

        viewCommands.afterApply(openNotificationPageCommand);
    }

    @Override
    public void openWebPage(String url) {
        OpenWebPageCommand openWebPageCommand = new OpenWebPageCommand(url);
        viewCommands.beforeApply(openWebPageCommand);

        if (hasNotView()) return;

        for (ShowcaseView view : views) {
            view.openWebPage(url);
        }

        viewCommands.afterApply(openWebPageCommand);
    }

    @Override
    public void openDeepLink(String url) {
        OpenDeepLinkCommand openDeepLinkCommand = new OpenDeepLinkCommand(url);
        viewCommands.beforeApply(openDeepLinkCommand);

        if (hasNotView()) return;

        for (ShowcaseView view : views) {
            view.openDeepLink(url);
        }

        viewCommands.afterApply(openDeepLinkCommand);
    }

    @Override
    public void setCounterBadge(int count) {
        // The badge count is kept as state: setCounterBadge(3) then setCounterBadge(5) with no
        // view attached replays only 5 when a view attaches.
        SetCounterBadgeCommand setCounterBadgeCommand = new SetCounterBadgeCommand(count);
        viewCommands.beforeApply(setCounterBadgeCommand);

        if (hasNotView()) return;

        for (ShowcaseView view : views) {
            view.setCounterBadge(count);
        }

        viewCommands.afterApply(setCounterBadgeCommand);
    }

    @Override
    public void updateCounter(int count) {
        // UpdateCounterCommand is a different kind from SetCounterBadgeCommand, so the newest
        // value of each is kept independently.
        UpdateCounterCommand updateCounterCommand = new UpdateCounterCommand(count);
        viewCommands.beforeApply(updateCounterCommand);

        if (hasNotView()) return;

        for (ShowcaseView view : views) {
            view.updateCounter(count);
        }

        viewCommands.afterApply(updateCounterCommand);
    }

    @Override
    public void refreshMeldetroFlow() {
        // A refresh requested with no view attached runs once on the next view that attaches and
        // is then removed.
        RefreshMeldetroFlowCommand refreshMeldetroFlowCommand = new RefreshMeldetroFlowCommand();
        viewCommands.beforeApply(refreshMeldetroFlowCommand);

        if (hasNotView()) return;

        for (ShowcaseView view : views) {
            view.refreshMeldetroFlow();
        }

        viewCommands.afterApply(refreshMeldetroFlowCommand);
    }

    /**
     * Replays showItems with the list captured at call time.
     */
    public class ShowItemsCommand extends ViewCommand<ShowcaseView> {
        public final List<Object> items;

        ShowItemsCommand(List<Object> items) {
            // The string names the command; the strategy class decides how it is queued and when
            // it leaves the queue.
            super("showItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(ShowcaseView mvpView) {
            mvpView.showItems(items);
        }
    }

    /**
     * Carries the tab tag and its Bundle so a queued openTab can be replayed with the same
     * arguments.
     */
    public class OpenTabCommand extends ViewCommand<ShowcaseView> {
        public final String tag;
        public final Bundle arguments;

        OpenTabCommand(String tag, Bundle arguments) {
            super("openTab", OneExecutionStateStrategy.class);
            this.tag = tag;
            this.arguments = arguments;
        }

        @Override
        public void apply(ShowcaseView mvpView) {
            mvpView.openTab(tag, arguments);
        }
    }

    /**
     * One-shot command without arguments; apply repeats the call on the view.
     */
    public class OpenGasStationsCommand extends ViewCommand<ShowcaseView> {
        OpenGasStationsCommand() {
            super("openGasStations", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ShowcaseView mvpView) {
            mvpView.openGasStations();
        }
    }

    public class OpenGasStationsOnboardingCommand extends ViewCommand<ShowcaseView> {
        OpenGasStationsOnboardingCommand() {
            super("openGasStationsOnboarding", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ShowcaseView mvpView) {
            mvpView.openGasStationsOnboarding();
        }
    }

    public class OpenSparesCommand extends ViewCommand<ShowcaseView> {
        OpenSparesCommand() {
            super("openSpares", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ShowcaseView mvpView) {
            mvpView.openSpares();
        }
    }

    public class OpenNotificationPageCommand extends ViewCommand<ShowcaseView> {
        public final String url;

        OpenNotificationPageCommand(String url) {
            super("openNotificationPage", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(ShowcaseView mvpView) {
            mvpView.openNotificationPage(url);
        }
    }

    public class OpenWebPageCommand extends ViewCommand<ShowcaseView> {
        public final String url;

        OpenWebPageCommand(String url) {
            super("openWebPage", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(ShowcaseView mvpView) {
            mvpView.openWebPage(url);
        }
    }

    public class OpenDeepLinkCommand extends ViewCommand<ShowcaseView> {
        public final String url;

        OpenDeepLinkCommand(String url) {
            super("openDeepLink", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(ShowcaseView mvpView) {
            mvpView.openDeepLink(url);
        }
    }

    /**
     * Holds the badge count for replay to a view that attaches after the call.
     */
    public class SetCounterBadgeCommand extends ViewCommand<ShowcaseView> {
        public final int count;

        SetCounterBadgeCommand(int count) {
            super("setCounterBadge", AddToEndSingleStrategy.class);
            this.count = count;
        }

        @Override
        public void apply(ShowcaseView mvpView) {
            mvpView.setCounterBadge(count);
        }
    }

    public class UpdateCounterCommand extends ViewCommand<ShowcaseView> {
        public final int count;

        UpdateCounterCommand(int count) {
            super("updateCounter", AddToEndSingleStrategy.class);
            this.count = count;
        }

        @Override
        public void apply(ShowcaseView mvpView) {
            mvpView.updateCounter(count);
        }
    }

    /**
     * One-shot like the open commands, so a delivered refresh is not repeated on reattach.
     */
    public class RefreshMeldetroFlowCommand extends ViewCommand<ShowcaseView> {
        RefreshMeldetroFlowCommand() {
            super("refreshMeldetroFlow", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ShowcaseView mvpView) {
            mvpView.refreshMeldetroFlow();
        }
    }
}
