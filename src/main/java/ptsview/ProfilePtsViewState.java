/*
 * Moxy view state for ProfilePtsView. Each call is wrapped in a command, queued through
 * viewCommands and then run on every attached view. The queue lets a view that attaches later, for
 * example after recreation, catch up. The strategy given in each command's constructor decides
 * whether the command stays for replay or is dropped once it has run. Five commands replay the
 * latest screen state: accept visibility, accept text, toolbar title, field enablement and the
 * shown Pts. The other five are one-shot events: closing, dismissing the dialog, the date picker,
 * errors and messages.
 */
package ptsview;

import android.os.Bundle;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import ru.syredex.android.profile.entities.Pts;

public class ProfilePtsViewState extends MvpViewState<ProfilePtsView> implements ProfilePtsView {
    @Override
    public void closeScreen() {
        CloseScreenCommand command = new CloseScreenCommand();
        // beforeApply queues the command before the view check, so it is kept even when no view is
        // attached yet.
        viewCommands.beforeApply(command);

        // With no view attached, the method returns before afterApply. A one-shot command
        // therefore stays queued and runs once a view attaches.
        if (hasNotView()) {
            return;
        }
        // Each attached view gets the call, since Moxy can bind more than one view to the same
        // state.
        for (ProfilePtsView view : views) {
            view.closeScreen();
        }

        // afterApply lets the strategy drop a one-shot command now that the attached views have
        // run it.
        viewCommands.afterApply(command);
    }

    @Override
    public void setAcceptVisible(boolean isVisible) {
        // A new visibility command replaces any earlier one of its class in the queue, so a
        // reattached view sees only the latest value.
        SetAcceptVisibleCommand command = new SetAcceptVisibleCommand(isVisible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ProfilePtsView view : views) {
            view.setAcceptVisible(isVisible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setAcceptText(int stringRes) {
        SetAcceptTextCommand command = new SetAcceptTextCommand(stringRes);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ProfilePtsView view : views) {
            view.setAcceptText(stringRes);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void dismissDialog() {
        DismissDialogCommand command = new DismissDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ProfilePtsView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setToolbarTitle(int stringRes) {
        SetToolbarTitleCommand command = new SetToolbarTitleCommand(stringRes);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ProfilePtsView view : views) {
            view.setToolbarTitle(stringRes);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setFieldsEnabled(boolean isNumberEnabled, boolean isIssueDateEnabled, boolean isEngineVolumeEnabled, boolean isGrossWeightEnabled, boolean isUnladenWeightEnabled) {
        // The five flags travel in one command, so replay restores every field's enabled state
        // together. For example, (true, false, false, false, false) leaves only the number field
        // enabled.
        SetFieldsEnabledCommand command = new SetFieldsEnabledCommand(isNumberEnabled, isIssueDateEnabled, isEngineVolumeEnabled, isGrossWeightEnabled, isUnladenWeightEnabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ProfilePtsView view : views) {
            view.setFieldsEnabled(isNumberEnabled, isIssueDateEnabled, isEngineVolumeEnabled, isGrossWeightEnabled, isUnladenWeightEnabled);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPts(Pts pts) {
        // The queued command holds this Pts by reference, and replay shows the most recent one
        // passed here.
        ShowPtsCommand command = new ShowPtsCommand(pts);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ProfilePtsView view : views) {
            view.showPts(pts);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDatePicker() {
        ShowDatePickerCommand command = new ShowDatePickerCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ProfilePtsView view : views) {
            view.showDatePicker();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(int stringRes) {
        // Errors are one-shot, so a view that attaches after the error has been shown does not see
        // it again.
        ShowErrorCommand command = new ShowErrorCommand(stringRes);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ProfilePtsView view : views) {
            view.showError(stringRes);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(Bundle errorPayload) {
        ShowMessageCommand command = new ShowMessageCommand(errorPayload);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ProfilePtsView view : views) {
            view.showMessage(errorPayload);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Closing is one-shot. It runs on the attached views, or on the next view to attach, and is
     * then removed.
     */
    public class CloseScreenCommand extends ViewCommand<ProfilePtsView> {
        CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfilePtsView view) {
            view.closeScreen();
        }
    }

    /**
     * AddToEndSingle keeps only the newest command of this class, so the accept button's
     * visibility survives view recreation without piling up.
     */
    public class SetAcceptVisibleCommand extends ViewCommand<ProfilePtsView> {
        public final boolean isVisible;

        SetAcceptVisibleCommand(boolean isVisible) {
            super("setAcceptVisible", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(ProfilePtsView view) {
            view.setAcceptVisible(isVisible);
        }
    }

    /**
     * The accept label also replays; each new string resource replaces the earlier one.
     */
    public class SetAcceptTextCommand extends ViewCommand<ProfilePtsView> {
        public final int stringRes;

        SetAcceptTextCommand(int stringRes) {
            super("setAcceptText", AddToEndSingleStrategy.class);
            this.stringRes = stringRes;
        }

        @Override
        public void apply(ProfilePtsView view) {
            view.setAcceptText(stringRes);
        }
    }

    /**
     * Dismissing is one-shot, so a later view is not told to dismiss a dialog it never showed.
     */
    public class DismissDialogCommand extends ViewCommand<ProfilePtsView> {
        DismissDialogCommand() {
            super("dismissDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfilePtsView view) {
            view.dismissDialog();
        }
    }

    /**
     * The toolbar title replays, and only the last resource id given is kept.
     */
    public class SetToolbarTitleCommand extends ViewCommand<ProfilePtsView> {
        public final int stringRes;

        SetToolbarTitleCommand(int stringRes) {
            super("setToolbarTitle", AddToEndSingleStrategy.class);
            this.stringRes = stringRes;
        }

        @Override
        public void apply(ProfilePtsView view) {
            view.setToolbarTitle(stringRes);
        }
    }

    /**
     * These fields are the five flags replayed together by apply.
     */
    public class SetFieldsEnabledCommand extends ViewCommand<ProfilePtsView> {
        public final boolean isNumberEnabled;
        public final boolean isIssueDateEnabled;
        public final boolean isEngineVolumeEnabled;
        public final boolean isGrossWeightEnabled;
        public final boolean isUnladenWeightEnabled;

        SetFieldsEnabledCommand(boolean isNumberEnabled, boolean isIssueDateEnabled, boolean isEngineVolumeEnabled, boolean isGrossWeightEnabled, boolean isUnladenWeightEnabled) {
            super("setFieldsEnabled", AddToEndSingleStrategy.class);
            this.isNumberEnabled = isNumberEnabled;
            this.isIssueDateEnabled = isIssueDateEnabled;
            this.isEngineVolumeEnabled = isEngineVolumeEnabled;
            this.isGrossWeightEnabled = isGrossWeightEnabled;
            this.isUnladenWeightEnabled = isUnladenWeightEnabled;
        }

        @Override
        public void apply(ProfilePtsView view) {
            view.setFieldsEnabled(isNumberEnabled, isIssueDateEnabled, isEngineVolumeEnabled, isGrossWeightEnabled, isUnladenWeightEnabled);
        }
    }

    /**
     * The shown Pts is replayed, so a recreated view gets the last passport data without a new
     * load.
     */
    public class ShowPtsCommand extends ViewCommand<ProfilePtsView> {
        public final Pts pts;

        ShowPtsCommand(Pts pts) {
            super("showPts", AddToEndSingleStrategy.class);
            this.pts = pts;
        }

        @Override
        public void apply(ProfilePtsView view) {
            view.showPts(pts);
        }
    }

    /**
     * Opening the date picker is one-shot, so recreation does not open it a second time.
     */
    public class ShowDatePickerCommand extends ViewCommand<ProfilePtsView> {
        ShowDatePickerCommand() {
            super("showDatePicker", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfilePtsView view) {
            view.showDatePicker();
        }
    }

    /**
     * The error's string resource is delivered once and then dropped from the queue.
     */
    public class ShowErrorCommand extends ViewCommand<ProfilePtsView> {
        public final int stringRes;

        ShowErrorCommand(int stringRes) {
            super("showError", OneExecutionStateStrategy.class);
            this.stringRes = stringRes;
        }

        @Override
        public void apply(ProfilePtsView view) {
            view.showError(stringRes);
        }
    }

    /**
     * The message Bundle is delivered once. The command holds a reference to it until it has run.
     */
    public class ShowMessageCommand extends ViewCommand<ProfilePtsView> {
        public final Bundle errorPayload;

        ShowMessageCommand(Bundle errorPayload) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.errorPayload = errorPayload;
        }

        @Override
        public void apply(ProfilePtsView view) {
            view.showMessage(errorPayload);
        }
    }
}
