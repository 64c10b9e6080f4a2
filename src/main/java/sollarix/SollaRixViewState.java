/*
 * Queues each SollaRixView call as a Moxy command and passes it to every attached view, so views
 * that attach later can be restored. Each method builds its command, calls
 * viewCommands.beforeApply, returns if no view is attached, calls each view, and then calls
 * viewCommands.afterApply. Loading, hidden cards, the empty state and the item list keep only
 * their newest command under AddToEndSingleStrategy. Clearing items, errors, opening screens and
 * retry run once under OneExecutionStateStrategy.
 */
package sollarix;

import java.util.List;
import ru.syredex.android.carbox.meldetro.payment.webview.MeldetroPaymentCardArgs;
import ru.syredex.android.carbox.meldetro.profile.cards.adapter.MeldetroCardVO;
import app.sollarix.SollaRixView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SollaRixViewState extends MvpViewState<SollaRixView> implements SollaRixView {
    @Override
    public void setLoading(boolean loading) {
        // SetLoadingCommand keeps only the newest value: setLoading(true) followed by
        // setLoading(false) with no view attached replays just false.
        SetLoadingCommand command = new SetLoadingCommand(loading);
        viewCommands.beforeApply(command);

        // With no attached view the command stays queued and afterApply is not reached, so a
        // one-shot command issued now is delivered later.
        if (hasNotView()) {
            return;
        }
        for (SollaRixView view : views) {
            view.setLoading(loading);
        }

        // Runs after every view got the call, so a one-shot command is removed only once it has
        // been delivered.
        viewCommands.afterApply(command);
    }

    @Override
    public void hideCards() {
        // hideCards, showEmpty and showItems are separate kinds, each keeping its own newest
        // command; after showEmpty() and then showItems(list), a new view gets both, in that
        // order.
        HideCardsCommand command = new HideCardsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (SollaRixView view : views) {
            view.hideCards();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showEmpty() {
        ShowEmptyCommand command = new ShowEmptyCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (SollaRixView view : views) {
            view.showEmpty();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void clearItems() {
        // clearItems is one-shot, so unlike the item list it is not replayed to a view that
        // attaches after it was delivered.
        ClearItemsCommand command = new ClearItemsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (SollaRixView view : views) {
            view.clearItems();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showItems(List<Object> items) {
        ShowItemsCommand command = new ShowItemsCommand(items);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (SollaRixView view : views) {
            view.showItems(items);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorMessage(String message) {
        // An error message sent while no view is attached waits in the queue and is shown once on
        // the next attached view.
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (SollaRixView view : views) {
            view.showErrorMessage(message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openPaymentCard(MeldetroPaymentCardArgs args) {
        // The payment card args are held in the command until the call reaches a view.
        OpenPaymentCardCommand command = new OpenPaymentCardCommand(args);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (SollaRixView view : views) {
            view.openPaymentCard(args);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openCardDetails(MeldetroCardVO card) {
        OpenCardDetailsCommand command = new OpenCardDetailsCommand(card);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (SollaRixView view : views) {
            view.openCardDetails(card);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void retry() {
        // Two retry calls made while no view is attached queue two commands, and both run on the
        // next view.
        RetryCommand command = new RetryCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (SollaRixView view : views) {
            view.retry();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Carries the loading flag for replay.
     */
    public class SetLoadingCommand extends ViewCommand<SollaRixView> {
        public final boolean loading;

        SetLoadingCommand(boolean loading) {
            super("setLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(SollaRixView view) {
            view.setLoading(loading);
        }
    }

    public class HideCardsCommand extends ViewCommand<SollaRixView> {
        HideCardsCommand() {
            super("hideCards", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SollaRixView view) {
            view.hideCards();
        }
    }

    public class ShowEmptyCommand extends ViewCommand<SollaRixView> {
        ShowEmptyCommand() {
            super("showEmpty", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SollaRixView view) {
            view.showEmpty();
        }
    }

    /**
     * After delivery this command leaves the queue, so a view that attaches later is not cleared
     * again.
     */
    public class ClearItemsCommand extends ViewCommand<SollaRixView> {
        ClearItemsCommand() {
            super("clearItems", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SollaRixView view) {
            view.clearItems();
        }
    }

    public class ShowItemsCommand extends ViewCommand<SollaRixView> {
        public final List<Object> items;

        ShowItemsCommand(List<Object> items) {
            super("showItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(SollaRixView view) {
            view.showItems(items);
        }
    }

    /**
     * Holds the message; it is removed from the queue after its first delivery.
     */
    public class ShowErrorMessageCommand extends ViewCommand<SollaRixView> {
        public final String message;

        ShowErrorMessageCommand(String message) {
            super("showErrorMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SollaRixView view) {
            view.showErrorMessage(message);
        }
    }

    public class OpenPaymentCardCommand extends ViewCommand<SollaRixView> {
        public final MeldetroPaymentCardArgs args;

        OpenPaymentCardCommand(MeldetroPaymentCardArgs args) {
            super("openPaymentCard", OneExecutionStateStrategy.class);
            this.args = args;
        }

        @Override
        public void apply(SollaRixView view) {
            view.openPaymentCard(args);
        }
    }

    /**
     * Holds the card to open; one-shot like the other navigation commands.
     */
    public class OpenCardDetailsCommand extends ViewCommand<SollaRixView> {
        public final MeldetroCardVO card;

        OpenCardDetailsCommand(MeldetroCardVO card) {
            super("openCardDetails", OneExecutionStateStrategy.class);
            this.card = card;
        }

        @Override
        public void apply(SollaRixView view) {
            view.openCardDetails(card);
        }
    }

    /**
     * One-shot command without arguments that repeats retry on the view.
     */
    public class RetryCommand extends ViewCommand<SollaRixView> {
        RetryCommand() {
            super("retry", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SollaRixView view) {
            view.retry();
        }
    }
}
