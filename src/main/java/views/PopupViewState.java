/*
 * Moxy view state for PopupView: each call is stored as a command in viewCommands and forwarded to
 * every attached view, and queued commands are replayed to a view when it attaches. Each method is
 * followed by its command class. The method creates the command and calls beforeApply; it returns
 * early with no view attached, otherwise it calls the views and then afterApply. Title, the three
 * colors and the items use AddToEndSingleStrategy and keep their latest value; scrolling,
 * messages, url, deeplink and dismiss use OneExecutionStateStrategy and run once.
 */
package views;

import android.os.Parcelable;
import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PopupViewState extends MvpViewState<PopupView> implements PopupView {

    @Override
    public void setTitle(String title) {
        SetTitleCommand setTitleCommand = new SetTitleCommand(title);
        viewCommands.beforeApply(setTitleCommand);

        // Returning here skips afterApply, so the title stays queued for the next view to attach.
        if (hasNotView()) {
            return;
        }

        for (PopupView view : views) {
            view.setTitle(title);
        }

        // Keeps this title in the queue; a later setTitle replaces it, so only one title command
        // is ever queued.
        viewCommands.afterApply(setTitleCommand);
    }

    public class SetTitleCommand extends ViewCommand<PopupView> {
        public final String title;

        SetTitleCommand(String title) {
            super("setTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(PopupView mvpView) {
            // Replay on attach also calls apply, passing the stored title rather than a new value.
            mvpView.setTitle(this.title);
        }
    }

    @Override
    public void setTitleColor(int color) {
        // Each color has its own command class, so title, text and background colors are kept side
        // by side; a new title color replaces only the old title color command.
        SetTitleColorCommand setTitleColorCommand = new SetTitleColorCommand(color);
        viewCommands.beforeApply(setTitleColorCommand);

        if (hasNotView()) {
            return;
        }

        for (PopupView view : views) {
            view.setTitleColor(color);
        }

        viewCommands.afterApply(setTitleColorCommand);
    }

    public class SetTitleColorCommand extends ViewCommand<PopupView> {
        public final int color;

        SetTitleColorCommand(int color) {
            super("setTitleColor", AddToEndSingleStrategy.class);
            this.color = color;
        }

        @Override
        public void apply(PopupView mvpView) {
            mvpView.setTitleColor(this.color);
        }
    }

    @Override
    public void setTextColor(int color) {
        SetTextColorCommand setTextColorCommand = new SetTextColorCommand(color);
        viewCommands.beforeApply(setTextColorCommand);

        if (hasNotView()) {
            return;
        }

        for (PopupView view : views) {
            view.setTextColor(color);
        }

        viewCommands.afterApply(setTextColorCommand);
    }

    public class SetTextColorCommand extends ViewCommand<PopupView> {
        public final int color;

        SetTextColorCommand(int color) {
            super("setTextColor", AddToEndSingleStrategy.class);
            this.color = color;
        }

        @Override
        public void apply(PopupView mvpView) {
            mvpView.setTextColor(this.color);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        SetBackgroundColorCommand setBackgroundColorCommand = new SetBackgroundColorCommand(color);
        viewCommands.beforeApply(setBackgroundColorCommand);

        if (hasNotView()) {
            return;
        }

        for (PopupView view : views) {
            view.setBackgroundColor(color);
        }

        viewCommands.afterApply(setBackgroundColorCommand);
    }

    public class SetBackgroundColorCommand extends ViewCommand<PopupView> {
        public final int color;

        SetBackgroundColorCommand(int color) {
            super("setBackgroundColor", AddToEndSingleStrategy.class);
            this.color = color;
        }

        @Override
        public void apply(PopupView mvpView) {
            mvpView.setBackgroundColor(this.color);
        }
    }

    @Override
    public void setItems(List<Parcelable> items) {
        // The list reference is stored as given and replayed on attach; the latest setItems
        // replaces any earlier one in the queue.
        SetItemsCommand setItemsCommand = new SetItemsCommand(items);
        viewCommands.beforeApply(setItemsCommand);

        if (hasNotView()) {
            return;
        }

        for (PopupView view : views) {
            view.setItems(items);
        }

        viewCommands.afterApply(setItemsCommand);
    }

    public class SetItemsCommand extends ViewCommand<PopupView> {
        public final List<Parcelable> items;

        SetItemsCommand(List<Parcelable> items) {
            super("setItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(PopupView mvpView) {
            mvpView.setItems(this.items);
        }
    }

    @Override
    public void scrollToPosition(int position) {
        // The scroll is one-shot while the items persist. Example: setItems, then
        // scrollToPosition(5) with a view attached; a recreated view gets the items replayed but
        // no scroll to 5. Called with no view, scrollToPosition(5) stays queued after setItems and
        // runs after it on attach.
        ScrollToPositionCommand scrollToPositionCommand = new ScrollToPositionCommand(position);
        viewCommands.beforeApply(scrollToPositionCommand);

        if (hasNotView()) {
            return;
        }

        for (PopupView view : views) {
            view.scrollToPosition(position);
        }

        viewCommands.afterApply(scrollToPositionCommand);
    }

    public class ScrollToPositionCommand extends ViewCommand<PopupView> {
        public final int position;

        ScrollToPositionCommand(int position) {
            super("scrollToPosition", OneExecutionStateStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(PopupView mvpView) {
            mvpView.scrollToPosition(this.position);
        }
    }

    @Override
    public void showMessage(String message) {
        // The message is shown once; a recreated popup does not repeat it.
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(message);
        viewCommands.beforeApply(showMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (PopupView view : views) {
            view.showMessage(message);
        }

        viewCommands.afterApply(showMessageCommand);
    }

    public class ShowMessageCommand extends ViewCommand<PopupView> {
        public final String message;

        ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(PopupView mvpView) {
            mvpView.showMessage(this.message);
        }
    }

    @Override
    public void openUrl(String url) {
        // Opening a url or a deeplink is one-shot, so recreating the popup does not open the link
        // again; issued while detached, each opens on the next attach.
        OpenUrlCommand openUrlCommand = new OpenUrlCommand(url);
        viewCommands.beforeApply(openUrlCommand);

        if (hasNotView()) {
            return;
        }

        for (PopupView view : views) {
            view.openUrl(url);
        }

        viewCommands.afterApply(openUrlCommand);
    }

    public class OpenUrlCommand extends ViewCommand<PopupView> {
        public final String url;

        OpenUrlCommand(String url) {
            super("openUrl", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(PopupView mvpView) {
            mvpView.openUrl(this.url);
        }
    }

    @Override
    public void openDeeplink(String deeplink) {
        OpenDeeplinkCommand openDeeplinkCommand = new OpenDeeplinkCommand(deeplink);
        viewCommands.beforeApply(openDeeplinkCommand);

        if (hasNotView()) {
            return;
        }

        for (PopupView view : views) {
            view.openDeeplink(deeplink);
        }

        viewCommands.afterApply(openDeeplinkCommand);
    }

    public class OpenDeeplinkCommand extends ViewCommand<PopupView> {
        public final String deeplink;

        OpenDeeplinkCommand(String deeplink) {
            super("openDeeplink", OneExecutionStateStrategy.class);
            this.deeplink = deeplink;
        }

        @Override
        public void apply(PopupView mvpView) {
            mvpView.openDeeplink(this.deeplink);
        }
    }

    @Override
    public void dismiss() {
        // Dismiss runs once; if no view is attached, it waits and dismisses the first view to
        // attach, after any commands queued before it.
        DismissCommand dismissCommand = new DismissCommand();
        viewCommands.beforeApply(dismissCommand);

        if (hasNotView()) {
            return;
        }

        for (PopupView view : views) {
            view.dismiss();
        }

        viewCommands.afterApply(dismissCommand);
    }

    public class DismissCommand extends ViewCommand<PopupView> {
        DismissCommand() {
            super("dismiss", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PopupView mvpView) {
            mvpView.dismiss();
        }
    }
}
