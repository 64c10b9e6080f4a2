/*
 * Moxy view state that records every PermissionView call as a command and relays it to all
 * attached views. Each method builds its command and passes it to viewCommands.beforeApply. It
 * returns early if no view is attached; otherwise it calls every attached view and then
 * afterApply. Every command here uses OneExecutionStateStrategy, so a call runs once, either
 * immediately on attached views or on the next view to attach. After that it is removed rather
 * than replayed.
 */
package app.permission;

import java.util.Iterator;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PermissionViewState extends MvpViewState implements PermissionView {
    /**
     * Every method here follows the same flow: queue first, then deliver. The hasNotView return
     * skips afterApply, so a policy sent while detached stays queued and reaches the next
     * attaching view.
     */
    @Override
    public void showPolicy(String policy) {
        PermissionViewState.ShowPolicyCommand showPolicyCommand;
        this.viewCommands.beforeApply(showPolicyCommand = new PermissionViewState.ShowPolicyCommand(policy));

        // Checked after beforeApply, so the command is recorded even when no view can show it yet.
        if(this.hasNotView()) {
            return;
        }

        // Each attached view in the set receives the call.
        Iterator locator$ = this.views.iterator();

        while(locator$.hasNext()) {
            PermissionView view = (PermissionView)locator$.next();
            view.showPolicy(policy);
        }

        // Removes the one-time command from the queue now that the attached views have run it.
        this.viewCommands.afterApply(showPolicyCommand);
    }

    /**
     * Asks the view to run its permission check. If issued while detached, the check is deferred
     * until a view attaches rather than lost.
     */
    @Override
    public void checkWriteStoragePermission() {
        PermissionViewState.CheckWriteStoragePermissionCommand checkWriteStoragePermissionCommand;
        this.viewCommands.beforeApply(checkWriteStoragePermissionCommand = new PermissionViewState.CheckWriteStoragePermissionCommand());

        if(this.hasNotView()) {
            return;
        }

        Iterator locator$ = this.views.iterator();

        while(locator$.hasNext()) {
            PermissionView view = (PermissionView)locator$.next();
            view.checkWriteStoragePermission();
        }

        this.viewCommands.afterApply(checkWriteStoragePermissionCommand);
    }

    /**
     * filePath is forwarded as given, and a queued call keeps the same string for the view that
     * receives it later.
     */
    @Override
    public void openShareDialog(String filePath) {
        PermissionViewState.OpenShareDialogCommand openShareDialogCommand;
        this.viewCommands.beforeApply(openShareDialogCommand = new PermissionViewState.OpenShareDialogCommand(filePath));

        if(this.hasNotView()) {
            return;
        }

        Iterator locator$ = this.views.iterator();

        while(locator$.hasNext()) {
            PermissionView view = (PermissionView)locator$.next();
            view.openShareDialog(filePath);
        }

        this.viewCommands.afterApply(openShareDialogCommand);
    }

    /**
     * The denial-related methods are independent commands. Calling more than one while detached
     * queues them all, and they run in call order on attach.
     */
    @Override
    public void showPermissionDeniedError() {
        PermissionViewState.ShowPermissionDeniedErrorCommand showPermissionDeniedErrorCommand;
        this.viewCommands.beforeApply(showPermissionDeniedErrorCommand = new PermissionViewState.ShowPermissionDeniedErrorCommand());

        if(this.hasNotView()) {
            return;
        }

        Iterator locator$ = this.views.iterator();

        while(locator$.hasNext()) {
            PermissionView view = (PermissionView)locator$.next();
            view.showPermissionDeniedError();
        }

        this.viewCommands.afterApply(showPermissionDeniedErrorCommand);
    }

    /**
     * Opening settings is one-time, so a view that reattaches after it has run is not sent to
     * settings again.
     */
    @Override
    public void openAppSettings() {
        PermissionViewState.OpenAppSettingsCommand openAppSettingsCommand;
        this.viewCommands.beforeApply(openAppSettingsCommand = new PermissionViewState.OpenAppSettingsCommand());

        if(this.hasNotView()) {
            return;
        }

        Iterator locator$ = this.views.iterator();

        while(locator$.hasNext()) {
            PermissionView view = (PermissionView)locator$.next();
            view.openAppSettings();
        }

        this.viewCommands.afterApply(openAppSettingsCommand);
    }

    @Override
    public void showPermissionDeniedDialog() {
        PermissionViewState.ShowPermissionDeniedDialogCommand showPermissionDeniedDialogCommand;
        this.viewCommands.beforeApply(showPermissionDeniedDialogCommand = new PermissionViewState.ShowPermissionDeniedDialogCommand());

        if(this.hasNotView()) {
            return;
        }

        Iterator locator$ = this.views.iterator();

        while(locator$.hasNext()) {
            PermissionView view = (PermissionView)locator$.next();
            view.showPermissionDeniedDialog();
        }

        this.viewCommands.afterApply(showPermissionDeniedDialogCommand);
    }

    /**
     * The toast command is one-time like the rest, so the view does not receive it again when it
     * reattaches.
     */
    @Override
    public void showStartDownloadingToast() {
        PermissionViewState.ShowStartDownloadingToastCommand showStartDownloadingToastCommand;
        this.viewCommands.beforeApply(showStartDownloadingToastCommand = new PermissionViewState.ShowStartDownloadingToastCommand());

        if(this.hasNotView()) {
            return;
        }

        Iterator locator$ = this.views.iterator();

        while(locator$.hasNext()) {
            PermissionView view = (PermissionView)locator$.next();
            view.showStartDownloadingToast();
        }

        this.viewCommands.afterApply(showStartDownloadingToastCommand);
    }

    /**
     * Each command class pairs a tag equal to its method name with OneExecutionStateStrategy.
     * dispatch makes the typed call, and apply is the MvpView entry Moxy uses on replay.
     */
    public class ShowPolicyCommand extends ViewCommand {
        public final String policy;

        ShowPolicyCommand(String policy) {
            super("showPolicy", OneExecutionStateStrategy.class);
            this.policy = policy;
        }

        public void dispatch(PermissionView view) {
            view.showPolicy(this.policy);
        }

        @Override
        public void apply(MvpView view) {
            // The cast requires a PermissionView. Any other MvpView here throws
            // ClassCastException.
            dispatch((PermissionView) view);
        }
    }

    /**
     * Argument-free commands like this one carry only their tag and strategy.
     */
    public class ShowPermissionDeniedErrorCommand extends ViewCommand {
        ShowPermissionDeniedErrorCommand() {
            super("showPermissionDeniedError", OneExecutionStateStrategy.class);
        }

        public void dispatch(PermissionView view) {
            view.showPermissionDeniedError();
        }

        @Override
        public void apply(MvpView view) {
            dispatch((PermissionView) view);
        }
    }

    public class ShowPermissionDeniedDialogCommand extends ViewCommand {
        ShowPermissionDeniedDialogCommand() {
            super("showPermissionDeniedDialog", OneExecutionStateStrategy.class);
        }

        public void dispatch(PermissionView view) {
            view.showPermissionDeniedDialog();
        }

        @Override
        public void apply(MvpView view) {
            dispatch((PermissionView) view);
        }
    }

    public class ShowStartDownloadingToastCommand extends ViewCommand {
        ShowStartDownloadingToastCommand() {
            super("showStartDownloadingToast", OneExecutionStateStrategy.class);
        }

        public void dispatch(PermissionView view) {
            view.showStartDownloadingToast();
        }

        @Override
        public void apply(MvpView view) {
            dispatch((PermissionView) view);
        }
    }

    /**
     * Stores filePath so that a deferred openShareDialog receives the original path.
     */
    public class OpenShareDialogCommand extends ViewCommand {
        public final String filePath;

        OpenShareDialogCommand(String filePath) {
            super("openShareDialog", OneExecutionStateStrategy.class);
            this.filePath = filePath;
        }

        public void dispatch(PermissionView view) {
            view.openShareDialog(this.filePath);
        }

        @Override
        public void apply(MvpView view) {
            dispatch((PermissionView) view);
        }
    }

    public class OpenAppSettingsCommand extends ViewCommand {
        OpenAppSettingsCommand() {
            super("openAppSettings", OneExecutionStateStrategy.class);
        }

        public void dispatch(PermissionView view) {
            view.openAppSettings();
        }

        @Override
        public void apply(MvpView view) {
            dispatch((PermissionView) view);
        }
    }

    /**
     * Runs on the first view that attaches if checkWriteStoragePermission was called while no view
     * was attached.
     */
    public class CheckWriteStoragePermissionCommand extends ViewCommand {
        CheckWriteStoragePermissionCommand() {
            super("checkWriteStoragePermission", OneExecutionStateStrategy.class);
        }

        public void dispatch(PermissionView view) {
            view.checkWriteStoragePermission();
        }

        @Override
        public void apply(MvpView view) {
            dispatch((PermissionView) view);
        }
    }
}
