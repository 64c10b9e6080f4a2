/*
 * Moxy view state for PayByUinQrScanView. Each method queues a command through viewCommands, runs
 * it on every attached view, and then lets the command's strategy clean up. Nine of the ten
 * commands are one-shot, so camera setup, scanning toggles, permission and settings launches, the
 * result and closing run once and are not replayed. Only the permission group's visibility uses
 * AddToEndSingle and is restored on a view that attaches later. A one-shot call made while no view
 * is attached waits in the queue until one attaches.
 */
package qrscan;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PayByUinQrScanViewState extends MvpViewState<PayByUinQrScanView> implements PayByUinQrScanView {
    @Override
    public void showScanErrorDialog() {
        ShowScanErrorDialogCommand command = new ShowScanErrorDialogCommand();
        // The command is queued first, so a scan error raised while no view is attached is still
        // shown once a view attaches.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, so the one-shot command stays queued for the next view.
        if (hasNotView()) {
            return;
        }
        for (PayByUinQrScanView view : views) {
            view.showScanErrorDialog();
        }

        // With a view present, afterApply removes the one-shot command so it is not shown twice.
        viewCommands.afterApply(command);
    }

    public class ShowScanErrorDialogCommand extends ViewCommand<PayByUinQrScanView> {
        ShowScanErrorDialogCommand() {
            super("showScanErrorDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PayByUinQrScanView mvpView) {
            mvpView.showScanErrorDialog();
        }
    }

    @Override
    public void initCamera() {
        // Camera setup is one-shot, so a view that attaches again is not re-initialised by replay.
        InitCameraCommand command = new InitCameraCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PayByUinQrScanView view : views) {
            view.initCamera();
        }

        viewCommands.afterApply(command);
    }

    public class InitCameraCommand extends ViewCommand<PayByUinQrScanView> {
        InitCameraCommand() {
            super("initCamera", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PayByUinQrScanView mvpView) {
            mvpView.initCamera();
        }
    }

    @Override
    public void setPermissionGroupVisible(boolean visible) {
        // Only this command replays. A recreated view restores whether the permission group is
        // visible from the last value queued.
        SetPermissionGroupVisibleCommand command = new SetPermissionGroupVisibleCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PayByUinQrScanView view : views) {
            view.setPermissionGroupVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingle keeps just the newest visibility command of this class.
     */
    public class SetPermissionGroupVisibleCommand extends ViewCommand<PayByUinQrScanView> {
        public final boolean visible;

        SetPermissionGroupVisibleCommand(boolean visible) {
            super("setPermissionGroupVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(PayByUinQrScanView mvpView) {
            mvpView.setPermissionGroupVisible(visible);
        }
    }

    @Override
    public void enableScanning() {
        // Enabling scanning runs once. A view recreated afterwards needs a new call to enable
        // scanning again.
        EnableScanningCommand command = new EnableScanningCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PayByUinQrScanView view : views) {
            view.enableScanning();
        }

        viewCommands.afterApply(command);
    }

    public class EnableScanningCommand extends ViewCommand<PayByUinQrScanView> {
        EnableScanningCommand() {
            super("enableScanning", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PayByUinQrScanView mvpView) {
            mvpView.enableScanning();
        }
    }

    @Override
    public void disableScanning() {
        // Disabling is one-shot too, so the queue keeps no on or off scanning state between views.
        DisableScanningCommand command = new DisableScanningCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PayByUinQrScanView view : views) {
            view.disableScanning();
        }

        viewCommands.afterApply(command);
    }

    public class DisableScanningCommand extends ViewCommand<PayByUinQrScanView> {
        DisableScanningCommand() {
            super("disableScanning", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PayByUinQrScanView mvpView) {
            mvpView.disableScanning();
        }
    }

    @Override
    public void launchCameraPermission() {
        // The permission request is one-shot, so it does not fire again when the view is
        // recreated.
        LaunchCameraPermissionCommand command = new LaunchCameraPermissionCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PayByUinQrScanView view : views) {
            view.launchCameraPermission();
        }

        viewCommands.afterApply(command);
    }

    public class LaunchCameraPermissionCommand extends ViewCommand<PayByUinQrScanView> {
        LaunchCameraPermissionCommand() {
            super("launchCameraPermission", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PayByUinQrScanView mvpView) {
            mvpView.launchCameraPermission();
        }
    }

    @Override
    public void stopScanning() {
        // Stopping scanning is queued as a single event and dropped after it runs.
        StopScanningCommand command = new StopScanningCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PayByUinQrScanView view : views) {
            view.stopScanning();
        }

        viewCommands.afterApply(command);
    }

    public class StopScanningCommand extends ViewCommand<PayByUinQrScanView> {
        StopScanningCommand() {
            super("stopScanning", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PayByUinQrScanView mvpView) {
            mvpView.stopScanning();
        }
    }

    @Override
    public void openAppSettings() {
        // Opening the app settings is one-shot, so the settings page is not reopened on replay.
        OpenAppSettingsCommand command = new OpenAppSettingsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PayByUinQrScanView view : views) {
            view.openAppSettings();
        }

        viewCommands.afterApply(command);
    }

    public class OpenAppSettingsCommand extends ViewCommand<PayByUinQrScanView> {
        OpenAppSettingsCommand() {
            super("openAppSettings", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PayByUinQrScanView mvpView) {
            mvpView.openAppSettings();
        }
    }

    @Override
    public void sendResult(String uin) {
        // The scanned UIN is delivered once. If no view is attached, it waits until one attaches
        // and is then dropped.
        SendResultCommand command = new SendResultCommand(uin);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PayByUinQrScanView view : views) {
            view.sendResult(uin);
        }

        viewCommands.afterApply(command);
    }

    public class SendResultCommand extends ViewCommand<PayByUinQrScanView> {
        public final String uin;

        SendResultCommand(String uin) {
            super("sendResult", OneExecutionStateStrategy.class);
            this.uin = uin;
        }

        @Override
        public void apply(PayByUinQrScanView mvpView) {
            mvpView.sendResult(uin);
        }
    }

    @Override
    public void close() {
        // Closing is one-shot and is the last command a view receives in a normal flow.
        CloseCommand command = new CloseCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PayByUinQrScanView view : views) {
            view.close();
        }

        viewCommands.afterApply(command);
    }

    public class CloseCommand extends ViewCommand<PayByUinQrScanView> {
        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PayByUinQrScanView mvpView) {
            mvpView.close();
        }
    }
}
