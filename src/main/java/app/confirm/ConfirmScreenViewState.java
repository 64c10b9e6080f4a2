/*
 * Queues each call made on a ConfirmScreenView as a Moxy command and forwards it to every attached
 * view. Every method follows the same steps: build the command, pass it to
 * viewCommands.beforeApply, stop if no view is attached, call all views, then call afterApply. The
 * strategy given to each command decides what a newly attached view receives. The keyboard,
 * toolbar title, accept button text and second-button visibility setters use
 * AddToEndSingleStrategy, so their latest value survives re-attachment. Navigation, dialogs,
 * focus, error animation and the loading/content switches use OneExecutionStateStrategy and are
 * delivered once.
 */
package app.confirm;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ConfirmScreenViewState extends MvpViewState<ConfirmScreenView> implements ConfirmScreenView {
    @Override
    public void openProfileScreen() {
        // A navigation call made with no view attached is held until a view attaches, so the
        // screen is still opened exactly once rather than lost.
        OpenProfileScreenCommand openProfileScreenCommand = new OpenProfileScreenCommand();
        this.viewCommands.beforeApply(openProfileScreenCommand);
        if (hasNotView()) {
            return;
        }
        for (ConfirmScreenView view : this.views) {
            view.openProfileScreen();
        }
        this.viewCommands.afterApply(openProfileScreenCommand);
    }

    @Override
    public void openGetOrganizationByCarAdding(long id, boolean finish) {
        // id and finish are stored in the command, so a delayed replay uses the values from this
        // call.
        OpenGetOrganizationByCarAddingCommand openGetOrganizationByCarAddingCommand = new OpenGetOrganizationByCarAddingCommand(id, finish);
        this.viewCommands.beforeApply(openGetOrganizationByCarAddingCommand);
        if (hasNotView()) {
            return;
        }
        for (ConfirmScreenView view : this.views) {
            view.openGetOrganizationByCarAdding(id, finish);
        }
        this.viewCommands.afterApply(openGetOrganizationByCarAddingCommand);
    }

    @Override
    public void openRegistrationDlScreen(boolean openFromProfile, long vehicleOrgId) {
        // openFromProfile and vehicleOrgId are captured here, so a replay carries the values of
        // this call.
        OpenRegistrationDlScreenCommand openRegistrationDlScreenCommand = new OpenRegistrationDlScreenCommand(openFromProfile, vehicleOrgId);
        this.viewCommands.beforeApply(openRegistrationDlScreenCommand);
        if (hasNotView()) {
            return;
        }
        for (ConfirmScreenView view : this.views) {
            view.openRegistrationDlScreen(openFromProfile, vehicleOrgId);
        }
        this.viewCommands.afterApply(openRegistrationDlScreenCommand);
    }

    @Override
    public void focus() {
        FocusCommand focusCommand = new FocusCommand();
        this.viewCommands.beforeApply(focusCommand);
        if (hasNotView()) {
            return;
        }
        for (ConfirmScreenView view : this.views) {
            view.focus();
        }
        this.viewCommands.afterApply(focusCommand);
    }

    @Override
    public void startErrorAnimation() {
        // Because this is a one-shot command, the animation does not run again when a view
        // re-attaches after it has already been delivered.
        StartErrorAnimationCommand startErrorAnimationCommand = new StartErrorAnimationCommand();
        this.viewCommands.beforeApply(startErrorAnimationCommand);
        if (hasNotView()) {
            return;
        }
        for (ConfirmScreenView view : this.views) {
            view.startErrorAnimation();
        }
        this.viewCommands.afterApply(startErrorAnimationCommand);
    }

    @Override
    public void setAcceptButtonText(String text) {
        SetAcceptButtonTextCommand setAcceptButtonTextCommand = new SetAcceptButtonTextCommand(text);
        this.viewCommands.beforeApply(setAcceptButtonTextCommand);
        if (hasNotView()) {
            return;
        }
        for (ConfirmScreenView view : this.views) {
            view.setAcceptButtonText(text);
        }
        this.viewCommands.afterApply(setAcceptButtonTextCommand);
    }

    @Override
    public void showRemindDialog() {
        // Gets the same one-shot handling as showErrorDialog: a dialog raised while detached
        // appears when a view attaches, and only that once.
        ShowRemindDialogCommand showRemindDialogCommand = new ShowRemindDialogCommand();
        this.viewCommands.beforeApply(showRemindDialogCommand);
        if (hasNotView()) {
            return;
        }
        for (ConfirmScreenView view : this.views) {
            view.showRemindDialog();
        }
        this.viewCommands.afterApply(showRemindDialogCommand);
    }

    @Override
    public void showErrorDialog(String errorText, boolean hardButtons) {
        // The dialog command is removed after delivery, so a re-attached view is not sent the
        // dialog a second time.
        ShowErrorDialogCommand showErrorDialogCommand = new ShowErrorDialogCommand(errorText, hardButtons);
        this.viewCommands.beforeApply(showErrorDialogCommand);
        if (hasNotView()) {
            return;
        }
        for (ConfirmScreenView view : this.views) {
            view.showErrorDialog(errorText, hardButtons);
        }
        this.viewCommands.afterApply(showErrorDialogCommand);
    }

    @Override
    public void close() {
        CloseCommand closeCommand = new CloseCommand();
        this.viewCommands.beforeApply(closeCommand);
        if (hasNotView()) {
            return;
        }
        for (ConfirmScreenView view : this.views) {
            view.close();
        }
        this.viewCommands.afterApply(closeCommand);
    }

    @Override
    public void setKeyboard(int visibility) {
        // Unlike the one-shot calls, afterApply leaves this command in the queue, and a later
        // setKeyboard replaces it. For example, setKeyboard(1) followed by setKeyboard(2) leaves
        // only the 2 command, which is what a re-attached view receives.
        SetKeyboardCommand setKeyboardCommand = new SetKeyboardCommand(visibility);
        this.viewCommands.beforeApply(setKeyboardCommand);
        if (hasNotView()) {
            return;
        }
        for (ConfirmScreenView view : this.views) {
            view.setKeyboard(visibility);
        }
        this.viewCommands.afterApply(setKeyboardCommand);
    }

    @Override
    public void showContent() {
        // showContent and showLoading are both one-shot, so once delivered, neither is replayed on
        // re-attach, and the last of them is not restored by this view state.
        ShowContentCommand showContentCommand = new ShowContentCommand();
        this.viewCommands.beforeApply(showContentCommand);
        if (hasNotView()) {
            return;
        }
        for (ConfirmScreenView view : this.views) {
            view.showContent();
        }
        this.viewCommands.afterApply(showContentCommand);
    }

    @Override
    public void setToolbarTitle(String title) {
        // Repeated calls keep only the newest title in the queue: setToolbarTitle("A") followed by
        // setToolbarTitle("B") leaves one command holding "B".
        SetToolbarTitleCommand setToolbarTitleCommand = new SetToolbarTitleCommand(title);
        this.viewCommands.beforeApply(setToolbarTitleCommand);
        if (hasNotView()) {
            return;
        }
        for (ConfirmScreenView view : this.views) {
            view.setToolbarTitle(title);
        }
        this.viewCommands.afterApply(setToolbarTitleCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (ConfirmScreenView view : this.views) {
            view.showLoading();
        }
        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void setVisibilitySecondButton(boolean visibility) {
        // As with the other AddToEndSingleStrategy setters, only the latest visibility is kept for
        // replay.
        SetVisibilitySecondButtonCommand setVisibilitySecondButtonCommand = new SetVisibilitySecondButtonCommand(visibility);
        this.viewCommands.beforeApply(setVisibilitySecondButtonCommand);
        if (hasNotView()) {
            return;
        }
        for (ConfirmScreenView view : this.views) {
            view.setVisibilitySecondButton(visibility);
        }
        this.viewCommands.afterApply(setVisibilitySecondButtonCommand);
    }

    @Override
    public void backPressed() {
        // backPressed goes through the view state like any other command, so a call made while
        // detached is delivered to the next attached view.
        BackPressedCommand backPressedCommand = new BackPressedCommand();
        this.viewCommands.beforeApply(backPressedCommand);
        if (hasNotView()) {
            return;
        }
        for (ConfirmScreenView view : this.views) {
            view.backPressed();
        }
        this.viewCommands.afterApply(backPressedCommand);
    }

    /**
     * The tag "setKeyboard" passed to super names the command. AddToEndSingleStrategy matches
     * earlier commands by class, so each new SetKeyboardCommand removes the previous one before it
     * is appended.
     */
    public class SetKeyboardCommand extends ViewCommand<ConfirmScreenView> {
        public final int visibility;

        SetKeyboardCommand(int visibility) {
            super("setKeyboard", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(ConfirmScreenView view) {
            view.setKeyboard(this.visibility);
        }
    }

    /**
     * Holds the title so it can be applied again on every attach until a newer
     * SetToolbarTitleCommand replaces it.
     */
    public class SetToolbarTitleCommand extends ViewCommand<ConfirmScreenView> {
        public final String title;

        SetToolbarTitleCommand(String title) {
            super("setToolbarTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(ConfirmScreenView view) {
            view.setToolbarTitle(this.title);
        }
    }

    /**
     * Replaces older entries the same way as the toolbar title. The field is named text while the
     * interface parameter is buttonText, and both carry the same value.
     */
    public class SetAcceptButtonTextCommand extends ViewCommand<ConfirmScreenView> {
        public final String text;

        SetAcceptButtonTextCommand(String text) {
            super("setAcceptButtonText", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(ConfirmScreenView view) {
            view.setAcceptButtonText(this.text);
        }
    }

    /**
     * Keeps the latest boolean for replay. A false value is kept just like true, so hiding the
     * second button also survives re-attachment.
     */
    public class SetVisibilitySecondButtonCommand extends ViewCommand<ConfirmScreenView> {
        public final boolean visibility;

        SetVisibilitySecondButtonCommand(boolean visibility) {
            super("setVisibilitySecondButton", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(ConfirmScreenView view) {
            view.setVisibilitySecondButton(this.visibility);
        }
    }

    /**
     * Has no payload and is one-shot, so focus is requested once per call and not on each
     * re-attach.
     */
    public class FocusCommand extends ViewCommand<ConfirmScreenView> {
        FocusCommand() {
            super("focus", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConfirmScreenView view) {
            view.focus();
        }
    }

    public class StartErrorAnimationCommand extends ViewCommand<ConfirmScreenView> {
        StartErrorAnimationCommand() {
            super("startErrorAnimation", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConfirmScreenView view) {
            view.startErrorAnimation();
        }
    }

    /**
     * Not kept after delivery, so one call never fires the back action twice.
     */
    public class BackPressedCommand extends ViewCommand<ConfirmScreenView> {
        BackPressedCommand() {
            super("backPressed", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConfirmScreenView view) {
            view.backPressed();
        }
    }

    public class ShowRemindDialogCommand extends ViewCommand<ConfirmScreenView> {
        ShowRemindDialogCommand() {
            super("showRemindDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConfirmScreenView view) {
            view.showRemindDialog();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ConfirmScreenView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConfirmScreenView view) {
            view.showLoading();
        }
    }

    public class ShowContentCommand extends ViewCommand<ConfirmScreenView> {
        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConfirmScreenView view) {
            view.showContent();
        }
    }

    /**
     * Carries both dialog arguments together, so a delayed delivery shows the text and button mode
     * from the same call.
     */
    public class ShowErrorDialogCommand extends ViewCommand<ConfirmScreenView> {
        public final String errorText;
        public final boolean hardButtons;

        ShowErrorDialogCommand(String errorText, boolean hardButtons) {
            super("showErrorDialog", OneExecutionStateStrategy.class);
            this.errorText = errorText;
            this.hardButtons = hardButtons;
        }

        @Override
        public void apply(ConfirmScreenView view) {
            view.showErrorDialog(this.errorText, this.hardButtons);
        }
    }

    public class OpenGetOrganizationByCarAddingCommand extends ViewCommand<ConfirmScreenView> {
        public final long id;
        public final boolean finish;

        OpenGetOrganizationByCarAddingCommand(long id, boolean finish) {
            super("openGetOrganizationByCarAdding", OneExecutionStateStrategy.class);
            this.id = id;
            this.finish = finish;
        }

        @Override
        public void apply(ConfirmScreenView view) {
            view.openGetOrganizationByCarAdding(this.id, this.finish);
        }
    }

    /**
     * The argument order in apply matches the interface, openFromProfile first and then
     * vehicleOrgId. Keep them aligned if either signature changes.
     */
    public class OpenRegistrationDlScreenCommand extends ViewCommand<ConfirmScreenView> {
        public final boolean openFromProfile;
        public final long vehicleOrgId;

        OpenRegistrationDlScreenCommand(boolean openFromProfile, long vehicleOrgId) {
            super("openRegistrationDlScreen", OneExecutionStateStrategy.class);
            this.openFromProfile = openFromProfile;
            this.vehicleOrgId = vehicleOrgId;
        }

        @Override
        public void apply(ConfirmScreenView view) {
            view.openRegistrationDlScreen(this.openFromProfile, this.vehicleOrgId);
        }
    }

    public class OpenProfileScreenCommand extends ViewCommand<ConfirmScreenView> {
        OpenProfileScreenCommand() {
            super("openProfileScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConfirmScreenView view) {
            view.openProfileScreen();
        }
    }

    /**
     * One-shot like the other navigation commands, so a view that attaches after close has been
     * delivered is not closed again.
     */
    public class CloseCommand extends ViewCommand<ConfirmScreenView> {
        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConfirmScreenView view) {
            view.close();
        }
    }
}
