/*
 * Moxy view state for the card details screen: each method builds a command, passes it to the
 * queue's strategy with beforeApply, forwards the call to all attached views and calls afterApply,
 * or returns early with the command left queued when no view is attached. The card and the
 * progress state are AddToEndSingle commands that replay on reattach; deletion errors, the deleted
 * event, the support url, retry and close are one-shot commands removed once applied.
 */
package benzubercarddetails;

import android.os.Bundle;
import ru.syredex.android.carbox.meldetro.profile.cards.adapter.MeldetroCardVO;
import meldetro.ui.MeldetroCardDetailsView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class MeldetroCardDetailsViewState extends MvpViewState<MeldetroCardDetailsView> implements MeldetroCardDetailsView {
    @Override
    public void showCard(MeldetroCardVO card) {
        ShowCardCommand command = new ShowCardCommand(card);
        // The strategy edits the queue before any view sees the call; for showCard it drops an
        // earlier queued showCard.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, so a one-shot command such as close stays queued and
        // runs when a view attaches.
        if (hasNotView()) {
            return;
        }
        for (MeldetroCardDetailsView view : views) {
            view.showCard(card);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress() {
        // showProgress and hideProgress have separate tags, so each keeps its own latest entry;
        // after show then hide the queue holds both in that order and a reattached view replays
        // show, then hide, ending hidden.
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (MeldetroCardDetailsView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgress() {
        // After show, hide, show the earlier show is removed and the queue is hide then show, so a
        // reattached view ends with progress shown.
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (MeldetroCardDetailsView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDeleteError(Bundle error) {
        // A delete error is shown once; a view that reattaches later does not see it again.
        ShowDeleteErrorCommand command = new ShowDeleteErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (MeldetroCardDetailsView view : views) {
            view.showDeleteError(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onCardDeleted() {
        // One-shot: the deletion event reaches a view once, so a reattached view does not repeat
        // whatever it does on deletion.
        OnCardDeletedCommand command = new OnCardDeletedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (MeldetroCardDetailsView view : views) {
            view.onCardDeleted();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSupportUrl(String url) {
        // The url goes to the views once; if none is attached, it waits for the next attach.
        ShowSupportUrlCommand command = new ShowSupportUrlCommand(url);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (MeldetroCardDetailsView view : views) {
            view.showSupportUrl(url);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void retry() {
        // retry is itself a view command here: the presenter asks the views to retry, once.
        RetryCommand command = new RetryCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (MeldetroCardDetailsView view : views) {
            view.retry();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void close() {
        // close is one-shot, so a view attached after it ran is not closed again.
        CloseCommand command = new CloseCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (MeldetroCardDetailsView view : views) {
            view.close();
        }

        viewCommands.afterApply(command);
    }

    public class ShowCardCommand extends ViewCommand<MeldetroCardDetailsView> {
        public final MeldetroCardVO card;

        ShowCardCommand(MeldetroCardVO card) {
            // Only the newest card is kept in the queue and replayed to views that attach later.
            super("showCard", AddToEndSingleStrategy.class);
            this.card = card;
        }

        @Override
        public void apply(MeldetroCardDetailsView view) {
            view.showCard(card);
        }
    }

    public class ShowProgressCommand extends ViewCommand<MeldetroCardDetailsView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MeldetroCardDetailsView view) {
            view.showProgress();
        }
    }

    public class HideProgressCommand extends ViewCommand<MeldetroCardDetailsView> {
        HideProgressCommand() {
            super("hideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MeldetroCardDetailsView view) {
            view.hideProgress();
        }
    }

    public class ShowDeleteErrorCommand extends ViewCommand<MeldetroCardDetailsView> {
        public final Bundle error;

        ShowDeleteErrorCommand(Bundle error) {
            super("showDeleteError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(MeldetroCardDetailsView view) {
            view.showDeleteError(error);
        }
    }

    public class OnCardDeletedCommand extends ViewCommand<MeldetroCardDetailsView> {
        OnCardDeletedCommand() {
            super("onCardDeleted", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MeldetroCardDetailsView view) {
            view.onCardDeleted();
        }
    }

    public class ShowSupportUrlCommand extends ViewCommand<MeldetroCardDetailsView> {
        public final String url;

        ShowSupportUrlCommand(String url) {
            super("showSupportUrl", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(MeldetroCardDetailsView view) {
            view.showSupportUrl(url);
        }
    }

    public class RetryCommand extends ViewCommand<MeldetroCardDetailsView> {
        RetryCommand() {
            super("retry", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MeldetroCardDetailsView view) {
            view.retry();
        }
    }

    public class CloseCommand extends ViewCommand<MeldetroCardDetailsView> {
        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MeldetroCardDetailsView view) {
            view.close();
        }
    }
}
