/*
 * Relays AddOrganizationView calls from a Moxy presenter to every attached view and records each
 * as a command in viewCommands, whose strategy decides what a view attaching later receives.
 * setupViews, showItems, setSearchEnabled and setLoading are kept as latest state. A new call
 * replaces the earlier one of its kind and stays queued after delivery, so a recreated view is
 * restored. The other five calls are one-execution commands, delivered once, either live or on the
 * next attach.
 */
package addorganization;

import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class AddOrganizationViewState extends MvpViewState<AddOrganizationView> implements AddOrganizationView {
    @Override
    public void setupViews() {
        SetupViewsCommand command = new SetupViewsCommand();
        // Queuing happens first, before any view is checked, so state sent while detached is not
        // lost.
        viewCommands.beforeApply(command);

        // When no view is attached the call ends here and afterApply is skipped; the queued
        // command waits for the next attach.
        if (hasNotView()) {
            return;
        }

        for (AddOrganizationView view : views) {
            view.setupViews();
        }

        // Under AddToEndSingleStrategy afterApply leaves the command queued, which is why
        // setupViews runs again on every view that attaches later.
        viewCommands.afterApply(command);
    }

    @Override
    public void showItems(List<Object> items) {
        // The command keeps this list reference, not a copy, so mutating the list after the call
        // alters what a reattached view is shown.
        ShowItemsCommand command = new ShowItemsCommand(items);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddOrganizationView view : views) {
            view.showItems(items);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setSearchEnabled(boolean enabled) {
        SetSearchEnabledCommand command = new SetSearchEnabledCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddOrganizationView view : views) {
            view.setSearchEnabled(enabled);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setLoading(boolean loading) {
        // Example: setLoading(true) then setLoading(false) while detached leaves only the false
        // command queued, so the view attaches in the not-loading state.
        SetLoadingCommand command = new SetLoadingCommand(loading);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddOrganizationView view : views) {
            view.setLoading(loading);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideKeyboard() {
        // hideKeyboard is one-execution: if issued while detached, it runs once on the next attach
        // and is then removed.
        HideKeyboardCommand command = new HideKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddOrganizationView view : views) {
            view.hideKeyboard();
        }

        // afterApply removes the delivered command so hideKeyboard is not repeated when the view
        // is recreated.
        viewCommands.afterApply(command);
    }

    @Override
    public void handleEmptyItemClick() {
        HandleEmptyItemClickCommand command = new HandleEmptyItemClickCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddOrganizationView view : views) {
            view.handleEmptyItemClick();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openSupport(String url) {
        // The url travels inside the command, so a deferred openSupport still opens the address
        // given at call time.
        OpenSupportCommand command = new OpenSupportCommand(url);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddOrganizationView view : views) {
            view.openSupport(url);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showOrganizationAdded() {
        ShowOrganizationAddedCommand command = new ShowOrganizationAddedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddOrganizationView view : views) {
            view.showOrganizationAdded();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void close() {
        // A close issued with no view attached is held and carried out as soon as a view attaches.
        CloseCommand command = new CloseCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddOrganizationView view : views) {
            view.close();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Each command's string is its tag and its class argument is the strategy the queue applies;
     * apply is also what replays it onto a newly attached view.
     */
    public class SetupViewsCommand extends ViewCommand<AddOrganizationView> {
        SetupViewsCommand() {
            super("setupViews", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddOrganizationView mvpView) {
            mvpView.setupViews();
        }
    }

    public class ShowItemsCommand extends ViewCommand<AddOrganizationView> {
        public final List<Object> items;

        ShowItemsCommand(List<Object> items) {
            super("showItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(AddOrganizationView mvpView) {
            mvpView.showItems(items);
        }
    }

    /**
     * Only the latest enabled flag survives in the queue, because each new call replaces the
     * earlier command of this class.
     */
    public class SetSearchEnabledCommand extends ViewCommand<AddOrganizationView> {
        public final boolean enabled;

        SetSearchEnabledCommand(boolean enabled) {
            super("setSearchEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(AddOrganizationView mvpView) {
            mvpView.setSearchEnabled(enabled);
        }
    }

    public class SetLoadingCommand extends ViewCommand<AddOrganizationView> {
        public final boolean loading;

        SetLoadingCommand(boolean loading) {
            super("setLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(AddOrganizationView mvpView) {
            mvpView.setLoading(loading);
        }
    }

    /**
     * Its strategy differs from the four state commands above, which is what makes hideKeyboard
     * transient rather than restored.
     */
    public class HideKeyboardCommand extends ViewCommand<AddOrganizationView> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddOrganizationView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    public class HandleEmptyItemClickCommand extends ViewCommand<AddOrganizationView> {
        HandleEmptyItemClickCommand() {
            super("handleEmptyItemClick", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddOrganizationView mvpView) {
            mvpView.handleEmptyItemClick();
        }
    }

    public class OpenSupportCommand extends ViewCommand<AddOrganizationView> {
        public final String url;

        OpenSupportCommand(String url) {
            super("openSupport", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(AddOrganizationView mvpView) {
            mvpView.openSupport(url);
        }
    }

    /**
     * Delivered once; a view recreated after delivery does not get showOrganizationAdded again.
     */
    public class ShowOrganizationAddedCommand extends ViewCommand<AddOrganizationView> {
        ShowOrganizationAddedCommand() {
            super("showOrganizationAdded", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddOrganizationView mvpView) {
            mvpView.showOrganizationAdded();
        }
    }

    public class CloseCommand extends ViewCommand<AddOrganizationView> {
        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddOrganizationView mvpView) {
            mvpView.close();
        }
    }
}
