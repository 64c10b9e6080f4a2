/*
 * Relays the settings commands to the attached SettingsView and keeps the ones to replay on
 * reattach in Moxy's viewCommands queue. Each method records its command and returns early if no
 * view is attached, leaving the command queued; otherwise it calls every view and lets the
 * strategy trim the queue. close, requestNotificationsPermission, openSystemSettings and
 * openNotificationSettings use OneExecutionStateStrategy and run once. Title, description, push
 * details, flavor section and push feature use AddToEndSingleStrategy, and the latest call of each
 * replays on every reattach.
 */
package app.settings;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SettingsPresenterViewState extends MvpViewState<SettingsView> implements SettingsView {

    @Override
    public void close() {
        CloseCommand closeCommand = new CloseCommand();
        // Recording comes first, so a close issued while no view is attached still runs when one
        // attaches.
        viewCommands.beforeApply(closeCommand);

        // Returning here skips afterApply, so a one-execution command is not yet removed.
        if (hasNotView()) return;

        for (SettingsView view : views) {
            view.close();
        }

        // OneExecutionStateStrategy drops the command here once the views have run it, so a
        // recreated view does not finish the activity again.
        viewCommands.afterApply(closeCommand);
    }

    @Override
    public void requestNotificationsPermission() {
        RequestNotificationsPermissionCommand requestNotificationsPermissionCommand = new RequestNotificationsPermissionCommand();
        // A permission request issued with no view attached waits and is launched, once, on the
        // next attach.
        viewCommands.beforeApply(requestNotificationsPermissionCommand);

        if (hasNotView()) return;

        for (SettingsView view : views) {
            view.requestNotificationsPermission();
        }

        viewCommands.afterApply(requestNotificationsPermissionCommand);
    }

    @Override
    public void showPushDetails(boolean isVisible, boolean withRequestPermission) {
        // Both flags travel in the command, and replay refills SettingsFragment's stored flags
        // after recreation: (true, true) set before a rotation is set again after it.
        ShowPushDetailsCommand showPushDetailsCommand = new ShowPushDetailsCommand(isVisible, withRequestPermission);
        viewCommands.beforeApply(showPushDetailsCommand);

        if (hasNotView()) return;

        for (SettingsView view : views) {
            view.showPushDetails(isVisible, withRequestPermission);
        }

        viewCommands.afterApply(showPushDetailsCommand);
    }

    @Override
    public void openSystemSettings() {
        OpenSystemSettingsCommand openSystemSettingsCommand = new OpenSystemSettingsCommand();
        // Runs once on the views attached at the time, then is dropped.
        viewCommands.beforeApply(openSystemSettingsCommand);

        if (hasNotView()) return;

        for (SettingsView view : views) {
            view.openSystemSettings();
        }

        viewCommands.afterApply(openSystemSettingsCommand);
    }

    @Override
    public void showTitle() {
        // Title and description carry no arguments; one queued copy of each is enough to redraw
        // them on reattach.
        ShowTitleCommand showTitleCommand = new ShowTitleCommand();
        viewCommands.beforeApply(showTitleCommand);

        if (hasNotView()) return;

        for (SettingsView view : views) {
            view.showTitle();
        }

        viewCommands.afterApply(showTitleCommand);
    }

    @Override
    public void showDescription() {
        ShowDescriptionCommand showDescriptionCommand = new ShowDescriptionCommand();
        viewCommands.beforeApply(showDescriptionCommand);

        if (hasNotView()) return;

        for (SettingsView view : views) {
            view.showDescription();
        }

        viewCommands.afterApply(showDescriptionCommand);
    }

    @Override
    public void setFlavorSectionVisible(boolean isVisible) {
        // Only the latest value is kept: setFlavorSectionVisible(true) then (false) leaves a
        // single command holding false.
        SetFlavorSectionVisibleCommand setFlavorSectionVisibleCommand = new SetFlavorSectionVisibleCommand(isVisible);
        viewCommands.beforeApply(setFlavorSectionVisibleCommand);

        if (hasNotView()) return;

        for (SettingsView view : views) {
            view.setFlavorSectionVisible(isVisible);
        }

        viewCommands.afterApply(setFlavorSectionVisibleCommand);
    }

    @Override
    public void setPushFeatureEnabled(boolean enabled) {
        // Replayed on reattach so tvNotifications' visibility matches the last enabled value.
        SetPushFeatureEnabledCommand setPushFeatureEnabledCommand = new SetPushFeatureEnabledCommand(enabled);
        viewCommands.beforeApply(setPushFeatureEnabledCommand);

        if (hasNotView()) return;

        for (SettingsView view : views) {
            view.setPushFeatureEnabled(enabled);
        }

        viewCommands.afterApply(setPushFeatureEnabledCommand);
    }

    @Override
    public void openNotificationSettings() {
        // One-shot, so a later reattach does not open the notification screen again; the screen
        // uses the flags from the last showPushDetails.
        OpenNotificationSettingsCommand openNotificationSettingsCommand = new OpenNotificationSettingsCommand();
        viewCommands.beforeApply(openNotificationSettingsCommand);

        if (hasNotView()) return;

        for (SettingsView view : views) {
            view.openNotificationSettings();
        }

        viewCommands.afterApply(openNotificationSettingsCommand);
    }

    public class CloseCommand extends ViewCommand<SettingsView> {

        CloseCommand() {
            // The tag is the method name; the strategy decides whether the command outlives its
            // first run.
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.close();
        }
    }

    public class RequestNotificationsPermissionCommand extends ViewCommand<SettingsView> {

        RequestNotificationsPermissionCommand() {
            super("requestNotificationsPermission", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.requestNotificationsPermission();
        }
    }

    public class ShowPushDetailsCommand extends ViewCommand<SettingsView> {

        public final boolean isVisible;

        public final boolean withRequestPermission;

        ShowPushDetailsCommand(boolean isVisible, boolean withRequestPermission) {
            // AddToEndSingleStrategy removes any earlier ShowPushDetailsCommand before adding this
            // one, so the queue holds at most one.
            super("showPushDetails", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
            this.withRequestPermission = withRequestPermission;
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.showPushDetails(isVisible, withRequestPermission);
        }
    }

    public class OpenSystemSettingsCommand extends ViewCommand<SettingsView> {

        OpenSystemSettingsCommand() {
            super("openSystemSettings", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.openSystemSettings();
        }
    }

    public class ShowTitleCommand extends ViewCommand<SettingsView> {

        ShowTitleCommand() {
            super("showTitle", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.showTitle();
        }
    }

    public class ShowDescriptionCommand extends ViewCommand<SettingsView> {

        ShowDescriptionCommand() {
            super("showDescription", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.showDescription();
        }
    }

    public class SetFlavorSectionVisibleCommand extends ViewCommand<SettingsView> {

        public final boolean isVisible;

        SetFlavorSectionVisibleCommand(boolean isVisible) {
            super("setFlavorSectionVisible", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.setFlavorSectionVisible(isVisible);
        }
    }

    public class SetPushFeatureEnabledCommand extends ViewCommand<SettingsView> {

        public final boolean enabled;

        SetPushFeatureEnabledCommand(boolean enabled) {
            // At most one of these stays queued; its enabled value is what a recreated view
            // applies.
            super("setPushFeatureEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.setPushFeatureEnabled(enabled);
        }
    }

    public class OpenNotificationSettingsCommand extends ViewCommand<SettingsView> {

        OpenNotificationSettingsCommand() {
            super("openNotificationSettings", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.openNotificationSettings();
        }
    }
}
