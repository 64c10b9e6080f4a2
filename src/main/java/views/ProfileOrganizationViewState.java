/*
 * Sits between a presenter and its ProfileOrganizationView instances. Each interface call builds a
 * command, lets the command queue record it, forwards the call to the attached views, then tells
 * the queue the command was applied. A newly attached view replays the queue, so the strategy
 * named in each command's constructor decides what that view sees. Loading, items and title use
 * add-to-end-single, which keeps only the latest of each kind for replay. The support link,
 * transport navigation and close use one-execution, so each is delivered once and then dropped.
 */
package views;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ProfileOrganizationViewState extends MvpViewState<ProfileOrganizationView> implements ProfileOrganizationView {
    @Override
    public void showSupportUrl(String url) {
        ShowSupportUrlCommand command = new ShowSupportUrlCommand(url);
        // This must come before the views are touched: it queues the command under its strategy,
        // so the call is kept for the next attach even when no view is attached.
        viewCommands.beforeApply(command);
        // Returning here skips afterApply, so a one-execution command such as this one stays
        // queued and fires when a view attaches instead of being lost.
        if (hasNotView()) {
            return;
        }
        for (ProfileOrganizationView view : views) {
            view.showSupportUrl(url);
        }
        // For a one-execution command this removes it from the queue once delivered, so a later
        // reattach does not receive showSupportUrl again.
        viewCommands.afterApply(command);
    }

    @Override
    public void setOrganizationLoading(boolean loading) {
        // Example: calls with true and then false leave only the false command queued, so a view
        // attaching afterwards is told loading is off.
        SetOrganizationLoadingCommand command = new SetOrganizationLoadingCommand(loading);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileOrganizationView view : views) {
            view.setOrganizationLoading(loading);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showOrganizationItems(List<?> items) {
        ShowOrganizationItemsCommand command = new ShowOrganizationItemsCommand(items);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileOrganizationView view : views) {
            view.showOrganizationItems(items);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showTransport(long id) {
        // Navigation request: it reaches the views attached now, or else the next ones to attach,
        // and is not replayed after that.
        ShowTransportCommand command = new ShowTransportCommand(id);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileOrganizationView view : views) {
            view.showTransport(id);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showAddTransportFor(long organizationId) {
        ShowAddTransportForCommand command = new ShowAddTransportForCommand(organizationId);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileOrganizationView view : views) {
            view.showAddTransportFor(organizationId);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void close() {
        // If no view is attached, the close request waits in the queue, so a screen attached later
        // still receives it.
        CloseCommand command = new CloseCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileOrganizationView view : views) {
            view.close();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showTitle(String name) {
        // A later title replaces the earlier one in the queue, so a reattached view gets only the
        // newest name.
        ShowTitleCommand command = new ShowTitleCommand(name);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileOrganizationView view : views) {
            view.showTitle(name);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showAddTransport() {
        ShowAddTransportCommand command = new ShowAddTransportCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileOrganizationView view : views) {
            view.showAddTransport();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Each command keeps the call's arguments so the queue can re-apply the call to a view that
     * attaches later; the string passed to super is the command's tag.
     */
    public class ShowSupportUrlCommand extends ViewCommand<ProfileOrganizationView> {
        public final String url;

        ShowSupportUrlCommand(String url) {
            super("showSupportUrl", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(ProfileOrganizationView mvpView) {
            mvpView.showSupportUrl(url);
        }
    }

    public class SetOrganizationLoadingCommand extends ViewCommand<ProfileOrganizationView> {
        public final boolean loading;

        SetOrganizationLoadingCommand(boolean loading) {
            super("setOrganizationLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(ProfileOrganizationView mvpView) {
            mvpView.setOrganizationLoading(loading);
        }
    }

    public class ShowOrganizationItemsCommand extends ViewCommand<ProfileOrganizationView> {
        /**
         * The constructor stores the list it was given, not a copy, so a replay hands over that
         * same list with whatever it holds at that time.
         */
        public final List<?> items;

        ShowOrganizationItemsCommand(List<?> items) {
            super("showOrganizationItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(ProfileOrganizationView mvpView) {
            mvpView.showOrganizationItems(items);
        }
    }

    public class ShowTransportCommand extends ViewCommand<ProfileOrganizationView> {
        public final long id;

        ShowTransportCommand(long id) {
            super("showTransport", OneExecutionStateStrategy.class);
            this.id = id;
        }

        @Override
        public void apply(ProfileOrganizationView mvpView) {
            mvpView.showTransport(id);
        }
    }

    public class ShowAddTransportForCommand extends ViewCommand<ProfileOrganizationView> {
        public final long organizationId;

        ShowAddTransportForCommand(long organizationId) {
            super("showAddTransportFor", OneExecutionStateStrategy.class);
            this.organizationId = organizationId;
        }

        @Override
        public void apply(ProfileOrganizationView mvpView) {
            mvpView.showAddTransportFor(organizationId);
        }
    }

    public class CloseCommand extends ViewCommand<ProfileOrganizationView> {

        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileOrganizationView mvpView) {
            mvpView.close();
        }
    }

    public class ShowTitleCommand extends ViewCommand<ProfileOrganizationView> {
        public final String name;

        ShowTitleCommand(String name) {
            super("showTitle", AddToEndSingleStrategy.class);
            this.name = name;
        }

        @Override
        public void apply(ProfileOrganizationView mvpView) {
            mvpView.showTitle(name);
        }
    }

    public class ShowAddTransportCommand extends ViewCommand<ProfileOrganizationView> {

        ShowAddTransportCommand() {
            super("showAddTransport", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileOrganizationView mvpView) {
            mvpView.showAddTransport();
        }
    }
}
