/*
 * Moxy view state for GetOrganizationByCarView. Each call becomes a command that is queued,
 * delivered to every attached view and then reported back to the queue. Loading, content and
 * organization data use AddToEndSingleStrategy, so the last call of each kind is replayed to a
 * view that attaches later, in the order those calls were last made. completeAddition and
 * closeScreen use OneExecutionStateStrategy and are delivered once.
 */
package organizationbycar;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class GetOrganizationByCarViewState extends MvpViewState<GetOrganizationByCarView> implements GetOrganizationByCarView {

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // Queued before the no-view check, so a view attached later still gets it on replay.
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (GetOrganizationByCarView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // hideLoading has its own tag, so it does not remove a queued showLoading; both stay, and
        // their order in the queue decides the replayed state. After showLoading, hideLoading,
        // showLoading the queue holds hideLoading and then showLoading, so a new view ends up
        // loading.
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) return;

        for (GetOrganizationByCarView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void showContent() {
        ShowContentCommand showContentCommand = new ShowContentCommand();
        viewCommands.beforeApply(showContentCommand);

        if (hasNotView()) return;

        for (GetOrganizationByCarView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(showContentCommand);
    }

    @Override
    public void showOrganization(String passportSeries, String passportNumber, String organizationOption) {
        // organizationOption may be null, as the view contract allows; the command stores it as it
        // is and replays it unchanged.
        ShowOrganizationCommand showOrganizationCommand = new ShowOrganizationCommand(passportSeries, passportNumber, organizationOption);
        viewCommands.beforeApply(showOrganizationCommand);

        if (hasNotView()) return;

        for (GetOrganizationByCarView view : views) {
            view.showOrganization(passportSeries, passportNumber, organizationOption);
        }

        viewCommands.afterApply(showOrganizationCommand);
    }

    @Override
    public void completeAddition(long carId, boolean openNotificationSettings) {
        CompleteAdditionCommand completeAdditionCommand = new CompleteAdditionCommand(carId, openNotificationSettings);
        viewCommands.beforeApply(completeAdditionCommand);

        // Returning here skips afterApply, so a CompleteAdditionCommand stays queued, reaches the
        // first view that attaches and is dropped after that.
        if (hasNotView()) return;

        for (GetOrganizationByCarView view : views) {
            view.completeAddition(carId, openNotificationSettings);
        }

        // For OneExecutionStateStrategy this is where the delivered command leaves the queue, so a
        // recreated view is not sent completeAddition again.
        viewCommands.afterApply(completeAdditionCommand);
    }

    @Override
    public void closeScreen() {
        CloseScreenCommand closeScreenCommand = new CloseScreenCommand();
        viewCommands.beforeApply(closeScreenCommand);

        if (hasNotView()) return;

        for (GetOrganizationByCarView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(closeScreenCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<GetOrganizationByCarView> {
        ShowLoadingCommand() {
            // Only the newest showLoading stays queued; see hideLoading for how the pair is
            // ordered on replay.
            super("showLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(GetOrganizationByCarView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<GetOrganizationByCarView> {
        HideLoadingCommand() {
            super("hideLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(GetOrganizationByCarView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class ShowContentCommand extends ViewCommand<GetOrganizationByCarView> {
        ShowContentCommand() {
            // Replaying only the last showContent is enough, since it carries no data.
            super("showContent", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(GetOrganizationByCarView mvpView) {
            mvpView.showContent();
        }
    }

    public class ShowOrganizationCommand extends ViewCommand<GetOrganizationByCarView> {
        public final String passportSeries;

        public final String passportNumber;

        public final String organizationOption;

        ShowOrganizationCommand(String passportSeries, String passportNumber, String organizationOption) {
            // All three values, including a null option, are replayed from these fields; a newer
            // call replaces the whole command.
            super("showOrganization", AddToEndSingleStrategy.class);
            this.passportSeries = passportSeries;
            this.passportNumber = passportNumber;
            this.organizationOption = organizationOption;
        }

        @Override
        public void apply(GetOrganizationByCarView mvpView) {
            mvpView.showOrganization(passportSeries, passportNumber, organizationOption);
        }
    }

    public class CompleteAdditionCommand extends ViewCommand<GetOrganizationByCarView> {
        public final long carId;

        public final boolean openNotificationSettings;

        CompleteAdditionCommand(long carId, boolean openNotificationSettings) {
            // carId and the flag go to the view once; a view that attaches after delivery does not
            // get them.
            super("completeAddition", OneExecutionStateStrategy.class);
            this.carId = carId;
            this.openNotificationSettings = openNotificationSettings;
        }

        @Override
        public void apply(GetOrganizationByCarView mvpView) {
            mvpView.completeAddition(carId, openNotificationSettings);
        }
    }

    public class CloseScreenCommand extends ViewCommand<GetOrganizationByCarView> {
        CloseScreenCommand() {
            // Closing is one-shot, so a recreated view is not closed again.
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GetOrganizationByCarView mvpView) {
            mvpView.closeScreen();
        }
    }
}
