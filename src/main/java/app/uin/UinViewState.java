/*
 * Buffers calls from a presenter to UinView screens so that UI updates and navigation survive the
 * view being detached. Every method builds a command holding its arguments and queues it with
 * beforeApply, returning early when no view is attached. Otherwise it applies the call to each
 * attached view and then calls afterApply so the strategy can drop the command.
 * AddToEndSingleStrategy keeps only the newest call per tag for lasting state: the entered UIN,
 * button and progress state, the QR button and hiding errors. OneExecutionStateStrategy delivers
 * errors, offers, navigation, permission checks and keyboard hiding once and then discards them.
 */
package app.uin;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import app.prepay.PrepayInfoData;
import ru.syredex.android.uin.entity.UinInfoNumberData;

/**
 * Moxy view state for {@link UinView}: records each call as a command and
 * forwards it to all attached views.
 */
public class UinViewState extends MvpViewState<UinView> implements UinView {
    /**
     * Both codes are passed on unchanged. The command is one-time, so an error raised while
     * detached is shown on the next attach only and then removed.
     */
    @Override
    public void showError(int majorCode, int minorCode) {
        UinViewState.ShowErrorCommand command = new UinViewState.ShowErrorCommand(majorCode, minorCode);
        this.viewCommands.beforeApply(command);
        // Returning before afterApply leaves the command queued; for one-time commands this is
        // what lets the next attach still receive the call.
        if (this.hasNotView()) {
            return;
        } else {
            final Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                UinView view = (UinView)iterator.next();
                view.showError(majorCode, minorCode);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Queued under tag showQrScanButton with AddToEndSingleStrategy. After showQrScanButton(true)
     * then showQrScanButton(false), only false remains, so every attaching view sees the button
     * hidden.
     */
    @Override
    public void showQrScanButton(boolean visible) {
        UinViewState.ShowQrScanButtonCommand command = new UinViewState.ShowQrScanButtonCommand(visible);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        } else {
            final Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                UinView view = (UinView)iterator.next();
                view.showQrScanButton(visible);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * The permission check is one-time. If requested while detached it runs on the next attach and
     * is not repeated on later ones.
     */
    @Override
    public void checkPermission() {
        UinViewState.CheckPermissionCommand command = new UinViewState.CheckPermissionCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                UinView view = (UinView)iterator.next();
                view.checkPermission();
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * A one-time command with no data; each call while detached queues its own entry, and each
     * entry is applied once.
     */
    @Override
    public void showErrorUinInput() {
        UinViewState.ShowErrorUinInputCommand command = new UinViewState.ShowErrorUinInputCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        } else {
            final Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                UinView view = (UinView)iterator.next();
                view.showErrorUinInput();
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Unlike showQrScanButton, this is one-time: showOffer(true) issued while detached reaches the
     * next attach only, and a view attached after that is not told the offer's visibility.
     */
    @Override
    public void showOffer(boolean visible) {
        UinViewState.ShowOfferCommand command = new UinViewState.ShowOfferCommand(visible);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                UinView view = (UinView)iterator.next();
                view.showOffer(visible);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * hideError stays queued while showError is one-time. For example, showError(1, 2) then
     * hideError() while detached apply in that order on attach. Only hideError is left for later
     * attaches.
     */
    @Override
    public void hideError() {
        UinViewState.HideErrorCommand command = new UinViewState.HideErrorCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                UinView view = (UinView)iterator.next();
                view.hideError();
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * The newest call replaces the older one: showProgress(true, true) followed by
     * showProgress(false, false) leaves only the second. An attaching view is told to hide
     * progress and never sees the visible, blocking state.
     */
    @Override
    public void showProgress(boolean visible, boolean blocking) {
        UinViewState.ShowProgressCommand command = new UinViewState.ShowProgressCommand(visible, blocking);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                UinView view = (UinView)iterator.next();
                view.showProgress(visible, blocking);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Navigation is one-time, so the uin and data reach one attach and are then dropped, and
     * reattaching does not open the paid screen again.
     */
    @Override
    public void openPaidScreen(String uin, UinInfoNumberData data) {
        UinViewState.OpenPaidScreenCommand command = new UinViewState.OpenPaidScreenCommand(uin, data);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        } else {
            final Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                UinView view = (UinView)iterator.next();
                view.openPaidScreen(uin, data);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * message and code go to the view exactly as given; like showError, this is delivered once.
     */
    @Override
    public void showErrorCustom(String message, int code) {
        UinViewState.ShowErrorCustomCommand command = new UinViewState.ShowErrorCustomCommand(message, code);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        } else {
            final Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                UinView view = (UinView)iterator.next();
                view.showErrorCustom(message, code);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Here keyboard hiding is one-time, so a request queued while detached is applied on the next
     * attach only.
     */
    @Override
    public void hideKeyboard() {
        UinViewState.HideKeyboardCommand command = new UinViewState.HideKeyboardCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                UinView view = (UinView)iterator.next();
                view.hideKeyboard();
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Only the latest UIN survives in the queue. setUin("A") then setUin("B") while detached
     * leaves a single command holding "B", which every later attach receives.
     */
    @Override
    public void setUin(String uin) {
        UinViewState.SetUinCommand command = new UinViewState.SetUinCommand(uin);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                UinView view = (UinView)iterator.next();
                view.setUin(uin);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * The newest enabled value replaces the older one under tag enableCheckButton, so an attaching
     * view always gets the last requested button state.
     */
    @Override
    public void enableCheckButton(boolean enabled) {
        UinViewState.EnableCheckButtonCommand command = new UinViewState.EnableCheckButtonCommand(enabled);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        } else {
            final Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                UinView view = (UinView)iterator.next();
                view.enableCheckButton(enabled);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Arguments keep the order source, then uin, as the command stores them; like openPaidScreen
     * this navigation is delivered once.
     */
    @Override
    public void openPrepayScreen(PrepayInfoData source, String uin) {
        UinViewState.OpenPrepayScreenCommand command = new UinViewState.OpenPrepayScreenCommand(source, uin);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        } else {
            final Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                UinView view = (UinView)iterator.next();
                view.openPrepayScreen(source, uin);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Carries no data; the view decides how to request and handle the permission.
     */
    public class CheckPermissionCommand extends ViewCommand<UinView> {
        CheckPermissionCommand() {
            super("checkPermission", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UinView view) {
            view.checkPermission();
        }
    }

    /**
     * Holds the uin and data references until the command is applied to a view.
     */
    public class OpenPaidScreenCommand extends ViewCommand<UinView> {
        public final String uin;
        public final UinInfoNumberData data;

        OpenPaidScreenCommand(String uin, UinInfoNumberData data) {
            super("openPaidScreen", OneExecutionStateStrategy.class);
            this.uin = uin;
            this.data = data;
        }

        @Override
        public void apply(UinView view) {
            view.openPaidScreen(this.uin, this.data);
        }
    }

    public class OpenPrepayScreenCommand extends ViewCommand<UinView> {
        public final PrepayInfoData source;
        public final String uin;

        OpenPrepayScreenCommand(PrepayInfoData source, String uin) {
            super("openPrepayScreen", OneExecutionStateStrategy.class);
            this.source = source;
            this.uin = uin;
        }

        @Override
        public void apply(UinView view) {
            view.openPrepayScreen(this.source, this.uin);
        }
    }

    /**
     * The tag must stay the same for every SetUinCommand, because AddToEndSingleStrategy matches
     * queued entries by tag to remove the previous one.
     */
    public class SetUinCommand extends ViewCommand<UinView> {
        public final String uin;

        SetUinCommand(String uin) {
            super("setUin", AddToEndSingleStrategy.class);
            this.uin = uin;
        }

        @Override
        public void apply(UinView view) {
            view.setUin(this.uin);
        }
    }

    /**
     * Stores a single flag; replacement by tag means at most one EnableCheckButtonCommand is ever
     * queued.
     */
    public class EnableCheckButtonCommand extends ViewCommand<UinView> {
        public final boolean enabled;

        EnableCheckButtonCommand(boolean enabled) {
            super("enableCheckButton", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(UinView view) {
            view.enableCheckButton(this.enabled);
        }
    }

    /**
     * Both flags share one command and one tag, so visibility and blocking are always replaced
     * together, never one without the other.
     */
    public class ShowProgressCommand extends ViewCommand<UinView> {
        public final boolean visible;
        public final boolean blocking;

        ShowProgressCommand(boolean visible, boolean blocking) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.visible = visible;
            this.blocking = blocking;
        }

        @Override
        public void apply(UinView view) {
            view.showProgress(this.visible, this.blocking);
        }
    }

    public class ShowQrScanButtonCommand extends ViewCommand<UinView> {
        public final boolean visible;

        ShowQrScanButtonCommand(boolean visible) {
            super("showQrScanButton", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(UinView view) {
            view.showQrScanButton(this.visible);
        }
    }

    /**
     * Stores the visibility flag, but the one-time strategy means this value is not kept for views
     * that attach later.
     */
    public class ShowOfferCommand extends ViewCommand<UinView> {
        public final boolean visible;

        ShowOfferCommand(boolean visible) {
            super("showOffer", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(UinView view) {
            view.showOffer(this.visible);
        }
    }

    /**
     * Carries no data; with AddToEndSingleStrategy at most one HideErrorCommand sits in the queue,
     * and it is applied on every attach.
     */
    public class HideErrorCommand extends ViewCommand<UinView> {
        HideErrorCommand() {
            super("hideError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(UinView view) {
            view.hideError();
        }
    }

    public class ShowErrorUinInputCommand extends ViewCommand<UinView> {
        ShowErrorUinInputCommand() {
            super("showErrorUinInput", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UinView view) {
            view.showErrorUinInput();
        }
    }

    /**
     * majorCode and minorCode are stored as given, and their meaning is left to the view.
     */
    public class ShowErrorCommand extends ViewCommand<UinView> {
        public final int majorCode;
        public final int minorCode;

        ShowErrorCommand(int majorCode, int minorCode) {
            super("showError", OneExecutionStateStrategy.class);
            this.majorCode = majorCode;
            this.minorCode = minorCode;
        }

        @Override
        public void apply(UinView view) {
            view.showError(this.majorCode, this.minorCode);
        }
    }

    /**
     * Kept separate from ShowErrorCommand, so a custom message and a coded error queued while
     * detached are both delivered, in call order.
     */
    public class ShowErrorCustomCommand extends ViewCommand<UinView> {
        public final String message;
        public final int code;

        ShowErrorCustomCommand(String message, int code) {
            super("showErrorCustom", OneExecutionStateStrategy.class);
            this.message = message;
            this.code = code;
        }

        @Override
        public void apply(UinView view) {
            view.showErrorCustom(this.message, this.code);
        }
    }

    /**
     * Uses the same tag name as the hideKeyboard command in CarSearchViewState, but each view
     * state has its own queue, so they never interact.
     */
    public class HideKeyboardCommand extends ViewCommand<UinView> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UinView view) {
            view.hideKeyboard();
        }
    }
}
