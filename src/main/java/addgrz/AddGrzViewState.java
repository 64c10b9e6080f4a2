/*
 * Moxy view state implementing AddGrzView. Each call becomes a command that the queue's strategy
 * records before delivery; the call is then forwarded to every attached view and passed to
 * afterApply. With no view attached the method returns early, and the command waits for the next
 * view. Input setup, lists, texts, title, subtitle, button states and hint color use
 * AddToEndSingleStrategy and are replayed to each new view; showNumberError and close are
 * one-shot.
 */
package addgrz;

import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import ui.registration.grz.AddGrzView;

public class AddGrzViewState extends MvpViewState<AddGrzView> implements AddGrzView {

    @Override
    public void setupGrzInput() {
        SetupGrzInputCommand setupGrzInputCommand = new SetupGrzInputCommand();
        // Recorded before the view check, so setup requested while detached still runs when a view
        // attaches.
        viewCommands.beforeApply(setupGrzInputCommand);

        // Returning early skips afterApply; the command is already queued and is replayed on
        // attach.
        if (hasNotView()) return;

        for (AddGrzView view : views) {
            view.setupGrzInput();
        }

        // The setup command stays queued, so a recreated view runs its input setup again.
        viewCommands.afterApply(setupGrzInputCommand);
    }

    @Override
    public void setupTypeSelector() {
        SetupTypeSelectorCommand setupTypeSelectorCommand = new SetupTypeSelectorCommand();
        // Repeated calls keep a single queued command, so a new view runs the type selector setup
        // once.
        viewCommands.beforeApply(setupTypeSelectorCommand);

        if (hasNotView()) return;

        for (AddGrzView view : views) {
            view.setupTypeSelector();
        }

        viewCommands.afterApply(setupTypeSelectorCommand);
    }

    @Override
    public void setGrzItems(List<String> items) {
        // The list is stored by reference, so changes to it after this call show up when the
        // command is replayed.
        SetGrzItemsCommand setGrzItemsCommand = new SetGrzItemsCommand(items);
        viewCommands.beforeApply(setGrzItemsCommand);

        if (hasNotView()) return;

        for (AddGrzView view : views) {
            view.setGrzItems(items);
        }

        viewCommands.afterApply(setGrzItemsCommand);
    }

    @Override
    public void setGrzList(int vehicleTypeId, List<String> items) {
        // SetGrzListCommand and SetGrzItemsCommand are different classes, so the queue can keep
        // one of each at the same time.
        SetGrzListCommand setGrzListCommand = new SetGrzListCommand(vehicleTypeId, items);
        viewCommands.beforeApply(setGrzListCommand);

        if (hasNotView()) return;

        for (AddGrzView view : views) {
            view.setGrzList(vehicleTypeId, items);
        }

        viewCommands.afterApply(setGrzListCommand);
    }

    @Override
    public void setGrzText(String text) {
        // setGrzText("A") and then setGrzText("B") while detached leaves only "B" to replay.
        SetGrzTextCommand setGrzTextCommand = new SetGrzTextCommand(text);
        viewCommands.beforeApply(setGrzTextCommand);

        if (hasNotView()) return;

        for (AddGrzView view : views) {
            view.setGrzText(text);
        }

        viewCommands.afterApply(setGrzTextCommand);
    }

    @Override
    public void setTitle() {
        // Takes no arguments, so replay simply calls setTitle again on the new view.
        SetTitleCommand setTitleCommand = new SetTitleCommand();
        viewCommands.beforeApply(setTitleCommand);

        if (hasNotView()) return;

        for (AddGrzView view : views) {
            view.setTitle();
        }

        viewCommands.afterApply(setTitleCommand);
    }

    @Override
    public void setSubtitle(String subtitle, boolean isVisible) {
        // Subtitle text and visibility share one command, so a later call replaces both values
        // together.
        SetSubtitleCommand setSubtitleCommand = new SetSubtitleCommand(subtitle, isVisible);
        viewCommands.beforeApply(setSubtitleCommand);

        if (hasNotView()) return;

        for (AddGrzView view : views) {
            view.setSubtitle(subtitle, isVisible);
        }

        viewCommands.afterApply(setSubtitleCommand);
    }

    @Override
    public void setSubmitButtonVisible(boolean isVisible) {
        // Only the latest visibility survives in the queue and is reapplied on reattach.
        SetSubmitButtonVisibleCommand setSubmitButtonVisibleCommand = new SetSubmitButtonVisibleCommand(isVisible);
        viewCommands.beforeApply(setSubmitButtonVisibleCommand);

        if (hasNotView()) return;

        for (AddGrzView view : views) {
            view.setSubmitButtonVisible(isVisible);
        }

        viewCommands.afterApply(setSubmitButtonVisibleCommand);
    }

    @Override
    public void setNextButtonEnabled(boolean isEnabled) {
        // Only the latest enabled flag is kept and replayed.
        SetNextButtonEnabledCommand setNextButtonEnabledCommand = new SetNextButtonEnabledCommand(isEnabled);
        viewCommands.beforeApply(setNextButtonEnabledCommand);

        if (hasNotView()) return;

        for (AddGrzView view : views) {
            view.setNextButtonEnabled(isEnabled);
        }

        viewCommands.afterApply(setNextButtonEnabledCommand);
    }

    @Override
    public void setHintColor(int color) {
        // color is an int passed through unchanged; only the newest value is kept.
        SetHintColorCommand setHintColorCommand = new SetHintColorCommand(color);
        viewCommands.beforeApply(setHintColorCommand);

        if (hasNotView()) return;

        for (AddGrzView view : views) {
            view.setHintColor(color);
        }

        viewCommands.afterApply(setHintColorCommand);
    }

    @Override
    public void showNumberError() {
        // One-shot: the error reaches the views once and a reattached view does not show it again.
        ShowNumberErrorCommand showNumberErrorCommand = new ShowNumberErrorCommand();
        viewCommands.beforeApply(showNumberErrorCommand);

        if (hasNotView()) return;

        for (AddGrzView view : views) {
            view.showNumberError();
        }

        viewCommands.afterApply(showNumberErrorCommand);
    }

    @Override
    public void close() {
        // One-shot, so a view attaching after delivery is not closed a second time.
        CloseCommand closeCommand = new CloseCommand();
        viewCommands.beforeApply(closeCommand);

        if (hasNotView()) return;

        for (AddGrzView view : views) {
            view.close();
        }

        viewCommands.afterApply(closeCommand);
    }

    /**
     * Commands pass their tag and strategy to super; apply repeats the call on the view being
     * restored.
     */
    public class SetupGrzInputCommand extends ViewCommand<AddGrzView> {
        SetupGrzInputCommand() {
            super("setupGrzInput", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddGrzView mvpView) {
            mvpView.setupGrzInput();
        }
    }

    public class SetupTypeSelectorCommand extends ViewCommand<AddGrzView> {
        SetupTypeSelectorCommand() {
            super("setupTypeSelector", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddGrzView mvpView) {
            mvpView.setupTypeSelector();
        }
    }

    /**
     * Holds the list for replay as passed, without copying it.
     */
    public class SetGrzItemsCommand extends ViewCommand<AddGrzView> {
        public final List<String> items;

        SetGrzItemsCommand(List<String> items) {
            super("setGrzItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(AddGrzView mvpView) {
            mvpView.setGrzItems(items);
        }
    }

    /**
     * Keeps the vehicle type id and its list together, so replay restores them as a pair.
     */
    public class SetGrzListCommand extends ViewCommand<AddGrzView> {
        public final int vehicleTypeId;

        public final List<String> items;

        SetGrzListCommand(int vehicleTypeId, List<String> items) {
            super("setGrzList", AddToEndSingleStrategy.class);
            this.vehicleTypeId = vehicleTypeId;
            this.items = items;
        }

        @Override
        public void apply(AddGrzView mvpView) {
            mvpView.setGrzList(vehicleTypeId, items);
        }
    }

    public class SetGrzTextCommand extends ViewCommand<AddGrzView> {
        public final String text;

        SetGrzTextCommand(String text) {
            super("setGrzText", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(AddGrzView mvpView) {
            mvpView.setGrzText(text);
        }
    }

    public class SetTitleCommand extends ViewCommand<AddGrzView> {
        SetTitleCommand() {
            super("setTitle", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddGrzView mvpView) {
            mvpView.setTitle();
        }
    }

    /**
     * Keeps the subtitle and its visibility flag for replay.
     */
    public class SetSubtitleCommand extends ViewCommand<AddGrzView> {
        public final String subtitle;

        public final boolean isVisible;

        SetSubtitleCommand(String subtitle, boolean isVisible) {
            super("setSubtitle", AddToEndSingleStrategy.class);
            this.subtitle = subtitle;
            this.isVisible = isVisible;
        }

        @Override
        public void apply(AddGrzView mvpView) {
            mvpView.setSubtitle(subtitle, isVisible);
        }
    }

    public class SetSubmitButtonVisibleCommand extends ViewCommand<AddGrzView> {
        public final boolean isVisible;

        SetSubmitButtonVisibleCommand(boolean isVisible) {
            super("setSubmitButtonVisible", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(AddGrzView mvpView) {
            mvpView.setSubmitButtonVisible(isVisible);
        }
    }

    public class SetNextButtonEnabledCommand extends ViewCommand<AddGrzView> {
        public final boolean isEnabled;

        SetNextButtonEnabledCommand(boolean isEnabled) {
            super("setNextButtonEnabled", AddToEndSingleStrategy.class);
            this.isEnabled = isEnabled;
        }

        @Override
        public void apply(AddGrzView mvpView) {
            mvpView.setNextButtonEnabled(isEnabled);
        }
    }

    public class SetHintColorCommand extends ViewCommand<AddGrzView> {
        public final int color;

        SetHintColorCommand(int color) {
            super("setHintColor", AddToEndSingleStrategy.class);
            this.color = color;
        }

        @Override
        public void apply(AddGrzView mvpView) {
            mvpView.setHintColor(color);
        }
    }

    /**
     * The only other one-shot command in this class besides CloseCommand.
     */
    public class ShowNumberErrorCommand extends ViewCommand<AddGrzView> {
        ShowNumberErrorCommand() {
            super("showNumberError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddGrzView mvpView) {
            mvpView.showNumberError();
        }
    }

    public class CloseCommand extends ViewCommand<AddGrzView> {
        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddGrzView mvpView) {
            mvpView.close();
        }
    }
}
