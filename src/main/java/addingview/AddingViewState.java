/*
 * Wraps each AddingView call from a Moxy presenter in a command, queues it in viewCommands,
 * forwards it to every attached view and then lets its strategy settle it. All five commands use
 * OneExecutionStateStrategy. A call made while no view is attached waits and is delivered once on
 * attach. A call delivered live is dropped afterwards and never replayed.
 */
package addingview;

import android.os.Bundle;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class AddingViewState extends MvpViewState<AddingView> implements AddingView {
    @Override
    public void proceed() {
        ProceedCommand command = new ProceedCommand();
        // beforeApply runs before the no-view check so the command is queued even when nobody is
        // attached; otherwise a detached call would be lost.
        viewCommands.beforeApply(command);

        // With no attached view the method stops here, leaving the command queued for replay on
        // attach and skipping afterApply.
        if (hasNotView()) {
            return;
        }
        for (AddingView view : views) {
            view.proceed();
        }

        // For this one-execution strategy, afterApply drops the command from the queue, so a view
        // attaching later does not receive proceed again.
        viewCommands.afterApply(command);
    }

    @Override
    public void handlePayload(Bundle payload) {
        HandlePayloadCommand command = new HandlePayloadCommand(payload);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (AddingView view : views) {
            view.handlePayload(payload);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDialog() {
        ShowDialogCommand command = new ShowDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (AddingView view : views) {
            view.showDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDefaultDialog() {
        ShowDefaultDialogCommand command = new ShowDefaultDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (AddingView view : views) {
            view.showDefaultDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showWebPage(String url) {
        ShowWebPageCommand command = new ShowWebPageCommand(url);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (AddingView view : views) {
            view.showWebPage(url);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The tag string and strategy class passed up decide how the queue treats this command; apply
     * is what replay calls on a newly attached view.
     */
    public class ProceedCommand extends ViewCommand<AddingView> {
        ProceedCommand() {
            super("proceed", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddingView view) {
            view.proceed();
        }
    }

    public class HandlePayloadCommand extends ViewCommand<AddingView> {
        /**
         * Holds the same Bundle object passed to handlePayload, so changes made to it before
         * replay show up in the replayed call.
         */
        public final Bundle payload;

        HandlePayloadCommand(Bundle payload) {
            super("handlePayload", OneExecutionStateStrategy.class);
            this.payload = payload;
        }

        @Override
        public void apply(AddingView view) {
            view.handlePayload(payload);
        }
    }

    public class ShowDialogCommand extends ViewCommand<AddingView> {
        ShowDialogCommand() {
            super("showDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddingView view) {
            view.showDialog();
        }
    }

    public class ShowDefaultDialogCommand extends ViewCommand<AddingView> {
        ShowDefaultDialogCommand() {
            super("showDefaultDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddingView view) {
            view.showDefaultDialog();
        }
    }

    public class ShowWebPageCommand extends ViewCommand<AddingView> {
        /**
         * Kept so a queued showWebPage can be replayed with the url given at call time.
         */
        public final String url;

        ShowWebPageCommand(String url) {
            super("showWebPage", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(AddingView view) {
            view.showWebPage(url);
        }
    }
}
