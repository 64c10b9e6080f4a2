/*
 * Keeps rows of the `policies` table: SQL for an insert, an update and two deletes is built once
 * in the constructor and reused by the public methods. Writes bind a PolicyEntity's ten fields in
 * column order, and the images list is encoded by the shared converter; the read path decodes that
 * column with the same converter. Each write runs its statement between db.e() and db.i(), with
 * db.i() in a finally block, and calls app.orderinfo.D() only after the statement has returned.
 * Reads rebuild PolicyEntity objects from a Cursor, looking up column positions by name.
 */
package app.policy;

import android.database.Cursor;

import androidx.room.g_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.d_2;

import u0.j_2;
import u0.k_2;
import u0.s_2;
import u0.v_2;
import u0.y_2;

public final class PolicyDao extends PolicyStore {
    /**
     * One converter instance serves both write adapters and the read path, so toJsonImages on write
     * and parseImages on read go through the same object.
     */
    private final PolicyEntity.ImageConverter converter = new PolicyEntity.ImageConverter();
    private final s_2 db;
    private final k_2 insertionAdapter;
    private final j_2 updateAdapter;
    private final y_2 deleteByTransportIdStatement;
    private final y_2 deleteByIdStatement;

    public PolicyDao(s_2 db) {
        this.db = db;
        insertionAdapter = new k_2(db) {
            @Override
            protected String e() {
                // INSERT OR IGNORE makes SQLite skip a row that breaks a constraint instead of
                // failing the statement; the ten placeholders are filled by bindPolicy in this
                // column order.
                return "INSERT OR IGNORE INTO `policies` (`_id`,`transport_id`,`status`,`series`,`number`,`begin_date`,`end_date`,`company_name`,`company_logo_url`,`images`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void i(y0.k_2 statement, Object value) {
                bindPolicy(statement, (PolicyEntity) value);
            }

            // Placeholder indexes start at 1 and must follow the column list in e(); reordering
            // either side writes values into the wrong columns without any error.
            protected void bindPolicy(y0.k_2 statement, PolicyEntity policy) {
                statement.h0(1, policy.getId());
                statement.h0(2, policy.getTransportId());
                statement.h0(3, policy.getStatus());
                statement.k(4, policy.getSeries());
                statement.k(5, policy.getNumber());
                statement.k(6, policy.getBeginDate());
                statement.k(7, policy.getEndDate());
                statement.k(8, policy.getCompanyName());
                statement.k(9, policy.getCompanyLogoUrl());
                statement.k(10, converter.toJsonImages(policy.getImages()));
            }
        };
        updateAdapter = new j_2(db) {
            @Override
            protected String e() {
                // UPDATE OR ABORT stops the statement and undoes its changes on a constraint
                // conflict. SET `_id` and WHERE `_id` both receive the entity's id, so a row keeps
                // its key; an entity whose id has no row changes nothing.
                return "UPDATE OR ABORT `policies` SET `_id` = ?,`transport_id` = ?,`status` = ?,`series` = ?,`number` = ?,`begin_date` = ?,`end_date` = ?,`company_name` = ?,`company_logo_url` = ?,`images` = ? WHERE `_id` = ?";
            }

            @Override
            protected void i(y0.k_2 statement, Object value) {
                bindPolicy(statement, (PolicyEntity) value);
            }

            protected void bindPolicy(y0.k_2 statement, PolicyEntity policy) {
                statement.h0(1, policy.getId());
                statement.h0(2, policy.getTransportId());
                statement.h0(3, policy.getStatus());
                statement.k(4, policy.getSeries());
                statement.k(5, policy.getNumber());
                statement.k(6, policy.getBeginDate());
                statement.k(7, policy.getEndDate());
                statement.k(8, policy.getCompanyName());
                statement.k(9, policy.getCompanyLogoUrl());
                statement.k(10, converter.toJsonImages(policy.getImages()));
                // WHERE `_id` = ?
                statement.h0(11, policy.getId());
            }
        };
        deleteByTransportIdStatement = new y_2(db) {
            @Override
            public String e() {
                return "DELETE FROM policies WHERE transport_id = ?";
            }
        };
        deleteByIdStatement = new y_2(db) {
            @Override
            public String e() {
                return "DELETE FROM policies WHERE _id = ?";
            }
        };
    }

    /**
     * Returns the shared immutable empty list from Collections, so a caller that tries to add to
     * it gets an exception.
     */
    public static List emptyPolicies() {
        return Collections.emptyList();
    }

    /**
     * Deletes the row whose _id equals policyId; the work sits in a Callable passed to X5.b_2.q,
     * so nothing is deleted until that callable runs.
     */
    @Override
    public X5.b_2 observePolicyState(long policyId) {
        return X5.b_2.q(new Callable<Void>() {
            @Override
            public Void call() {
                // A statement is taken from deleteByIdStatement on every run and bound at index 1;
                // the outer finally passes it to h() even when db.e() or P() throws.
                y0.k_2 statement = deleteByIdStatement.b();
                statement.h0(1, policyId);
                try {
                    db.e();
                    try {
                        statement.P();
                        app.orderinfo.D();
                    } finally {
                        // db.i() has its own finally so it always follows db.e(), even when the
                        // delete fails; app.orderinfo.D() is skipped in that case.
                        db.i();
                    }
                } finally {
                    deleteByIdStatement.h(statement);
                }
                return null;
            }
        });
    }

    /**
     * Deletes every row whose transport_id matches, which can be many rows, in the same statement
     * and db.e()/db.i() order as observePolicyState.
     */
    @Override
    public X5.b_2 observePolicyEntity(long transportId) {
        return X5.b_2.q(new Callable<Void>() {
            @Override
            public Void call() {
                y0.k_2 statement = deleteByTransportIdStatement.b();
                statement.h0(1, transportId);
                try {
                    db.e();
                    try {
                        statement.P();
                        app.orderinfo.D();
                    } finally {
                        db.i();
                    }
                } finally {
                    deleteByTransportIdStatement.h(statement);
                }
                return null;
            }
        });
    }

    /**
     * Selects rows whose _id equals policyId and maps them to PolicyEntity objects; the query is
     * built and bound once here, so every run of the callable given to g_2.c reads with the same
     * policyId.
     */
    @Override
    public X5.s_2 observeRefresh(long policyId) {
        v_2 query = v_2.c("SELECT * FROM policies WHERE _id = ?", 1);
        query.h0(1, policyId);
        return g_2.c(new Callable<List<PolicyEntity>>() {
            @Override
            public List<PolicyEntity> call() {
                Cursor cursor = w0.b_2.c(db, query, false, null);
                List<PolicyEntity> policies;
                try {
                    // Column positions are looked up by name once per run, before the loop, so the
                    // mapping does not depend on the column order SELECT * returns.
                    int idIndex = w0.a_2.e(cursor, "_id");
                    int transportIdIndex = w0.a_2.e(cursor, "transport_id");
                    int statusIndex = w0.a_2.e(cursor, "status");
                    int seriesIndex = w0.a_2.e(cursor, "series");
                    int numberIndex = w0.a_2.e(cursor, "number");
                    int beginDateIndex = w0.a_2.e(cursor, "begin_date");
                    int endDateIndex = w0.a_2.e(cursor, "end_date");
                    int companyNameIndex = w0.a_2.e(cursor, "company_name");
                    int companyLogoUrlIndex = w0.a_2.e(cursor, "company_logo_url");
                    int imagesIndex = w0.a_2.e(cursor, "images");
                    // The list is sized to the row count; with no matching row the loop never runs
                    // and an empty list, not null, is returned.
                    policies = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        long transportId = cursor.getLong(transportIdIndex);
                        int status = cursor.getInt(statusIndex);
                        String series = cursor.getString(seriesIndex);
                        String number = cursor.getString(numberIndex);
                        String beginDate = cursor.getString(beginDateIndex);
                        String endDate = cursor.getString(endDateIndex);
                        String companyName = cursor.getString(companyNameIndex);
                        String companyLogoUrl = cursor.getString(companyLogoUrlIndex);
                        String imagesValue = cursor.getString(imagesIndex);
                        // The stored images text is turned back into a list by the converter that
                        // encoded it on write.
                        List images = converter.parseImages(imagesValue);
                        policies.add(new PolicyEntity(id, transportId, status, series, number, beginDate, endDate, companyName, companyLogoUrl, images));
                    }
                } finally {
                    // Closing in finally releases the cursor even when reading a row throws.
                    cursor.close();
                }
                return policies;
            }

            // Returns the pooled query once this callable is collected.
            @Override
            protected void finalize() {
                query.g();
            }
        });
    }

    /**
     * Inserts the whole array through insertionAdapter.n between db.e() and db.i() and returns the
     * list that n produced; rows skipped by OR IGNORE do not stop the batch.
     */
    @Override
    public Object insertPolicies(PolicyEntity[] policies, d_2 continuation) {
        return androidx.room.a_2.c(db, true, new Callable<List>() {
            @Override
            public List call() {
                db.e();
                List ids;
                try {
                    ids = insertionAdapter.n(policies);
                    app.orderinfo.D();
                } finally {
                    db.i();
                }
                return ids;
            }
        }, continuation);
    }

    /**
     * Updates each entity's row, matched by its id, inside one db.e()/db.i() pair and yields
     * Unit.a; a conflict aborts through UPDATE OR ABORT, and the exception leaves after db.i() has
     * run.
     */
    @Override
    public Object updatePolicies(PolicyEntity[] policies, d_2 continuation) {
        return androidx.room.a_2.c(db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                db.e();
                try {
                    updateAdapter.k(policies);
                    app.orderinfo.D();
                    return Unit.a;
                } finally {
                    db.i();
                }
            }
        }, continuation);
    }
}
