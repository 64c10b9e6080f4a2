/*
 * Declares the reads and writes for stored FineEntity records; some methods suspend until a result
 * is ready and the rest return b_2, h_2 or s_2 values. Methods whose last parameter is a
 * Continuation are Kotlin suspending functions. Their declared Object return is either the result
 * itself or the coroutine-suspended marker, and in the second case the value arrives later through
 * the continuation. Kotlin callers use them as ordinary suspend calls. Lookups and streams select
 * by a long id or a list of ids.
 */
package app.fines.data;

import X5.b_2;
import X5.h_2;
import X5.s_2;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import ru.syredex.android.common.database.fine.FineEntity;

public interface FineDao {
    Object insertFines(FineEntity[] fines, Continuation<? super List<Long>> continuation);

    Object updateFines(List<FineEntity> list, Continuation<? super Integer> continuation);

    Object getFines(Continuation<? super List<FineEntity>> continuation);

    h_2 observeFines();

    s_2 observeLatestFines();

    s_2 observePaidFines(long id);

    Object getFine(long id, Continuation<? super FineEntity> continuation);

    s_2 observeFineById(long id);

    s_2 observeFinesCount();

    s_2 observeFineCountById(long id);

    s_2 observeFineStatus(long id);

    h_2 observeFineExists(long id);

    b_2 findFine(long id);

    h_2 observeFinesByCarId(long id);

    h_2 observeFine(long id);

    Object removeFines(List<Long> list, Continuation<? super Integer> continuation);

    h_2 observeUnpaidFines();

    h_2 observeAllFines();

    b_2 findFineByNumber(long id);

    Object clearFines(Continuation<? super Unit> continuation);

    Object deleteAll(Continuation<? super Unit> continuation);

    h_2 observeFineEntities();

    Object getFineCount(Continuation<? super Integer> continuation);

    Object getAllFineIds(Continuation<? super List<Long>> continuation);

    Object replaceFines(List<FineEntity> list, Continuation<? super Unit> continuation);

    b_2 findFinesByIds(List<Long> list);

    s_2 observeFinesByIds(List<Long> list);

    Object getTotalSum(Continuation<? super Integer> continuation);

    Object saveFines(List<FineEntity> list, Continuation<? super Unit> continuation);

    Object loadFines(Continuation<? super List<FineEntity>> continuation);
}
