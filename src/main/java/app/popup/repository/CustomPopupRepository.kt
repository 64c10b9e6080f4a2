/*
 * Fetches the popup for a screen from the backend, turns it into dialog data and keeps a JSON list
 * of shown popup ids in preferences so that a stored id is rejected on later loads.
 * loadCustomPopup runs one chain: a missing popup or an already-seen id becomes a NetworkError
 * failure, a remaining popup is mapped to Data, and only then is its id appended to the stored
 * list.
 */
package app.popup.repository

import api.BackendApi
import api.NetworkError
import coroutine.CoroutineDispatcherProvider
import managers.PreferencesManager
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.withContext
import ru.syredex.android.common.utils.Screen
import ru.syredex.android.main.popup.CustomBottomDialogFragment
import ru.syredex.android.main.popup.item.BasePopupItem
import util.result.Result2
import util.result.flatMap
import util.result.flatMapSuspend
import util.result.map
import util.result.onSuccessSuspend

class CustomPopupRepository(
    private val api: BackendApi,
    private val preferencesManager: PreferencesManager,
    private val moshi: Moshi,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider
) {

    /**
     * Blocks are sorted by showOrder ascending, so orders 3, 1, 2 become 1, 2, 3, before each
     * item's data is taken; a null description becomes an empty title. Because the id is stored in
     * the last step, a failure earlier in the chain leaves the seen list unchanged.
     */
    suspend fun loadCustomPopup(screen: Screen): Result2<Exception, CustomBottomDialogFragment.Data> =
        api
            .getCustomPopup(appScreen = screen.value)
            .flatMap { response ->
                val popup = response.customPopup
                // A response without a popup gives the same NetworkError as other failures, so
                // callers cannot tell it apart from a transport error.
                if (popup != null) Result2.Success(popup) else Result2.Failure(NetworkError())
            }
            // A popup that was already shown is not shown again
            .flatMapSuspend { popup ->
                if (checkCustomPopupShown(popup.id)) {
                    // An already-shown popup also ends as a NetworkError failure rather than a
                    // distinct result.
                    Result2.Failure(NetworkError())
                } else {
                    Result2.Success(popup)
                }
            }
            .map { popup ->
                CustomBottomDialogFragment.Data(
                    id = popup.id,
                    title = popup.description.orEmpty(),
                    blocks = popup
                        .items
                        .sortedBy { it.showOrder }
                        .map(BasePopupItem::data)
                )
            }
            .onSuccessSuspend { data ->
                storeCustomPopupId(data.id)
            }

    private suspend fun checkCustomPopupShown(id: Long): Boolean =
        withContext(coroutineDispatcherProvider.ioDispatcher) {
            val serializedIds = preferencesManager.getString(CUSTOM_POPUP_IDS)
            // An empty stored string means no ids were ever saved, so JSON parsing is skipped.
            if (serializedIds.isEmpty()) return@withContext false

            // fromJson can return null for a JSON null, and orEmpty turns that into a list with no
            // match.
            moshi
                .adapter<List<Long>>(Types.newParameterizedType(List::class.java, Long::class.javaObjectType))
                .fromJson(serializedIds)
                .orEmpty()
                .contains(id)
        }

    private suspend fun storeCustomPopupId(id: Long): Unit =
        withContext(coroutineDispatcherProvider.ioDispatcher) {
            // javaObjectType gives the boxed Long that List elements need; this builds the same
            // adapter as checkCustomPopupShown, so both read and write one format.
            val adapter = moshi.adapter<List<Long>>(
                Types.newParameterizedType(List::class.java, Long::class.javaObjectType)
            )
            val serializedIds = preferencesManager.getString(CUSTOM_POPUP_IDS)
            // Read, append, write: with a stored "[7,9]" and id 12 the saved string becomes
            // "[7,9,12]". Ids are not deduplicated here, which relies on the seen check having
            // already passed.
            val ids = if (serializedIds.isEmpty()) {
                listOf(id)
            } else {
                adapter
                    .fromJson(serializedIds)
                    .orEmpty()
                    .toMutableList()
                    .apply {
                        add(id)
                    }
            }
            preferencesManager.putString(CUSTOM_POPUP_IDS, adapter.toJson(ids))
        }

    companion object {
        private const val CUSTOM_POPUP_IDS = "custom_popup_ids"
    }
}
