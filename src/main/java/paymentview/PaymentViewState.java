/*
 * Records each screen call as a Moxy command before passing it to the attached views, so a view
 * that attaches later is brought up to date by replaying the queue. Calls made while no view is
 * attached return after beforeApply, which leaves the command queued for that replay. The title
 * uses AddToEndSingleStrategy, so only the newest title is kept and it is replayed on every
 * attach. The URL uses OneExecutionStateStrategy, so afterApply drops it once views have received
 * it and a reattached view does not open the page again.
 */
package paymentview;

import java.util.Iterator;

import app.uin.view.FindNumberViewState;
import moxy.MvpView;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PaymentViewState extends FindNumberViewState implements PaymentView {

    @Override
    public void showTitle(int titleRes) {
        ShowTitleCommand command = new ShowTitleCommand(titleRes);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            PaymentView view = (PaymentView) iterator.next();
            view.showTitle(titleRes);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showUrl(String url) {
        ShowUrlCommand command = new ShowUrlCommand(url);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            PaymentView view = (PaymentView) iterator.next();
            view.showUrl(url);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowTitleCommand extends ViewCommand {
        public final int titleRes;

        ShowTitleCommand(int titleRes) {
            // Example: showTitle(A) then showTitle(B) while no view is attached leaves only the B
            // command queued.
            super("showTitle", AddToEndSingleStrategy.class);
            this.titleRes = titleRes;
        }

        @Override
        public void apply(MvpView view) {
            ((PaymentView) view).showTitle(this.titleRes);
        }
    }

    public class ShowUrlCommand extends ViewCommand {
        public final String url;

        ShowUrlCommand(String url) {
            super("showUrl", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(MvpView view) {
            ((PaymentView) view).showUrl(this.url);
        }
    }
}
