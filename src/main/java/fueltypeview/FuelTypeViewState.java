/*
 * Moxy view state for the fuel type choice screen. Each method wraps the call in a command and
 * records it, stops there while no view is attached, and otherwise calls every attached view
 * before letting the strategy finish it. Display state (title, additional info, fuel list,
 * distance warning, selected position) uses AddToEndSingleStrategy and is replayed to a view that
 * attaches later. The error, permission check, both screen openings and close use
 * OneExecutionStateStrategy and reach a view once. Show and hide of the warning, and update and
 * show of the position, are separate commands, so each pair can sit in the queue together.
 */
package fueltypeview;

import android.os.Bundle;
import java.util.List;
import fueltypeitem.FuelTypeItem;
import ru.syredex.android.carbox.meldetro.before_payment.column.GasStationColumnScreenArgs;
import ru.syredex.android.carbox.meldetro.before_payment.fuel_type.info.FuelTypesInfoScreenArgs;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class FuelTypeViewState extends MvpViewState<FuelTypeView> implements FuelTypeView {

    @Override
    public void setTitle(String title) {
        SetTitleCommand setTitleCommand = new SetTitleCommand(title);
        // Placed before the view check so a title set before attach is not lost; a newer title
        // drops the older one from the queue.
        viewCommands.beforeApply(setTitleCommand);

        // The early return skips afterApply, so one-shot commands wait in the queue and run on the
        // next attach.
        if (hasNotView()) return;

        // views can hold several views, and each gets the same call.
        for (FuelTypeView view : views) {
            view.setTitle(title);
        }

        viewCommands.afterApply(setTitleCommand);
    }

    @Override
    public void setAdditionalInfo(String additionalInfo) {
        SetAdditionalInfoCommand setAdditionalInfoCommand = new SetAdditionalInfoCommand(additionalInfo);
        viewCommands.beforeApply(setAdditionalInfoCommand);

        if (hasNotView()) return;

        for (FuelTypeView view : views) {
            view.setAdditionalInfo(additionalInfo);
        }

        viewCommands.afterApply(setAdditionalInfoCommand);
    }

    @Override
    public void showFuelTypes(List<FuelTypeItem> items) {
        // The list is kept by reference, so a replay shows whatever the list holds at replay time.
        ShowFuelTypesCommand showFuelTypesCommand = new ShowFuelTypesCommand(items);
        viewCommands.beforeApply(showFuelTypesCommand);

        if (hasNotView()) return;

        for (FuelTypeView view : views) {
            view.showFuelTypes(items);
        }

        viewCommands.afterApply(showFuelTypesCommand);
    }

    @Override
    public void showError(Bundle payload) {
        // An error raised while detached is shown once on the next attach and not again after
        // later recreations.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(payload);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) return;

        for (FuelTypeView view : views) {
            view.showError(payload);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void checkLocationPermission() {
        // One-shot, so the permission check is not requested again each time a view reattaches.
        CheckLocationPermissionCommand checkLocationPermissionCommand = new CheckLocationPermissionCommand();
        viewCommands.beforeApply(checkLocationPermissionCommand);

        if (hasNotView()) return;

        for (FuelTypeView view : views) {
            view.checkLocationPermission();
        }

        viewCommands.afterApply(checkLocationPermissionCommand);
    }

    @Override
    public void showDistanceWarning() {
        // Show and hide are distinct commands and neither replaces the other: show, hide, show
        // while detached leaves hide then show queued, replayed in that order, so the warning ends
        // up shown.
        ShowDistanceWarningCommand showDistanceWarningCommand = new ShowDistanceWarningCommand();
        viewCommands.beforeApply(showDistanceWarningCommand);

        if (hasNotView()) return;

        for (FuelTypeView view : views) {
            view.showDistanceWarning();
        }

        viewCommands.afterApply(showDistanceWarningCommand);
    }

    @Override
    public void hideDistanceWarning() {
        // Both warning commands can remain queued; whichever of them is later in the queue decides
        // the final state on replay.
        HideDistanceWarningCommand hideDistanceWarningCommand = new HideDistanceWarningCommand();
        viewCommands.beforeApply(hideDistanceWarningCommand);

        if (hasNotView()) return;

        for (FuelTypeView view : views) {
            view.hideDistanceWarning();
        }

        viewCommands.afterApply(hideDistanceWarningCommand);
    }

    @Override
    public void updateSelectedPosition(int position) {
        // updateSelectedPosition and showSelectedPosition do not replace each other, so a replay
        // applies both, in the order they were last called.
        UpdateSelectedPositionCommand updateSelectedPositionCommand = new UpdateSelectedPositionCommand(position);
        viewCommands.beforeApply(updateSelectedPositionCommand);

        if (hasNotView()) return;

        for (FuelTypeView view : views) {
            view.updateSelectedPosition(position);
        }

        viewCommands.afterApply(updateSelectedPositionCommand);
    }

    @Override
    public void showSelectedPosition(int position) {
        // The position is passed on unchanged; a replay uses the value from the most recent call.
        ShowSelectedPositionCommand showSelectedPositionCommand = new ShowSelectedPositionCommand(position);
        viewCommands.beforeApply(showSelectedPositionCommand);

        if (hasNotView()) return;

        for (FuelTypeView view : views) {
            view.showSelectedPosition(position);
        }

        viewCommands.afterApply(showSelectedPositionCommand);
    }

    @Override
    public void openColumnScreen(GasStationColumnScreenArgs args) {
        // Navigation is one-shot, so a view that reattaches is not sent to the column screen
        // again.
        OpenColumnScreenCommand openColumnScreenCommand = new OpenColumnScreenCommand(args);
        viewCommands.beforeApply(openColumnScreenCommand);

        if (hasNotView()) return;

        for (FuelTypeView view : views) {
            view.openColumnScreen(args);
        }

        viewCommands.afterApply(openColumnScreenCommand);
    }

    @Override
    public void openFuelTypesInfo(FuelTypesInfoScreenArgs args) {
        // Same one-shot rule as the column screen: queued while detached, delivered once.
        OpenFuelTypesInfoCommand openFuelTypesInfoCommand = new OpenFuelTypesInfoCommand(args);
        viewCommands.beforeApply(openFuelTypesInfoCommand);

        if (hasNotView()) return;

        for (FuelTypeView view : views) {
            view.openFuelTypesInfo(args);
        }

        viewCommands.afterApply(openFuelTypesInfoCommand);
    }

    @Override
    public void close() {
        // A close issued while detached closes the next attached view once and is then removed.
        CloseCommand closeCommand = new CloseCommand();
        viewCommands.beforeApply(closeCommand);

        if (hasNotView()) return;

        for (FuelTypeView view : views) {
            view.close();
        }

        viewCommands.afterApply(closeCommand);
    }

    public class SetTitleCommand extends ViewCommand<FuelTypeView> {
        public final String title;

        SetTitleCommand(String title) {
            super("setTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(FuelTypeView mvpView) {
            mvpView.setTitle(title);
        }
    }

    public class SetAdditionalInfoCommand extends ViewCommand<FuelTypeView> {
        public final String additionalInfo;

        SetAdditionalInfoCommand(String additionalInfo) {
            super("setAdditionalInfo", AddToEndSingleStrategy.class);
            this.additionalInfo = additionalInfo;
        }

        @Override
        public void apply(FuelTypeView mvpView) {
            mvpView.setAdditionalInfo(additionalInfo);
        }
    }

    /**
     * Takes one queue slot: showFuelTypes(a) then showFuelTypes(b) while detached replays only b.
     */
    public class ShowFuelTypesCommand extends ViewCommand<FuelTypeView> {
        public final List<FuelTypeItem> items;

        ShowFuelTypesCommand(List<FuelTypeItem> items) {
            super("showFuelTypes", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(FuelTypeView mvpView) {
            mvpView.showFuelTypes(items);
        }
    }

    /**
     * Holds the Bundle itself, so changes to it before the command is applied are visible to the
     * view.
     */
    public class ShowErrorCommand extends ViewCommand<FuelTypeView> {
        public final Bundle payload;

        ShowErrorCommand(Bundle payload) {
            super("showError", OneExecutionStateStrategy.class);
            this.payload = payload;
        }

        @Override
        public void apply(FuelTypeView mvpView) {
            mvpView.showError(payload);
        }
    }

    public class CheckLocationPermissionCommand extends ViewCommand<FuelTypeView> {
        CheckLocationPermissionCommand() {
            super("checkLocationPermission", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FuelTypeView mvpView) {
            mvpView.checkLocationPermission();
        }
    }

    public class ShowDistanceWarningCommand extends ViewCommand<FuelTypeView> {
        ShowDistanceWarningCommand() {
            super("showDistanceWarning", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FuelTypeView mvpView) {
            mvpView.showDistanceWarning();
        }
    }

    public class HideDistanceWarningCommand extends ViewCommand<FuelTypeView> {
        HideDistanceWarningCommand() {
            super("hideDistanceWarning", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FuelTypeView mvpView) {
            mvpView.hideDistanceWarning();
        }
    }

    /**
     * Holds a plain int copied at call time, so later changes in the caller do not affect a
     * replay.
     */
    public class UpdateSelectedPositionCommand extends ViewCommand<FuelTypeView> {
        public final int position;

        UpdateSelectedPositionCommand(int position) {
            super("updateSelectedPosition", AddToEndSingleStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(FuelTypeView mvpView) {
            mvpView.updateSelectedPosition(position);
        }
    }

    public class ShowSelectedPositionCommand extends ViewCommand<FuelTypeView> {
        public final int position;

        ShowSelectedPositionCommand(int position) {
            super("showSelectedPosition", AddToEndSingleStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(FuelTypeView mvpView) {
            mvpView.showSelectedPosition(position);
        }
    }

    /**
     * The args are kept until a view applies the command, then dropped together with it.
     */
    public class OpenColumnScreenCommand extends ViewCommand<FuelTypeView> {
        public final GasStationColumnScreenArgs args;

        OpenColumnScreenCommand(GasStationColumnScreenArgs args) {
            super("openColumnScreen", OneExecutionStateStrategy.class);
            this.args = args;
        }

        @Override
        public void apply(FuelTypeView mvpView) {
            mvpView.openColumnScreen(args);
        }
    }

    public class OpenFuelTypesInfoCommand extends ViewCommand<FuelTypeView> {
        public final FuelTypesInfoScreenArgs args;

        OpenFuelTypesInfoCommand(FuelTypesInfoScreenArgs args) {
            super("openFuelTypesInfo", OneExecutionStateStrategy.class);
            this.args = args;
        }

        @Override
        public void apply(FuelTypeView mvpView) {
            mvpView.openFuelTypesInfo(args);
        }
    }

    /**
     * No payload; after being applied once it leaves the queue, so a later attach starts without a
     * pending close.
     */
    public class CloseCommand extends ViewCommand<FuelTypeView> {
        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FuelTypeView mvpView) {
            mvpView.close();
        }
    }
}
