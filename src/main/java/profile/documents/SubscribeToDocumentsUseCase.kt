/*
 * Builds one stream of the user's saved documents: transports from the policy repository, plus
 * transport numbers, Dl, Inn, organization, passport and Snils records from database DAOs. Each
 * source is turned from stored entities into domain models by its own private mapper object. The
 * seven streams go to DocumentsCombiner, which casts them back by position and pairs transports
 * with their numbers through PolicyStatusUtils. The combined Result is delivered on the main
 * thread.
 */
package profile.documents

import X5.h_2
import app.policystatus.PolicyStatusUtils
import app.ui.observeOnMainThread
import c6.j_2
import c7.f_2
import coroutine.CoroutineDispatcherProvider
import dl.DlEntity
import inn.InnRecord
import organization.model.Organization2
import passport.PassportEntity
import policy.galmelor.PolicyRepository
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.Dl
import ru.syredex.android.common.entities.Inn
import ru.syredex.android.common.entities.Organization
import ru.syredex.android.profile.entities.Passport
import ru.syredex.android.profile.entities.Snils
import data.snils.SnilsEntity
import transport.TransportWrapper
import usecase.DocumentsSource
import w6.a_2

class SubscribeToDocumentsUseCase(
    private val database: Database,
    private val policyRepository: PolicyRepository,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider
) : DocumentsSource() {

    /**
     * The argument order is a contract with DocumentsCombiner: t1 is transports, t2 is transport
     * numbers, and t3 to t7 are the Dl, Inn, Organization, Passport and Snils lists. The casts
     * there are unchecked because of generic erasure, so swapping two sources here would not fail
     * at the cast. It would fail later, when an element is used as the wrong type.
     */
    override fun execute(): h_2<Result> {
        return h_2.c(
            loadTransports().f0(a_2.c()),
            loadTransportNumbers().f0(a_2.c()),
            loadDlList().f0(a_2.c()),
            loadInnList().f0(a_2.c()),
            loadOrganizations().f0(a_2.c()),
            loadPassports().f0(a_2.c()),
            loadSnilsList().f0(a_2.c()),
            DocumentsCombiner()
        )
            .observeOnMainThread()
    }

    private fun loadTransports(): h_2<List<TransportWrapper>> {
        return policyRepository.observeAll()
    }

    private fun loadTransportNumbers(): h_2<List<String>> {
        return database
            .transportDao()
            .observeAll()
            .I(TransportNumberMapper)
    }

    private fun loadDlList(): h_2<List<Dl>> {
        return database
            .driverLicense()
            .observeAll()
            .I(DlMapper)
    }

    /**
     * The Inn, passport and Snils DAO results go through f_2.a with the IO dispatcher before
     * mapping, unlike the transport, Dl and organization DAOs, which are mapped directly.
     */
    private fun loadInnList(): h_2<List<Inn>> {
        return f_2.a(database.innDao().observeAll(), coroutineDispatcherProvider.ioDispatcher)
            .I(InnMapper)
    }

    private fun loadOrganizations(): h_2<List<Organization>> {
        return database
            .organizationDao()
            .observeAll()
            .I(OrganizationMapper)
    }

    private fun loadPassports(): h_2<List<Passport>> {
        return f_2.a(database.passportDao().observeAll(), coroutineDispatcherProvider.ioDispatcher)
            .I(PassportMapper)
    }

    private fun loadSnilsList(): h_2<List<Snils>> {
        return f_2.a(database.snilsDao().observeAll(), coroutineDispatcherProvider.ioDispatcher)
            .I(SnilsMapper)
    }

    /**
     * Keeps one number per transport, in list order and with duplicates: two transports with the
     * same number give two equal strings.
     */
    private object TransportNumberMapper : (List<TransportWrapper>) -> List<String> {
        override fun invoke(entities: List<TransportWrapper>): List<String> {
            return entities
                .map(TransportWrapper::number)
        }
    }

    /**
     * Each mapper wraps every entity through the model constructor one to one, so an empty table
     * yields an empty list rather than no value.
     */
    private object DlMapper : (List<DlEntity>) -> List<Dl> {
        override fun invoke(entities: List<DlEntity>): List<Dl> {
            return entities
                .map(::Dl)
        }
    }

    private object InnMapper : (List<InnRecord>) -> List<Inn> {
        override fun invoke(entities: List<InnRecord>): List<Inn> {
            return entities
                .map(::Inn)
        }
    }

    private object OrganizationMapper : (List<Organization2>) -> List<Organization> {
        override fun invoke(entities: List<Organization2>): List<Organization> {
            return entities
                .map(::Organization)
        }
    }

    private object PassportMapper : (List<PassportEntity>) -> List<Passport> {
        override fun invoke(entities: List<PassportEntity>): List<Passport> {
            return entities
                .map(::Passport)
        }
    }

    private object SnilsMapper : (List<SnilsEntity>) -> List<Snils> {
        override fun invoke(entities: List<SnilsEntity>): List<Snils> {
            return entities
                .map(::Snils)
        }
    }

    // Combines the seven document sources, in the order they are passed to combineLatest, into one Result
    private class DocumentsCombiner : j_2<Any, Any, Any, Any, Any, Any, Any, Result> {
        override fun a(t1: Any, t2: Any, t3: Any, t4: Any, t5: Any, t6: Any, t7: Any): Result {
            // Transports from the policy repository and numbers from the transport table meet only
            // here. How they are matched and how a status is given is decided entirely by
            // toTransportsWithStatus.
            val transportList = PolicyStatusUtils.toTransportsWithStatus(
                transportNumbers = t2 as List<String>,
                transports = t1 as List<TransportWrapper>
            )
            return Result(
                transportList = transportList,
                dlList = t3 as List<Dl>,
                innList = t4 as List<Inn>,
                organizationList = t5 as List<Organization>,
                passports = t6 as List<Passport>,
                snilses = t7 as List<Snils>
            )
        }
    }

    /**
     * transportList is typed List<Any> and holds whatever toTransportsWithStatus returns; the
     * other lists keep the order their DAOs produced.
     */
    data class Result(
        val transportList: List<Any>,
        val dlList: List<Dl>,
        val innList: List<Inn>,
        val organizationList: List<Organization>,
        val passports: List<Passport>,
        val snilses: List<Snils>
    )
}
