/*
 * Declares the navigation contract: a top-level navigator that takes a view, can be released or
 * finish its screen, and hands out five sub-routers for main, registration, fine, tax and document
 * destinations. Each sub-router lists open methods whose parameters carry the data a destination
 * needs; boxed types such as Long and Boolean can be null, while primitives always carry a value.
 * The nested classes ending in Defaults fill in omitted arguments: a bit mask marks which
 * parameters to replace, a non-null marker is refused with UnsupportedOperationException, and the
 * completed call is forwarded to the given router.
 */
package app.navigation;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import java.util.List;

import app.card.DocumentType;

import ru.syredex.android.common.entities.DebtType;
import ru.syredex.android.common.entities.Fine;
import ru.syredex.android.common.network.response.FullscreenStoriesResponse;
import ru.syredex.android.common.ui.photo.PhotoPagerFragment;
import ru.syredex.android.document.DocumentPresenter;
import ru.syredex.android.fines.OffenceType;
import ru.syredex.android.fines.details.info.InfoPresenter;
import ru.syredex.android.fines.pager.FineTabItem;
import ru.syredex.android.payment.entities.PaymentData;
import ru.syredex.android.payment.entities.PaymentType;
import ru.syredex.android.prepay.entity.PaymentRecurringInfoResponse;
import ru.syredex.android.prepay.usecase.GetPaymentInfoUseCase;
import ru.syredex.android.profile.top.common.ProfileCommonDocumentActivity;
import ru.syredex.android.receipt.ReceiptActivity;
import ru.syredex.android.registration.RegistrationActivity;
import ru.syredex.android.taxes.add.TaxDocType;
import ru.syredex.android.taxes.add.combo.AddTaxDocsFragment;
import ru.syredex.android.taxes.details.TaxDetailsArgs;
import ru.syredex.android.uin.entity.UinInfoNumberData;

public interface ScreenNavigator {

    void attachView(FileItem view);

    void release();

    void finishScreen();

    /**
     * Sub-router accessors; the navigator itself declares no open methods, so destinations are
     * reached through these five getters.
     */
    MainRouter getMainRouter();

    RegistrationRouter getRegistrationRouter();

    FineRouter getFineRouter();

    TaxRouter getTaxRouter();

    DocumentRouter getDocumentRouter();

    /**
     * Routes to general destinations: the main screen, payments, documents, photos, stories,
     * settings, receipts, tax and fine details, and web links.
     */
    interface MainRouter {

        /**
         * tab is a String and may be null, which is the value MainRouterDefaults substitutes when
         * it is omitted.
         */
        void openMainScreen(String tab, boolean clearStack, boolean selectedFirst, boolean resetFirst);

        /**
         * openPaymentByUin and openPaymentDetails take the same four parameter types in the same
         * order.
         */
        void openPaymentByUin(
                PaymentData payment,
                String uin,
                UinInfoNumberData uinInfo,
                PaymentType paymentType);

        void openDocument(String link, DocumentPresenter.Type type, String title);

        /**
         * Only documentType lacks a default in MainRouterDefaults; every other parameter is a
         * reference type so it can fall back to null or an empty Bundle.
         */
        void openProfileDocument(
                DocumentType documentType,
                Long id,
                PaymentRecurringInfoResponse.BankCard selectedCard,
                Long selectedCardId,
                Bundle params,
                Boolean startRegistration,
                DebtType debtType,
                ProfileCommonDocumentActivity.FromScreen fromScreen);

        void openPhotos(String title, boolean isArchive);

        void openStories(FullscreenStoriesResponse stories);

        void openPrepayScreen(String from);

        void openPaymentWithDetails(
                PaymentData payment,
                String operationTitle,
                String accountNumber,
                String balanceTitle,
                UinInfoNumberData uinInfo);

        void openPaymentScreen(String type, boolean finish);

        void openPaymentDetails(
                PaymentData payment,
                String uin,
                UinInfoNumberData uinInfo, PaymentType paymentType
        );

        void openAppNotificationSettings(boolean toEnable);

        void openReceiptScreen();

        void openHibernationSettings(String email);

        /**
         * Takes a plain String id, while TaxRouter.openTaxDetails takes a TaxDetailsArgs object.
         */
        void openTaxDetails(String taxId);

        /**
         * Takes a uid string, where FineRouter.openFineDetails takes a whole Fine.
         */
        void openFineDetailsScreen(String uid);

        void openWebPage(String link);

        void openLink(String link);

        /**
         * Default-argument helpers for MainRouter. In each method, bit n of mask (1, 2, 4, …)
         * stands for the n-th parameter after controller; a set bit replaces the passed value with
         * the default, a clear bit keeps it. Parameters whose bit is set must still be supplied,
         * but their values are discarded.
         */
        abstract class MainRouterDefaults {
            public static void openAppNotificationSettings(
                    MainRouter controller,
                    boolean toEnable,
                    int mask,
                    Object marker) {

                // A non-null marker is rejected before any default is applied, so no router method
                // runs.
                if (marker != null) {
                    throw new UnsupportedOperationException(
                            "Super calls with default arguments not supported in this target, function: openAppNotificationSettings");
                } else {
                    // Bit 1 is toEnable and its default is true, so mask 1 with toEnable = false
                    // still forwards true.
                    if ((mask & 1) != 0) {
                        toEnable = true;
                    }

                    // Forwarding happens only in the else branch, after all defaults are settled.
                    controller.openAppNotificationSettings(toEnable);
                }
            }

            public static void openMainScreen(
                    MainRouter controller,
                    String tab,
                    boolean clearStack,
                    boolean selectedFirst,
                    boolean resetFirst,
                    int mask,
                    Object marker) {

                if (marker != null) {
                    throw new UnsupportedOperationException(
                            "Super calls with default arguments not supported in this target, function: openMainScreen");
                } else {
                    // Example: mask 9 (1 | 8) forwards tab = null and resetFirst = true while
                    // clearStack and selectedFirst keep the caller's values.
                    if ((mask & 1) != 0) {
                        tab = null;
                    }

                    if ((mask & 2) != 0) {
                        clearStack = false;
                    }

                    if ((mask & 4) != 0) {
                        selectedFirst = false;
                    }

                    // resetFirst is the only parameter here whose default is true.
                    if ((mask & 8) != 0) {
                        resetFirst = true;
                    }

                    controller.openMainScreen(
                            tab,
                            clearStack,
                            selectedFirst,
                            resetFirst
                    );
                }
            }

            public static void openProfileDocument(
                    MainRouter controller,
                    DocumentType documentType,
                    Long id,
                    PaymentRecurringInfoResponse.BankCard selectedCard,
                    Long selectedCardId,
                    Bundle params,
                    Boolean startRegistration,
                    DebtType debtType,
                    ProfileCommonDocumentActivity.FromScreen fromScreen,
                    int mask,
                    Object marker) {

                if (marker != null) {
                    throw new UnsupportedOperationException(
                            "Super calls with default arguments not supported in this target, function: openProfileDocument");
                } else {
                    // Bit 1 would be documentType, which has no default and is always forwarded as
                    // given; mask 254 replaces all seven other parameters.
                    if ((mask & 2) != 0) {
                        id = null;
                    }

                    if ((mask & 4) != 0) {
                        selectedCard = null;
                    }

                    if ((mask & 8) != 0) {
                        selectedCardId = null;
                    }

                    if ((mask & 16) != 0) {
                        // bundleOf() builds a new empty Bundle on each call, so defaulted calls
                        // never share one Bundle instance.
                        params = BundleKt.bundleOf();
                    }

                    if ((mask & 32) != 0) {
                        startRegistration = null;
                    }

                    if ((mask & 64) != 0) {
                        debtType = null;
                    }

                    if ((mask & 128) != 0) {
                        fromScreen = null;
                    }

                    // The router receives the arguments in declaration order with defaults already
                    // substituted.
                    controller.openProfileDocument(
                            documentType,
                            id,
                            selectedCard,
                            selectedCardId,
                            params,
                            startRegistration,
                            debtType,
                            fromScreen
                    );
                }
            }
        }

    }

    /**
     * Groups document-related open methods; only openAddingTaxDocs has a default helper.
     */
    interface DocumentRouter {

        void openFineDocs(long fineId);

        void openOffenceDocs(long offenceId, OffenceType type);

        void openAddingTaxDocs(TaxDocType taxDocType);

        void openTaxDocsPage(String page);

        void openTaxDocsOverview();

        void openTaxDocsWeb(String url);

        /**
         * payments and virtualPayments are raw Lists, so their element types are not checked at
         * compile time; fineId is primitive and cannot be null, fineUid can.
         */
        void openPaymentDocs(
                List payments,
                List virtualPayments,
                PaymentType paymentTypeHtml,
                FineTabItem.Type type,
                long fineId,
                String fineUid
        );

        abstract class DocumentRouterDefaults {
            public static void openAddingTaxDocs(
                    DocumentRouter controller,
                    TaxDocType taxDocType,
                    int mask,
                    Object marker) {

                if (marker != null) {
                    throw new UnsupportedOperationException(
                            "Super calls with default arguments not supported in this target, function: openAddingTaxDocs");
                } else {
                    // Mask 1 replaces taxDocType with null; every other bit has no effect.
                    if ((mask & 1) != 0) taxDocType = null;
                    controller.openAddingTaxDocs(
                            taxDocType);
                }
            }
        }

    }

    /**
     * Fine-related routes; no defaults helper exists for this interface, so every argument must be
     * passed explicitly.
     */
    interface FineRouter {

        /**
         * errorMessage is typed as GetPaymentInfoUseCase.PaymentInfoResult, not a String.
         */
        void openPayment(
                List payments,
                List virtualPayments,
                PaymentType paymentTypeHtml,
                String details,
                GetPaymentInfoUseCase.PaymentInfoResult errorMessage);

        void openFineDetails(Fine fine);

        void openJalbeTia(
                InfoPresenter.InfoType type,
                String title,
                String description,
                Fine trackingFine);

        void openPhotoPager(List photos, int position, PhotoPagerFragment.Type type);

        void openFileViewer(long id, String uid, ReceiptActivity.FileType type);

        /**
         * openOffenceDetails and openOffenceList take identical parameters, a primitive fine id
         * and an OffenceType.
         */
        void openOffenceDetails(long fineId, OffenceType offenceType);

        void openOffenceList(long fineId, OffenceType offenceType);

        void openDocumentLink(String link, String name);
    }

    /**
     * Tax routes; openTaxDetails always needs args, while openAddTaxDocsScreen can default it
     * through TaxRouterDefaults.
     */
    interface TaxRouter {

        void openTaxDetails(TaxDetailsArgs args);

        void openAddTaxDocsScreen(AddTaxDocsFragment.Companion.AddTaxDocsArgs args);

        /**
         * Default helper for openAddTaxDocsScreen; a non-null marker throws as in the other
         * helpers.
         */
        abstract class TaxRouterDefaults {
            public static void openAddTaxDocsScreen(
                    TaxRouter controller,
                    AddTaxDocsFragment.Companion.AddTaxDocsArgs args,
                    int mask,
                    Object marker) {

                // Mask bit 1 is the only one read; other bits are ignored.
                if (marker != null) {
                    throw new UnsupportedOperationException(
                            "Super calls with default arguments not supported in this target, function: openAddTaxDocsScreen");
                } else {
                    if ((mask & 1) != 0) {
                        // An omitted args is replaced by a new AddTaxDocsArgs built on every call.
                        // Its values are the AddTaxDocsArgs defaults.
                        args = new AddTaxDocsFragment.Companion.AddTaxDocsArgs(
                                new Bundle(),
                                false,
                                true,
                                null
                        );
                    }

                    // With bit 1 set args is never null here; with bit 1 clear the caller's value
                    // passes through, null included.
                    controller.openAddTaxDocsScreen(args);
                }
            }
        }

    }

    /**
     * Registration flows. Several methods mix nullable Long ids with primitive boolean flags;
     * carId in openGetOrganisationByCarFragment is a primitive long and so can never be null.
     */
    interface RegistrationRouter {

        /**
         * openRegistrationStart has no helper in RegistrationRouterDefaults, so all five arguments
         * are always given explicitly.
         */
        void openRegistrationStart(
                boolean openRegistrationList,
                Long carId,
                String stsNumber,
                String stsSeries,
                boolean requestSts
        );

        void openGetOrganisationByCarFragment(
                RegistrationActivity.FlowType closeButtonType,
                boolean addTopMargin,
                long carId,
                boolean isClearHistory
        );

        void openAddStsScreen(
                RegistrationActivity.FlowType closeButtonType,
                String carNumber,
                boolean addTopMargin,
                Long carId,
                Long organisationId,
                boolean isClearHistory,
                boolean isRegistrationFragment,
                boolean isFromRegistrationFragment
        );

        /**
         * tabId and organisationId are nullable Long, while isClearBack, isClearHistory and
         * requestNotification are primitives that always carry a value.
         */
        void openAddingScreen(
                DocumentType documentType,
                Bundle params,
                boolean isClearBack,
                boolean isClearHistory,
                Long tabId,
                String certificate,
                Long organisationId,
                boolean requestNotification
        );

        void openAddDriverLicenseScreen(
                RegistrationActivity.FlowType closeButtonType,
                String licenceNumber,
                boolean addTopMargin,
                boolean isClearHistory,
                Long tabId,
                boolean isRegistrationFragment
        );

        void openFineListScreen(
                Long tabId,
                boolean requestNotification,
                boolean addTopMargin,
                boolean isClearHistory
        );

        /**
         * Same mask rule as MainRouterDefaults: bit n is the n-th parameter after controller, and
         * a non-null marker throws before anything is forwarded.
         */
        abstract class RegistrationRouterDefaults {
            public static void openAddDriverLicenseScreen(
                    RegistrationRouter controller,
                    RegistrationActivity.FlowType closeButtonType,
                    String licenceNumber,
                    boolean addTopMargin,
                    boolean isClearHistory,
                    Long tabId,
                    boolean isRegistrationFragment,
                    int mask,
                    Object marker) {

                if (marker != null) {
                    throw new UnsupportedOperationException(
                            "Super calls with default arguments not supported in this target, function: openAddDriverLicenseScreen");
                } else {
                    // Bits 1 and 2 (closeButtonType, licenceNumber) have no default. Example: mask
                    // 20 (4 | 16) forwards addTopMargin = false and tabId = null.
                    if ((mask & 4) != 0) {
                        addTopMargin = false;
                    }

                    if ((mask & 8) != 0) {
                        isClearHistory = false;
                    }

                    if ((mask & 16) != 0) {
                        tabId = null;
                    }

                    if ((mask & 32) != 0) {
                        isRegistrationFragment = false;
                    }

                    controller.openAddDriverLicenseScreen(
                            closeButtonType,
                            licenceNumber,
                            addTopMargin,
                            isClearHistory,
                            tabId,
                            isRegistrationFragment
                    );
                }
            }

            public static void openAddStsScreen(
                    RegistrationRouter controller,
                    RegistrationActivity.FlowType closeButtonType,
                    String carNumber,
                    boolean addTopMargin,
                    Long carId,
                    Long organisationId,
                    boolean isClearHistory,
                    boolean isRegistrationFragment,
                    boolean isFromRegistrationFragment,
                    int mask,
                    Object marker) {

                if (marker != null) {
                    throw new UnsupportedOperationException(
                            "Super calls with default arguments not supported in this target, function: openAddStsScreen");
                } else {
                    // Bits 1 and 2 (closeButtonType, carNumber) have no default; bits 4 to 128
                    // cover the six later parameters, so mask 252 defaults all of them.
                    if ((mask & 4) != 0) {
                        addTopMargin = false;
                    }

                    if ((mask & 8) != 0) {
                        carId = null;
                    }

                    if ((mask & 16) != 0) {
                        organisationId = null;
                    }

                    if ((mask & 32) != 0) {
                        isClearHistory = false;
                    }

                    if ((mask & 64) != 0) {
                        isRegistrationFragment = false;
                    }

                    if ((mask & 128) != 0) {
                        isFromRegistrationFragment = false;
                    }

                    controller.openAddStsScreen(
                            closeButtonType,
                            carNumber,
                            addTopMargin,
                            carId,
                            organisationId,
                            isClearHistory,
                            isRegistrationFragment,
                            isFromRegistrationFragment
                    );
                }
            }

            public static void openAddingScreen(
                    RegistrationRouter controller,
                    DocumentType documentType,
                    Bundle params,
                    boolean isClearBack,
                    boolean isClearHistory,
                    Long tabId,
                    String certificate,
                    Long organisationId,
                    boolean requestNotification,
                    int mask,
                    Object marker) {

                if (marker != null) {
                    throw new UnsupportedOperationException(
                            "Super calls with default arguments not supported in this target, function: openAddingScreen");
                } else {
                    // Bit 1 (documentType) and bit 32 (certificate) are never read, so certificate
                    // is forwarded as passed even when bit 32 is set.
                    if ((mask & 2) != 0) {
                        // Each defaulted call gets a new empty Bundle.
                        params = BundleKt.bundleOf();
                    }

                    if ((mask & 4) != 0) {
                        isClearBack = false;
                    }

                    if ((mask & 8) != 0) {
                        isClearHistory = false;
                    }

                    if ((mask & 16) != 0) {
                        tabId = null;
                    }

                    if ((mask & 64) != 0) {
                        organisationId = null;
                    }

                    if ((mask & 128) != 0) {
                        requestNotification = false;
                    }

                    controller.openAddingScreen(
                            documentType,
                            params,
                            isClearBack,
                            isClearHistory,
                            tabId,
                            certificate,
                            organisationId,
                            requestNotification
                    );
                }
            }

            public static void openFineListScreen(
                    RegistrationRouter controller,
                    Long tabId,
                    boolean requestNotification,
                    boolean addTopMargin,
                    boolean isClearHistory,
                    int mask,
                    Object marker) {

                if (marker != null) {
                    throw new UnsupportedOperationException(
                            "Super calls with default arguments not supported in this target, function: openFineListScreen");
                } else {
                    // Only bit 1 is read: a missing tabId becomes the value of
                    // FineTabItem.Type.ALL rather than null, unlike the tabId defaults elsewhere;
                    // requestNotification, addTopMargin and isClearHistory always keep the
                    // caller's values.
                    if ((mask & 1) != 0) {
                        tabId = FineTabItem.Type.ALL.getValue();
                    }

                    controller.openFineListScreen(
                            tabId,
                            requestNotification,
                            addTopMargin,
                            isClearHistory
                    );
                }
            }

            public static void openGetOrganisationByCarFragment(
                    RegistrationRouter controller,
                    RegistrationActivity.FlowType closeButtonType,
                    boolean addTopMargin,
                    long carId,
                    boolean isClearHistory,
                    int mask,
                    Object marker) {

                if (marker != null) {
                    throw new UnsupportedOperationException(
                            "Super calls with default arguments not supported in this target, function: openGetOrganisationByCarFragment");
                } else {
                    // Only bit 8 (isClearHistory) is read; closeButtonType, addTopMargin and the
                    // primitive carId are always forwarded unchanged.
                    if ((mask & 8) != 0) {
                        isClearHistory = false;
                    }

                    controller.openGetOrganisationByCarFragment(
                            closeButtonType,
                            addTopMargin,
                            carId,
                            isClearHistory
                    );
                }
            }
        }

    }
}
