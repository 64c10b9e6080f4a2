/*
 * Declares the reads and writes for stored FineEntity records; some methods suspend until a result
 * is ready and the rest return b_2, h_2 or s_2 values. Methods whose last parameter is a
 * Continuation are Kotlin suspending functions. Their declared Object return is either the result
 * itself or the coroutine-suspended marker, and in the second case the value arrives later through
 * the continuation. Kotlin callers use them as ordinary suspend calls. Lookups and streams select
 * by a long id or a list of ids.
 */
package app.fines.data;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import ru.syredex.android.common.database.fine.FineEntity;

public interface FineDao {
    Object insertFines(FineEntity[] fines, Continuation<? super List<Long>> continuation);

    Object updateFines(List<FineEntity> list, Continuation<? super Integer> continuation);

    Object getFines(Continuation<? super List<FineEntity>> continuation);

    Flowable observeFines();

    Single observeLatestFines();

    Single observePaidFines(long id);

    Object getFine(long id, Continuation<? super FineEntity> continuation);

    Single observeFineById(long id);

    Single observeFinesCount();

    Single observeFineCountById(long id);

    Single observeFineStatus(long id);

    Flowable observeFineExists(long id);

    Completable findFine(long id);

    Flowable observeFinesByCarId(long id);

    Flowable observeFine(long id);

    Object removeFines(List<Long> list, Continuation<? super Integer> continuation);

    Flowable observeUnpaidFines();

    Flowable observeAllFines();

    Completable findFineByNumber(long id);

    Object clearFines(Continuation<? super Unit> continuation);

    Object deleteAll(Continuation<? super Unit> continuation);

    Flowable observeFineEntities();

    Object getFineCount(Continuation<? super Integer> continuation);

    Object getAllFineIds(Continuation<? super List<Long>> continuation);

    Object replaceFines(List<FineEntity> list, Continuation<? super Unit> continuation);

    Completable findFinesByIds(List<Long> list);

    Single observeFinesByIds(List<Long> list);

    Object getTotalSum(Continuation<? super Integer> continuation);

    Object saveFines(List<FineEntity> list, Continuation<? super Unit> continuation);

    Object loadFines(Continuation<? super List<FineEntity>> continuation);
}
