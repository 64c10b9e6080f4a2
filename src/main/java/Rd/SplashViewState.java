/*
 * Moxy view state for the splash screen. A presenter calls these SplashView methods, and each
 * method wraps its arguments in a command and lets the command queue's strategy record it. It then
 * forwards the call to every attached view and finally lets the strategy act after delivery. When
 * no view is attached, the method returns before delivery and before afterApply, so the command
 * waits in the queue and reaches the next view that attaches. Commands built with
 * OneExecutionStateStrategy leave the queue once delivered; hideProgress, the only one built with
 * AddToEndSingleStrategy here, stays queued and is replayed to each newly attached view.
 */
package Rd;

import dialog.ErrorBottomSheetDialog;
import ru.syredex.android.registration.welcome.WelcomeFragment;
import ru.syredex.android.splash.SplashView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * views and viewCommands come from MvpViewState. Every method below keeps the same before,
 * deliver, after order, and reordering those steps changes what a late-attaching view receives.
 */
public class SplashViewState extends MvpViewState<SplashView> implements SplashView {

    @Override
    public void requestNotificationPermission() {
        RequestNotificationPermissionCommand requestNotificationPermissionCommand = new RequestNotificationPermissionCommand();
        // beforeApply runs ahead of the view check so that a call made while no view is attached
        // is still recorded; the one-shot strategy appends it to the end of the queue.
        viewCommands.beforeApply(requestNotificationPermissionCommand);

        // With no view attached, returning here skips afterApply, so the command stays queued and
        // the permission request reaches the view that attaches next.
        if (hasNotView()) return;

        for (SplashView view : views) {
            view.requestNotificationPermission();
        }

        // afterApply drops this one-shot command now that every attached view has run it, so a
        // view that reattaches later is not asked again.
        viewCommands.afterApply(requestNotificationPermissionCommand);
    }

    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        // AddToEndSingleStrategy removes any earlier queued HideProgressCommand before appending
        // this one, so the queue never holds more than one.
        viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView()) return;

        for (SplashView view : views) {
            view.hideProgress();
        }

        // This command stays queued after delivery, so a view that attaches later also gets its
        // progress hidden.
        viewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void openMain() {
        OpenMainCommand openMainCommand = new OpenMainCommand();
        // Navigation is one-shot: if this is called while detached, the next view opens main once,
        // and a view attached after that does not repeat it.
        viewCommands.beforeApply(openMainCommand);

        if (hasNotView()) return;

        for (SplashView view : views) {
            view.openMain();
        }

        viewCommands.afterApply(openMainCommand);
    }

    @Override
    public void openRegistration(Long carId, String carNumber, String licenseNumber) {
        // The three arguments are captured in the command so that a view attaching later receives
        // the same values. carId is a boxed Long and is passed on as given, null included.
        OpenRegistrationCommand openRegistrationCommand = new OpenRegistrationCommand(carId, carNumber, licenseNumber);
        viewCommands.beforeApply(openRegistrationCommand);

        if (hasNotView()) return;

        for (SplashView view : views) {
            view.openRegistration(carId, carNumber, licenseNumber);
        }

        viewCommands.afterApply(openRegistrationCommand);
    }

    @Override
    public void openWelcome(WelcomeFragment.WelcomeType type) {
        // type is captured in the command and handed unchanged to each view that receives it.
        OpenWelcomeCommand openWelcomeCommand = new OpenWelcomeCommand(type);
        viewCommands.beforeApply(openWelcomeCommand);

        if (hasNotView()) return;

        for (SplashView view : views) {
            view.openWelcome(type);
        }

        viewCommands.afterApply(openWelcomeCommand);
    }

    @Override
    public void openWebViewBeforeRegistration(String url) {
        OpenWebViewBeforeRegistrationCommand openWebViewBeforeRegistrationCommand = new OpenWebViewBeforeRegistrationCommand(url);
        // One-shot commands are not merged. For example, calling this with url A and then url B
        // while detached queues both, and the next view gets A and then B.
        viewCommands.beforeApply(openWebViewBeforeRegistrationCommand);

        if (hasNotView()) return;

        for (SplashView view : views) {
            view.openWebViewBeforeRegistration(url);
        }

        viewCommands.afterApply(openWebViewBeforeRegistrationCommand);
    }

    @Override
    public void openWebViewAfterSplash(String url) {
        OpenWebViewAfterSplashCommand openWebViewAfterSplashCommand = new OpenWebViewAfterSplashCommand(url);
        // Same delivery as openWebViewBeforeRegistration but through its own command class, so
        // calls to the two methods are queued separately and keep their call order.
        viewCommands.beforeApply(openWebViewAfterSplashCommand);

        if (hasNotView()) return;

        for (SplashView view : views) {
            view.openWebViewAfterSplash(url);
        }

        viewCommands.afterApply(openWebViewAfterSplashCommand);
    }

    @Override
    public void showRegistered(String title, String message, String buttonText) {
        // title, message and buttonText are captured together, so a replay shows exactly the texts
        // of this call.
        ShowRegisteredCommand showRegisteredCommand = new ShowRegisteredCommand(title, message, buttonText);
        viewCommands.beforeApply(showRegisteredCommand);

        if (hasNotView()) return;

        for (SplashView view : views) {
            view.showRegistered(title, message, buttonText);
        }

        viewCommands.afterApply(showRegisteredCommand);
    }

    @Override
    public void showErrorDialog(String message, int titleStringId, ErrorBottomSheetDialog.ActionType secondActionType) {
        // Each call queues its own command. Two failures while detached reach the next view as two
        // showErrorDialog calls in order, each with its own message, title resource id and second
        // action type.
        ShowErrorDialogCommand showErrorDialogCommand = new ShowErrorDialogCommand(message, titleStringId, secondActionType);
        viewCommands.beforeApply(showErrorDialogCommand);

        if (hasNotView()) return;

        for (SplashView view : views) {
            view.showErrorDialog(message, titleStringId, secondActionType);
        }

        viewCommands.afterApply(showErrorDialogCommand);
    }

    @Override
    public void showSupportEmailDialog(String text) {
        // text is captured as given and delivered once to the views attached at call time, or else
        // to the next view that attaches.
        ShowSupportEmailDialogCommand showSupportEmailDialogCommand = new ShowSupportEmailDialogCommand(text);
        viewCommands.beforeApply(showSupportEmailDialogCommand);

        if (hasNotView()) return;

        for (SplashView view : views) {
            view.showSupportEmailDialog(text);
        }

        viewCommands.afterApply(showSupportEmailDialogCommand);
    }

    @Override
    public void openUserNotifications(String url) {
        // url is stored in the command so that a delayed delivery opens the same address the
        // presenter asked for.
        OpenUserNotificationsCommand openUserNotificationsCommand = new OpenUserNotificationsCommand(url);
        viewCommands.beforeApply(openUserNotificationsCommand);

        if (hasNotView()) return;

        for (SplashView view : views) {
            view.openUserNotifications(url);
        }

        viewCommands.afterApply(openUserNotificationsCommand);
    }

    @Override
    public void openSystemSettings() {
        // No arguments: the command carries only its tag and strategy, and is removed once
        // delivered.
        OpenSystemSettingsCommand openSystemSettingsCommand = new OpenSystemSettingsCommand();
        viewCommands.beforeApply(openSystemSettingsCommand);

        if (hasNotView()) return;

        for (SplashView view : views) {
            view.openSystemSettings();
        }

        viewCommands.afterApply(openSystemSettingsCommand);
    }

    @Override
    public void sendPushToken() {
        // Routed through the view state like the screen commands, so the token send runs on a
        // view, and only once one is attached.
        SendPushTokenCommand sendPushTokenCommand = new SendPushTokenCommand();
        viewCommands.beforeApply(sendPushTokenCommand);

        if (hasNotView()) return;

        for (SplashView view : views) {
            view.sendPushToken();
        }

        viewCommands.afterApply(sendPushTokenCommand);
    }

    /**
     * Replays requestNotificationPermission on a view. The super call passes the tag string and
     * the strategy class that decides how the queue keeps the command.
     */
    public class RequestNotificationPermissionCommand extends ViewCommand<SplashView> {
        RequestNotificationPermissionCommand() {
            super("requestNotificationPermission", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.requestNotificationPermission();
        }
    }

    /**
     * The only command in this class that stays in the queue after delivery, because of
     * AddToEndSingleStrategy.
     */
    public class HideProgressCommand extends ViewCommand<SplashView> {
        HideProgressCommand() {
            super("hideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * One-shot command whose apply repeats openMain on the view it is replayed to.
     */
    public class OpenMainCommand extends ViewCommand<SplashView> {
        OpenMainCommand() {
            super("openMain", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.openMain();
        }
    }

    /**
     * The public final fields keep the arguments from call time, and apply passes them back in
     * openRegistration's parameter order.
     */
    public class OpenRegistrationCommand extends ViewCommand<SplashView> {
        public final Long carId;

        public final String carNumber;

        public final String licenseNumber;

        OpenRegistrationCommand(Long carId, String carNumber, String licenseNumber) {
            super("openRegistration", OneExecutionStateStrategy.class);
            this.carId = carId;
            this.carNumber = carNumber;
            this.licenseNumber = licenseNumber;
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.openRegistration(carId, carNumber, licenseNumber);
        }
    }

    /**
     * Keeps the welcome type so that replay calls openWelcome with the same value.
     */
    public class OpenWelcomeCommand extends ViewCommand<SplashView> {
        public final WelcomeFragment.WelcomeType type;

        OpenWelcomeCommand(WelcomeFragment.WelcomeType type) {
            super("openWelcome", OneExecutionStateStrategy.class);
            this.type = type;
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.openWelcome(type);
        }
    }

    /**
     * Its tag and class differ from OpenWebViewAfterSplashCommand, although both carry only a url.
     */
    public class OpenWebViewBeforeRegistrationCommand extends ViewCommand<SplashView> {
        public final String url;

        OpenWebViewBeforeRegistrationCommand(String url) {
            super("openWebViewBeforeRegistration", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.openWebViewBeforeRegistration(url);
        }
    }

    public class OpenWebViewAfterSplashCommand extends ViewCommand<SplashView> {
        public final String url;

        OpenWebViewAfterSplashCommand(String url) {
            super("openWebViewAfterSplash", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.openWebViewAfterSplash(url);
        }
    }

    /**
     * Holds the three texts of showRegistered for replay.
     */
    public class ShowRegisteredCommand extends ViewCommand<SplashView> {
        public final String title;

        public final String message;

        public final String buttonText;

        ShowRegisteredCommand(String title, String message, String buttonText) {
            super("showRegistered", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
            this.buttonText = buttonText;
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.showRegistered(title, message, buttonText);
        }
    }

    /**
     * titleStringId is stored as an int resource id, not as resolved text, so the view resolves it
     * when the command is applied.
     */
    public class ShowErrorDialogCommand extends ViewCommand<SplashView> {
        public final String message;

        public final int titleStringId;

        public final ErrorBottomSheetDialog.ActionType secondActionType;

        ShowErrorDialogCommand(String message, int titleStringId, ErrorBottomSheetDialog.ActionType secondActionType) {
            super("showErrorDialog", OneExecutionStateStrategy.class);
            this.message = message;
            this.titleStringId = titleStringId;
            this.secondActionType = secondActionType;
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.showErrorDialog(message, titleStringId, secondActionType);
        }
    }

    /**
     * Carries the dialog text for a single delivery.
     */
    public class ShowSupportEmailDialogCommand extends ViewCommand<SplashView> {
        public final String text;

        ShowSupportEmailDialogCommand(String text) {
            super("showSupportEmailDialog", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.showSupportEmailDialog(text);
        }
    }

    /**
     * Keeps the url for openUserNotifications until a view runs it.
     */
    public class OpenUserNotificationsCommand extends ViewCommand<SplashView> {
        public final String url;

        OpenUserNotificationsCommand(String url) {
            super("openUserNotifications", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.openUserNotifications(url);
        }
    }

    /**
     * Argument-free one-shot command for openSystemSettings.
     */
    public class OpenSystemSettingsCommand extends ViewCommand<SplashView> {
        OpenSystemSettingsCommand() {
            super("openSystemSettings", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.openSystemSettings();
        }
    }

    /**
     * Argument-free one-shot command that makes the view send its push token.
     */
    public class SendPushTokenCommand extends ViewCommand<SplashView> {
        SendPushTokenCommand() {
            super("sendPushToken", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.sendPushToken();
        }
    }
}
