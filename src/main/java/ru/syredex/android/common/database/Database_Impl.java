/*
 * Implements Database on SQLite through Room. createOpenHelper hands Room a delegate that builds
 * schema version 16 in a new file, drops it on a destructive migration, turns foreign keys on at
 * each open and, after migrations, compares every table with its expected layout. The eighteen
 * tables form cascade trees rooted at profile: document, transport and organization hang from it,
 * and the per-document and per-transport tables hang from those, while fines, taxes, widgets and
 * feature_config stand alone. DAO accessors build each implementation once per instance, and
 * clearAllTables empties all eighteen tables in one transaction before compacting the file.
 */
package ru.syredex.android.common.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.fines.data.FineDao;
import app.fines.data.FineDao_Impl;

import feature.config.ConfigDao;
import feature.config.ConfigDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.syredex.android.common.database.dc.DcDao;
import ru.syredex.android.common.database.dc.DcDao_Impl;
import ru.syredex.android.common.database.dl.DlDao;
import ru.syredex.android.common.database.dl.DlDao_Impl;
import ru.syredex.android.common.database.inn.InnDao;
import ru.syredex.android.common.database.inn.InnDao_Impl;
import ru.syredex.android.common.database.organization.OrganizationDao;
import ru.syredex.android.common.database.organization.OrganizationDao_Impl;
import ru.syredex.android.common.database.passport.PassportDao;
import ru.syredex.android.common.database.passport.PassportDao_Impl;
import ru.syredex.android.common.database.snils.SnilsDao;
import ru.syredex.android.common.database.snils.SnilsDao_Impl;
import ru.syredex.android.common.database.profile.ProfileDao;
import ru.syredex.android.common.database.profile.ProfileDao_Impl;
import ru.syredex.android.common.database.sts.StsDao;
import ru.syredex.android.common.database.sts.StsDao_Impl;
import pts.PtsRepository;
import pts.PtsRepository_Impl;
import transport.TransportOwnerDao;
import transport.TransportRepository;
import ru.syredex.android.common.database.tax.TaxDao;
import ru.syredex.android.common.database.tax.TaxDao_Impl;
import ru.syredex.android.common.database.policy.GalmelorPolicyDao;
import ru.syredex.android.common.database.policy.GalmelorPolicyDao_Impl;
import ru.syredex.android.common.database.transport.TransportDao;
import ru.syredex.android.common.database.transport.TransportDao_Impl;
import ru.syredex.android.common.database.widget.WidgetDao;
import ru.syredex.android.common.database.widget.WidgetDao_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class Database_Impl extends Database {
    // Every DAO field starts null and is set once by its accessor further down; volatile makes the
    // set reference, and the fully built object behind it, visible to threads that read the field
    // without taking the lock.
    private volatile FineDao _fineDao;

    private volatile ConfigDao _configDao;

    private volatile TaxDao _taxDao;

    // The GalmelorPolicyDao cache behind policyDao().
    private volatile GalmelorPolicyDao _policyDao;

    private volatile WidgetDao _widgetDao;

    private volatile ProfileDao _profileDao;

    private volatile TransportDao _transportDao;

    // Backs the driverLicense() accessor.
    private volatile DlDao _dlDao;

    private volatile DcDao _dcDao;

    private volatile InnDao _innDao;

    private volatile StsDao _stsDao;

    // Typed as PtsRepository and filled with PtsRepository_Impl by ptsDao().
    private volatile PtsRepository _ptsDao;

    // Typed as TransportRepository; transportOwnerDao() fills it with a TransportOwnerDao built on
    // this database.
    private volatile TransportRepository _transportOwnerDao;

    private volatile OrganizationDao _organizationDao;

    private volatile PassportDao _passportDao;

    private volatile SnilsDao _snilsDao;

    // Room calls this while building the database; every query and transaction runs through the
    // helper it returns.
    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // The delegate's version, 16, is what the open helper compares with the file's stored
        // user_version: a new file goes through createAllTables, an older one through the
        // builder's migrations and then onValidateSchema. The identical hash strings passed after
        // the delegate are the identity hash and the legacy hash; on open Room reads the hash from
        // room_master_table and refuses a file whose value matches neither.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(16) {
            // Called once, on a file with no tables yet, to build the whole version-16 schema; IF
            // NOT EXISTS keeps a statement harmless should its table already be there. Every
            // foreign key below is DEFERRABLE INITIALLY DEFERRED and ON DELETE CASCADE, and each
            // child column gets its own index.
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // fines stands apart from the profile tree: it has no foreign keys, so its rows
                // stay when profiles or transports are deleted. NOT NULL columns without a
                // default, such as fine_status, ordinance_number and progress, must be supplied by
                // every insert, while days_left_to_pay is NOT NULL DEFAULT 0, so an insert that
                // omits it stores 0; validation below expects that same default.
                db.execSQL("CREATE TABLE IF NOT EXISTS `fines` (`_id` INTEGER NOT NULL, `sts` TEXT, `license` TEXT, `fine_status` TEXT NOT NULL, `fine_amount` INTEGER NOT NULL, `amount_to_pay` INTEGER NOT NULL, `ordinance_number` TEXT NOT NULL, `offence_date` INTEGER, `offence_location` TEXT, `offence_type` TEXT, `offence_description` TEXT, `offence_short_description` TEXT, `coordinates` TEXT, `is_overdue` INTEGER NOT NULL, `map_url` TEXT, `vehicle_model` TEXT, `vehicle_plate` TEXT, `statement_date` INTEGER, `gibdd_inn` TEXT, `gibdd_oktmo` TEXT, `gibdd_name` TEXT, `gibdd_phone` TEXT, `gibdd_place` TEXT, `gibdd_coordinates` TEXT, `gibdd_map_url` TEXT, `file_url` TEXT, `fine_status_rule` TEXT, `progress` TEXT NOT NULL, `closed_by_user` INTEGER NOT NULL, `paid_another_where` INTEGER NOT NULL, `photos` TEXT, `photo_request_allowed` INTEGER NOT NULL, `discount_info` TEXT, `order_id` INTEGER, `is_new_fine` INTEGER NOT NULL, `is_order_fine` INTEGER NOT NULL, `creation_date` INTEGER, `days_left_to_pay` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`_id`))");
                // Keyed by feature_name, so each feature has at most one row; data is nullable.
                db.execSQL("CREATE TABLE IF NOT EXISTS `feature_config` (`feature_name` TEXT NOT NULL, `data` TEXT, PRIMARY KEY(`feature_name`))");
                // taxes is standalone too. details is NOT NULL DEFAULT '[]', so an insert that
                // leaves it out stores the two characters [] rather than failing; year is the only
                // column that may hold null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `taxes` (`_id` INTEGER NOT NULL, `status` TEXT NOT NULL, `ordinance_number` TEXT NOT NULL, `type` INTEGER NOT NULL, `type_text` TEXT NOT NULL, `full_name` TEXT NOT NULL, `found_by_type` INTEGER NOT NULL, `inn` TEXT NOT NULL, `amount` INTEGER NOT NULL, `is_penalties` INTEGER NOT NULL, `fns_name` TEXT NOT NULL, `fns_payee` TEXT NOT NULL, `fns_inn` TEXT NOT NULL, `fns_kpp` TEXT NOT NULL, `fns_bik` TEXT NOT NULL, `fns_oktmo` TEXT NOT NULL, `fns_okato` TEXT NOT NULL, `fns_account` TEXT NOT NULL, `file_url` TEXT NOT NULL, `kbk` TEXT NOT NULL, `execution_status` TEXT NOT NULL, `execution_completion_date` TEXT NOT NULL, `progress` TEXT NOT NULL, `year` INTEGER, `details` TEXT NOT NULL DEFAULT '[]', PRIMARY KEY(`_id`))");
                // Keyed by url: a second response for the same url conflicts with the first unless
                // the insert replaces it, since SQLite's default conflict action aborts the
                // statement.
                db.execSQL("CREATE TABLE IF NOT EXISTS `widgets` (`url` TEXT NOT NULL, `response` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`url`))");
                // profile holds nothing but its key, yet document, transport and organization all
                // reference it, so deleting one profile row reaches every table in its tree.
                db.execSQL("CREATE TABLE IF NOT EXISTS `profile` (`_id` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
                // DEFERRABLE INITIALLY DEFERRED moves the key check to commit, so inside one
                // transaction a document row may be written before its profile row. Example:
                // profile 1 owns document 2, which owns passport 7; deleting profile 1 deletes
                // document 2 and then passport 7 at once, because cascade actions run when the
                // parent row goes, not at commit.
                db.execSQL("CREATE TABLE IF NOT EXISTS `document` (`_id` INTEGER NOT NULL, `profile_id` INTEGER NOT NULL, PRIMARY KEY(`_id`), FOREIGN KEY(`profile_id`) REFERENCES `profile`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
                // Indexes the child column, which lets a profile delete find its documents without
                // scanning document; each foreign key column below gets an index the same way.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_document_profile_id` ON `document` (`profile_id`)");
                // transport hangs from profile like document does and is the parent of sts, pts,
                // dc, policies, transport_owner and hash; custom_name is required, plate_number
                // and plate_region may be null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `transport` (`_id` INTEGER NOT NULL, `profile_id` INTEGER NOT NULL, `custom_name` TEXT NOT NULL, `plate_number` TEXT, `plate_region` TEXT, `fines_count` INTEGER NOT NULL, `is_fines_loaded` INTEGER NOT NULL, PRIMARY KEY(`_id`), FOREIGN KEY(`profile_id`) REFERENCES `profile`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_transport_profile_id` ON `transport` (`profile_id`)");
                // dl belongs to a document through profile_document_id, so deleting the document,
                // or the profile above it, deletes the dl row and then any hash rows that point at
                // it.
                db.execSQL("CREATE TABLE IF NOT EXISTS `dl` (`_id` INTEGER NOT NULL, `profile_document_id` INTEGER NOT NULL, `number` TEXT NOT NULL, `issue_date` TEXT NOT NULL, `experience_start_date` TEXT NOT NULL, `name` TEXT NOT NULL, `surname` TEXT NOT NULL, `patronymic` TEXT NOT NULL, `is_fines_loaded` INTEGER NOT NULL, PRIMARY KEY(`_id`), FOREIGN KEY(`profile_document_id`) REFERENCES `document`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
                // Indexes on profile_document_id let a document delete reach its dl rows quickly;
                // passport, inn and snils get the same index.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_dl_profile_document_id` ON `dl` (`profile_document_id`)");
                // Cascades from transport. organization_id is a plain nullable INTEGER with no
                // foreign key, so nothing stops it naming an organization row that was deleted or
                // never existed.
                db.execSQL("CREATE TABLE IF NOT EXISTS `sts` (`_id` INTEGER NOT NULL, `transport_id` INTEGER NOT NULL, `number` TEXT NOT NULL, `issue_date` TEXT NOT NULL, `mark` TEXT NOT NULL, `model` TEXT NOT NULL, `year` INTEGER, `engine_power` REAL, `vin` TEXT NOT NULL, `body_number` TEXT NOT NULL, `organization_id` INTEGER, PRIMARY KEY(`_id`), FOREIGN KEY(`transport_id`) REFERENCES `transport`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
                // transport_id is indexed on sts, pts, dc, policies and transport_owner alike, so
                // one transport delete cascades through five indexed lookups, plus the one on
                // hash.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_sts_transport_id` ON `sts` (`transport_id`)");
                // pts cascades from transport; engine_volume, gross_weight and unladen_weight are
                // nullable REAL, and every text column is required.
                db.execSQL("CREATE TABLE IF NOT EXISTS `pts` (`_id` INTEGER NOT NULL, `transport_id` INTEGER NOT NULL, `number` TEXT NOT NULL, `issue_date` TEXT NOT NULL, `engine_model` TEXT NOT NULL, `engine_number` TEXT NOT NULL, `engine_volume` REAL, `color` TEXT NOT NULL, `gross_weight` REAL, `unladen_weight` REAL, PRIMARY KEY(`_id`), FOREIGN KEY(`transport_id`) REFERENCES `transport`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_pts_transport_id` ON `pts` (`transport_id`)");
                // dc holds just a number and an issue date per transport and is deleted with it.
                db.execSQL("CREATE TABLE IF NOT EXISTS `dc` (`_id` INTEGER NOT NULL, `transport_id` INTEGER NOT NULL, `number` TEXT NOT NULL, `issue_date` TEXT NOT NULL, PRIMARY KEY(`_id`), FOREIGN KEY(`transport_id`) REFERENCES `transport`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_dc_transport_id` ON `dc` (`transport_id`)");
                // policies cascades from transport. source is NOT NULL with a declared default, so
                // inserts may leave it out; rsa_id is the only nullable column.
                db.execSQL("CREATE TABLE IF NOT EXISTS `policies` (`_id` INTEGER NOT NULL, `transport_id` INTEGER NOT NULL, `series` TEXT NOT NULL, `number` TEXT NOT NULL, `begin_date` TEXT NOT NULL, `end_date` TEXT NOT NULL, `status` INTEGER NOT NULL, `company_name` TEXT NOT NULL, `company_logo_url` TEXT NOT NULL, `images` TEXT NOT NULL, `source` TEXT NOT NULL DEFAULT '', `rsa_id` INTEGER, PRIMARY KEY(`_id`), FOREIGN KEY(`transport_id`) REFERENCES `transport`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_policies_transport_id` ON `policies` (`transport_id`)");
                // transport_owner cascades from transport; transport_id is indexed but not unique,
                // so one transport can have several owner rows.
                db.execSQL("CREATE TABLE IF NOT EXISTS `transport_owner` (`_id` INTEGER NOT NULL, `transport_id` INTEGER NOT NULL, `surname` TEXT NOT NULL, `name` TEXT NOT NULL, `patronymic` TEXT NOT NULL, `address` TEXT NOT NULL, PRIMARY KEY(`_id`), FOREIGN KEY(`transport_id`) REFERENCES `transport`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_transport_owner_transport_id` ON `transport_owner` (`transport_id`)");
                // passport hangs from document. birthday (default 0) and number carry declared
                // defaults, so inserts may omit them, and display_name is the only nullable
                // column.
                db.execSQL("CREATE TABLE IF NOT EXISTS `passport` (`_id` INTEGER NOT NULL, `profile_document_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `surname` TEXT NOT NULL, `patronymic` TEXT NOT NULL, `birthday` INTEGER NOT NULL DEFAULT 0, `number` TEXT NOT NULL DEFAULT '', `display_name` TEXT, PRIMARY KEY(`_id`), FOREIGN KEY(`profile_document_id`) REFERENCES `document`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_passport_profile_document_id` ON `passport` (`profile_document_id`)");
                // inn is shaped like dl without its dates and flag: a child of document with every
                // column required.
                db.execSQL("CREATE TABLE IF NOT EXISTS `inn` (`_id` INTEGER NOT NULL, `profile_document_id` INTEGER NOT NULL, `number` TEXT NOT NULL, `name` TEXT NOT NULL, `surname` TEXT NOT NULL, `patronymic` TEXT NOT NULL, PRIMARY KEY(`_id`), FOREIGN KEY(`profile_document_id`) REFERENCES `document`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_inn_profile_document_id` ON `inn` (`profile_document_id`)");
                // hash is the only table whose key is AUTOINCREMENT, so SQLite never reuses one of
                // its ids, even after the row with the highest id is deleted. Both parents are
                // optional: a row with transport_id 5 and dl_id null is deleted with transport 5,
                // one with both set goes when either parent goes, and one with both null is tied
                // to neither.
                db.execSQL("CREATE TABLE IF NOT EXISTS `hash` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `transport_id` INTEGER, `dl_id` INTEGER, `type` TEXT NOT NULL, `version` TEXT, FOREIGN KEY(`dl_id`) REFERENCES `dl`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`transport_id`) REFERENCES `transport`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_hash_dl_id` ON `hash` (`dl_id`)");
                // hash gets one index per optional parent, so deletes from either dl or transport
                // find their hash rows.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_hash_transport_id` ON `hash` (`transport_id`)");
                // organization hangs straight from profile, not from document, and is deleted with
                // it; type is a required INTEGER.
                db.execSQL("CREATE TABLE IF NOT EXISTS `organization` (`_id` INTEGER NOT NULL, `profile_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `inn` TEXT NOT NULL, `kpp` TEXT NOT NULL, `address` TEXT NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`_id`), FOREIGN KEY(`profile_id`) REFERENCES `profile`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_organization_profile_id` ON `organization` (`profile_id`)");
                // snils differs from passport and inn in that surname, name, patronymic and
                // display_name may all be null; only number is required besides the keys.
                db.execSQL("CREATE TABLE IF NOT EXISTS `snils` (`_id` INTEGER NOT NULL, `profile_document_id` INTEGER NOT NULL, `number` TEXT NOT NULL, `surname` TEXT, `name` TEXT, `patronymic` TEXT, `display_name` TEXT, PRIMARY KEY(`_id`), FOREIGN KEY(`profile_document_id`) REFERENCES `document`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_snils_profile_document_id` ON `snils` (`profile_document_id`)");
                // Room's own bookkeeping table, created with the schema so the identity hash can
                // be stored next.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 keeps exactly one row, so a rerun
                // overwrites the stored hash instead of adding a second.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a2f41c5e0b7d4e6f9c3b8d1e7f025a94')");
            }

            // Room calls this for a destructive migration, which the builder in Database.create
            // does not ask for; the callbacks told at the end get their only notice that the data
            // was discarded.
            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Drops the same eighteen tables createAllTables makes; Room then rebuilds them
                // through createAllTables, so a destructive migration leaves an empty version-16
                // schema.
                db.execSQL("DROP TABLE IF EXISTS `fines`");
                db.execSQL("DROP TABLE IF EXISTS `feature_config`");
                db.execSQL("DROP TABLE IF EXISTS `taxes`");
                db.execSQL("DROP TABLE IF EXISTS `widgets`");
                db.execSQL("DROP TABLE IF EXISTS `profile`");
                db.execSQL("DROP TABLE IF EXISTS `document`");
                db.execSQL("DROP TABLE IF EXISTS `transport`");
                db.execSQL("DROP TABLE IF EXISTS `dl`");
                db.execSQL("DROP TABLE IF EXISTS `sts`");
                db.execSQL("DROP TABLE IF EXISTS `pts`");
                db.execSQL("DROP TABLE IF EXISTS `dc`");
                db.execSQL("DROP TABLE IF EXISTS `policies`");
                db.execSQL("DROP TABLE IF EXISTS `transport_owner`");
                db.execSQL("DROP TABLE IF EXISTS `passport`");
                db.execSQL("DROP TABLE IF EXISTS `inn`");
                db.execSQL("DROP TABLE IF EXISTS `hash`");
                db.execSQL("DROP TABLE IF EXISTS `organization`");
                db.execSQL("DROP TABLE IF EXISTS `snils`");
                // mCallbacks is read once into a local, and a null value simply means no callbacks
                // were added to the builder.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        // Each callback's onDestructiveMigration receives the connection after the
                        // drops, before the tables are recreated.
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            // Runs after createAllTables on a new file, so callbacks that seed data see the empty
            // version-16 schema.
            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        // Callbacks run in the order they were added to the builder.
                        _callback.onCreate(db);
                    }
                }
            }

            // Runs on every open, for a new or a migrated file alike, before the connection
            // reaches any DAO.
            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // Stores the connection as RoomDatabase's current one before anything else runs on
                // it.
                mDatabase = db;
                db.execSQL("PRAGMA foreign_keys = ON");
                // Sets up the tracking that lets observers of the tables listed in
                // createInvalidationTracker learn of writes.
                internalInitInvalidationTracker(db);
                // User callbacks run last, once keys and tracking are in place.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            // Drops FTS sync triggers ahead of the migrations; the shadow-table map in
            // createInvalidationTracker is empty, so no FTS tables are declared here.
            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Nothing runs between the last migration and the schema check that follows.
            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            // Room calls this after the migrations. Each table's expected layout is built as a
            // TableInfo, the real one is read with TableInfo.read, and the first table that
            // differs returns false with both layouts in the message, which Room turns into an
            // exception so the upgraded file is not used. Example: a migration that creates
            // passport without DEFAULT 0 on birthday makes the passport check fail, and the
            // message shows both versions of that column.
            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                // Columns live in a map keyed by name, so their order in the file doesn't matter;
                // the capacity equals the 38 columns of fines. Each Column gives the name,
                // declared type, NOT NULL flag, primary key position (1 for _id, 0 for the rest),
                // default value and the mark that it comes from the entity.
                final HashMap<String, TableInfo.Column> _columnsFines = new HashMap<String, TableInfo.Column>(38);
                _columnsFines.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFines.put("sts", new TableInfo.Column("sts", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFines.put("license", new TableInfo.Column("license", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // fine_status is required with no default, so every insert must give it; the same
                // holds for each column here with true and a null default.
                _columnsFines.put("fine_status", new TableInfo.Column("fine_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFines.put("fine_amount", new TableInfo.Column("fine_amount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFines.put("amount_to_pay", new TableInfo.Column("amount_to_pay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFines.put("ordinance_number", new TableInfo.Column("ordinance_number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFines.put("offence_date", new TableInfo.Column("offence_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFines.put("offence_location", new TableInfo.Column("offence_location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFines.put("offence_type", new TableInfo.Column("offence_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFines.put("offence_description", new TableInfo.Column("offence_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFines.put("offence_short_description", new TableInfo.Column("offence_short_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFines.put("coordinates", new TableInfo.Column("coordinates", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFines.put("is_overdue", new TableInfo.Column("is_overdue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFines.put("map_url", new TableInfo.Column("map_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFines.put("vehicle_model", new TableInfo.Column("vehicle_model", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFines.put("vehicle_plate", new TableInfo.Column("vehicle_plate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFines.put("statement_date", new TableInfo.Column("statement_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFines.put("gibdd_inn", new TableInfo.Column("gibdd_inn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFines.put("gibdd_oktmo", new TableInfo.Column("gibdd_oktmo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFines.put("gibdd_name", new TableInfo.Column("gibdd_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFines.put("gibdd_phone", new TableInfo.Column("gibdd_phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFines.put("gibdd_place", new TableInfo.Column("gibdd_place", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFines.put("gibdd_coordinates", new TableInfo.Column("gibdd_coordinates", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFines.put("gibdd_map_url", new TableInfo.Column("gibdd_map_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFines.put("file_url", new TableInfo.Column("file_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFines.put("fine_status_rule", new TableInfo.Column("fine_status_rule", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFines.put("progress", new TableInfo.Column("progress", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFines.put("closed_by_user", new TableInfo.Column("closed_by_user", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFines.put("paid_another_where", new TableInfo.Column("paid_another_where", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFines.put("photos", new TableInfo.Column("photos", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFines.put("photo_request_allowed", new TableInfo.Column("photo_request_allowed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFines.put("discount_info", new TableInfo.Column("discount_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // order_id may be null, and no foreign key links it to another table.
                _columnsFines.put("order_id", new TableInfo.Column("order_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFines.put("is_new_fine", new TableInfo.Column("is_new_fine", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFines.put("is_order_fine", new TableInfo.Column("is_order_fine", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFines.put("creation_date", new TableInfo.Column("creation_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The only default on fines: a migration that adds days_left_to_pay without
                // DEFAULT 0 leaves a column that no longer matches this one.
                _columnsFines.put("days_left_to_pay", new TableInfo.Column("days_left_to_pay", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                // Empty sets, because fines declares no foreign keys and no indices; an index or
                // key added by a migration would therefore also fail the comparison.
                final HashSet<TableInfo.ForeignKey> _foreignKeysFines = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFines = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFines = new TableInfo("fines", _columnsFines, _foreignKeysFines, _indicesFines);
                // Reads the live table from SQLite's own table, foreign key and index information,
                // in the same Column and Index shapes as the expected side.
                final TableInfo _existingFines = TableInfo.read(db, "fines");
                // TableInfo.equals compares name, columns, foreign keys and indices; per column
                // Room compares type affinity, nullability, key position and, for columns declared
                // with one, the default.
                if (!_infoFines.equals(_existingFines)) {
                    // Only the fines and feature_config messages name their entity class; the
                    // other tables are named alone.
                    return new RoomOpenHelper.ValidationResult(false, "fines(ru.syredex.android.common.database.fine.FineEntity).\n"
                            + " Expected:\n" + _infoFines + "\n"
                            + " Found:\n" + _existingFines);
                }
                // feature_name is the one-column key; data is its only other column and may be
                // null.
                final HashMap<String, TableInfo.Column> _columnsFeatureConfig = new HashMap<String, TableInfo.Column>(2);
                _columnsFeatureConfig.put("feature_name", new TableInfo.Column("feature_name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeatureConfig.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFeatureConfig = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFeatureConfig = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFeatureConfig = new TableInfo("feature_config", _columnsFeatureConfig, _foreignKeysFeatureConfig, _indicesFeatureConfig);
                final TableInfo _existingFeatureConfig = TableInfo.read(db, "feature_config");
                if (!_infoFeatureConfig.equals(_existingFeatureConfig)) {
                    return new RoomOpenHelper.ValidationResult(false, "feature_config(feature.config.FeatureConfigEntity).\n"
                            + " Expected:\n" + _infoFeatureConfig + "\n"
                            + " Found:\n" + _existingFeatureConfig);
                }
                // 25 columns, all required except year; details is the one column whose default is
                // checked.
                final HashMap<String, TableInfo.Column> _columnsTaxes = new HashMap<String, TableInfo.Column>(25);
                _columnsTaxes.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaxes.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaxes.put("ordinance_number", new TableInfo.Column("ordinance_number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaxes.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaxes.put("type_text", new TableInfo.Column("type_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaxes.put("full_name", new TableInfo.Column("full_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaxes.put("found_by_type", new TableInfo.Column("found_by_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaxes.put("inn", new TableInfo.Column("inn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaxes.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaxes.put("is_penalties", new TableInfo.Column("is_penalties", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaxes.put("fns_name", new TableInfo.Column("fns_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaxes.put("fns_payee", new TableInfo.Column("fns_payee", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaxes.put("fns_inn", new TableInfo.Column("fns_inn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaxes.put("fns_kpp", new TableInfo.Column("fns_kpp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaxes.put("fns_bik", new TableInfo.Column("fns_bik", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaxes.put("fns_oktmo", new TableInfo.Column("fns_oktmo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaxes.put("fns_okato", new TableInfo.Column("fns_okato", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaxes.put("fns_account", new TableInfo.Column("fns_account", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaxes.put("file_url", new TableInfo.Column("file_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaxes.put("kbk", new TableInfo.Column("kbk", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaxes.put("execution_status", new TableInfo.Column("execution_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaxes.put("execution_completion_date", new TableInfo.Column("execution_completion_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaxes.put("progress", new TableInfo.Column("progress", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaxes.put("year", new TableInfo.Column("year", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The default is the text '[]' with its quotes, in the form SQLite reports back
                // for the declared default.
                _columnsTaxes.put("details", new TableInfo.Column("details", "TEXT", true, 0, "'[]'", TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTaxes = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTaxes = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTaxes = new TableInfo("taxes", _columnsTaxes, _foreignKeysTaxes, _indicesTaxes);
                final TableInfo _existingTaxes = TableInfo.read(db, "taxes");
                if (!_infoTaxes.equals(_existingTaxes)) {
                    return new RoomOpenHelper.ValidationResult(false, "taxes.\n"
                            + " Expected:\n" + _infoTaxes + "\n"
                            + " Found:\n" + _existingTaxes);
                }
                // widgets checks three required columns keyed by url, with no foreign keys or
                // indices.
                final HashMap<String, TableInfo.Column> _columnsWidgets = new HashMap<String, TableInfo.Column>(3);
                _columnsWidgets.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWidgets.put("response", new TableInfo.Column("response", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWidgets.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysWidgets = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesWidgets = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoWidgets = new TableInfo("widgets", _columnsWidgets, _foreignKeysWidgets, _indicesWidgets);
                final TableInfo _existingWidgets = TableInfo.read(db, "widgets");
                if (!_infoWidgets.equals(_existingWidgets)) {
                    return new RoomOpenHelper.ValidationResult(false, "widgets.\n"
                            + " Expected:\n" + _infoWidgets + "\n"
                            + " Found:\n" + _existingWidgets);
                }
                // profile has one column and no references of its own; other tables' keys into it
                // are checked on their side.
                final HashMap<String, TableInfo.Column> _columnsProfile = new HashMap<String, TableInfo.Column>(1);
                _columnsProfile.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysProfile = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesProfile = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoProfile = new TableInfo("profile", _columnsProfile, _foreignKeysProfile, _indicesProfile);
                final TableInfo _existingProfile = TableInfo.read(db, "profile");
                if (!_infoProfile.equals(_existingProfile)) {
                    return new RoomOpenHelper.ValidationResult(false, "profile.\n"
                            + " Expected:\n" + _infoProfile + "\n"
                            + " Found:\n" + _existingProfile);
                }
                // From document on, each check also covers a foreign key and the index on its
                // column.
                final HashMap<String, TableInfo.Column> _columnsDocument = new HashMap<String, TableInfo.Column>(2);
                _columnsDocument.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDocument.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Capacity 1: document has exactly one foreign key, to profile.
                final HashSet<TableInfo.ForeignKey> _foreignKeysDocument = new HashSet<TableInfo.ForeignKey>(1);
                // ForeignKey takes the parent table, the on-delete action, the on-update action,
                // the child columns and the parent columns. Deferral isn't among its fields, so a
                // foreign key that lost DEFERRABLE INITIALLY DEFERRED would still pass.
                _foreignKeysDocument.add(new TableInfo.ForeignKey("profile", "CASCADE", "NO ACTION", Arrays.asList("profile_id"), Arrays.asList("_id")));
                final HashSet<TableInfo.Index> _indicesDocument = new HashSet<TableInfo.Index>(1);
                // Index takes its name, the unique flag, the columns and their sort orders; false
                // matches the plain CREATE INDEX in createAllTables.
                _indicesDocument.add(new TableInfo.Index("index_document_profile_id", false, Arrays.asList("profile_id"), Arrays.asList("ASC")));
                final TableInfo _infoDocument = new TableInfo("document", _columnsDocument, _foreignKeysDocument, _indicesDocument);
                final TableInfo _existingDocument = TableInfo.read(db, "document");
                if (!_infoDocument.equals(_existingDocument)) {
                    return new RoomOpenHelper.ValidationResult(false, "document.\n"
                            + " Expected:\n" + _infoDocument + "\n"
                            + " Found:\n" + _existingDocument);
                }
                // Seven columns for transport; plate_number and plate_region are the nullable
                // ones.
                final HashMap<String, TableInfo.Column> _columnsTransport = new HashMap<String, TableInfo.Column>(7);
                _columnsTransport.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTransport.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // custom_name is required; a migration that makes it nullable fails here.
                _columnsTransport.put("custom_name", new TableInfo.Column("custom_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTransport.put("plate_number", new TableInfo.Column("plate_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTransport.put("plate_region", new TableInfo.Column("plate_region", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTransport.put("fines_count", new TableInfo.Column("fines_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // is_fines_loaded is a required INTEGER here and on dl alike.
                _columnsTransport.put("is_fines_loaded", new TableInfo.Column("is_fines_loaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTransport = new HashSet<TableInfo.ForeignKey>(1);
                // Same actions as document's key: transport rows cascade from profile.
                _foreignKeysTransport.add(new TableInfo.ForeignKey("profile", "CASCADE", "NO ACTION", Arrays.asList("profile_id"), Arrays.asList("_id")));
                final HashSet<TableInfo.Index> _indicesTransport = new HashSet<TableInfo.Index>(1);
                _indicesTransport.add(new TableInfo.Index("index_transport_profile_id", false, Arrays.asList("profile_id"), Arrays.asList("ASC")));
                final TableInfo _infoTransport = new TableInfo("transport", _columnsTransport, _foreignKeysTransport, _indicesTransport);
                final TableInfo _existingTransport = TableInfo.read(db, "transport");
                if (!_infoTransport.equals(_existingTransport)) {
                    return new RoomOpenHelper.ValidationResult(false, "transport.\n"
                            + " Expected:\n" + _infoTransport + "\n"
                            + " Found:\n" + _existingTransport);
                }
                // Nine required columns for dl and a key into document instead of profile.
                final HashMap<String, TableInfo.Column> _columnsDl = new HashMap<String, TableInfo.Column>(9);
                _columnsDl.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDl.put("profile_document_id", new TableInfo.Column("profile_document_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDl.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDl.put("issue_date", new TableInfo.Column("issue_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDl.put("experience_start_date", new TableInfo.Column("experience_start_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDl.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDl.put("surname", new TableInfo.Column("surname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDl.put("patronymic", new TableInfo.Column("patronymic", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDl.put("is_fines_loaded", new TableInfo.Column("is_fines_loaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDl = new HashSet<TableInfo.ForeignKey>(1);
                // Parent is document through profile_document_id, so dl rows go with their
                // document.
                _foreignKeysDl.add(new TableInfo.ForeignKey("document", "CASCADE", "NO ACTION", Arrays.asList("profile_document_id"), Arrays.asList("_id")));
                final HashSet<TableInfo.Index> _indicesDl = new HashSet<TableInfo.Index>(1);
                _indicesDl.add(new TableInfo.Index("index_dl_profile_document_id", false, Arrays.asList("profile_document_id"), Arrays.asList("ASC")));
                final TableInfo _infoDl = new TableInfo("dl", _columnsDl, _foreignKeysDl, _indicesDl);
                final TableInfo _existingDl = TableInfo.read(db, "dl");
                if (!_infoDl.equals(_existingDl)) {
                    return new RoomOpenHelper.ValidationResult(false, "dl.\n"
                            + " Expected:\n" + _infoDl + "\n"
                            + " Found:\n" + _existingDl);
                }
                // Eleven columns for sts; year, engine_power and organization_id are nullable.
                final HashMap<String, TableInfo.Column> _columnsSts = new HashMap<String, TableInfo.Column>(11);
                _columnsSts.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSts.put("transport_id", new TableInfo.Column("transport_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSts.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSts.put("issue_date", new TableInfo.Column("issue_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSts.put("mark", new TableInfo.Column("mark", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSts.put("model", new TableInfo.Column("model", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // year is nullable on sts as on taxes; the check fails if a migration makes it NOT
                // NULL.
                _columnsSts.put("year", new TableInfo.Column("year", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // engine_power is declared REAL; since Room compares affinity, a column declared
                // FLOAT or DOUBLE on the file would still match.
                _columnsSts.put("engine_power", new TableInfo.Column("engine_power", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSts.put("vin", new TableInfo.Column("vin", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSts.put("body_number", new TableInfo.Column("body_number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // organization_id is checked only as a nullable INTEGER, since no key or index on
                // it is expected.
                _columnsSts.put("organization_id", new TableInfo.Column("organization_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The set holds only the transport key.
                final HashSet<TableInfo.ForeignKey> _foreignKeysSts = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysSts.add(new TableInfo.ForeignKey("transport", "CASCADE", "NO ACTION", Arrays.asList("transport_id"), Arrays.asList("_id")));
                final HashSet<TableInfo.Index> _indicesSts = new HashSet<TableInfo.Index>(1);
                _indicesSts.add(new TableInfo.Index("index_sts_transport_id", false, Arrays.asList("transport_id"), Arrays.asList("ASC")));
                final TableInfo _infoSts = new TableInfo("sts", _columnsSts, _foreignKeysSts, _indicesSts);
                final TableInfo _existingSts = TableInfo.read(db, "sts");
                if (!_infoSts.equals(_existingSts)) {
                    return new RoomOpenHelper.ValidationResult(false, "sts.\n"
                            + " Expected:\n" + _infoSts + "\n"
                            + " Found:\n" + _existingSts);
                }
                // Ten pts columns; the three REAL ones are nullable, the rest required.
                final HashMap<String, TableInfo.Column> _columnsPts = new HashMap<String, TableInfo.Column>(10);
                _columnsPts.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPts.put("transport_id", new TableInfo.Column("transport_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPts.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPts.put("issue_date", new TableInfo.Column("issue_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPts.put("engine_model", new TableInfo.Column("engine_model", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPts.put("engine_number", new TableInfo.Column("engine_number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPts.put("engine_volume", new TableInfo.Column("engine_volume", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPts.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPts.put("gross_weight", new TableInfo.Column("gross_weight", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPts.put("unladen_weight", new TableInfo.Column("unladen_weight", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPts = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysPts.add(new TableInfo.ForeignKey("transport", "CASCADE", "NO ACTION", Arrays.asList("transport_id"), Arrays.asList("_id")));
                final HashSet<TableInfo.Index> _indicesPts = new HashSet<TableInfo.Index>(1);
                _indicesPts.add(new TableInfo.Index("index_pts_transport_id", false, Arrays.asList("transport_id"), Arrays.asList("ASC")));
                final TableInfo _infoPts = new TableInfo("pts", _columnsPts, _foreignKeysPts, _indicesPts);
                final TableInfo _existingPts = TableInfo.read(db, "pts");
                if (!_infoPts.equals(_existingPts)) {
                    return new RoomOpenHelper.ValidationResult(false, "pts.\n"
                            + " Expected:\n" + _infoPts + "\n"
                            + " Found:\n" + _existingPts);
                }
                // dc checks four required columns and its key into transport.
                final HashMap<String, TableInfo.Column> _columnsDc = new HashMap<String, TableInfo.Column>(4);
                _columnsDc.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDc.put("transport_id", new TableInfo.Column("transport_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDc.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDc.put("issue_date", new TableInfo.Column("issue_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDc = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysDc.add(new TableInfo.ForeignKey("transport", "CASCADE", "NO ACTION", Arrays.asList("transport_id"), Arrays.asList("_id")));
                final HashSet<TableInfo.Index> _indicesDc = new HashSet<TableInfo.Index>(1);
                _indicesDc.add(new TableInfo.Index("index_dc_transport_id", false, Arrays.asList("transport_id"), Arrays.asList("ASC")));
                final TableInfo _infoDc = new TableInfo("dc", _columnsDc, _foreignKeysDc, _indicesDc);
                final TableInfo _existingDc = TableInfo.read(db, "dc");
                if (!_infoDc.equals(_existingDc)) {
                    return new RoomOpenHelper.ValidationResult(false, "dc.\n"
                            + " Expected:\n" + _infoDc + "\n"
                            + " Found:\n" + _existingDc);
                }
                // Twelve columns; rsa_id is the one nullable policies column.
                final HashMap<String, TableInfo.Column> _columnsPolicies = new HashMap<String, TableInfo.Column>(12);
                _columnsPolicies.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPolicies.put("transport_id", new TableInfo.Column("transport_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPolicies.put("series", new TableInfo.Column("series", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPolicies.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPolicies.put("begin_date", new TableInfo.Column("begin_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPolicies.put("end_date", new TableInfo.Column("end_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPolicies.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPolicies.put("company_name", new TableInfo.Column("company_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPolicies.put("company_logo_url", new TableInfo.Column("company_logo_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPolicies.put("images", new TableInfo.Column("images", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // source is checked for its declared default, written here with its quotes as
                // SQLite reports it; a column added without that default fails.
                _columnsPolicies.put("source", new TableInfo.Column("source", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
                _columnsPolicies.put("rsa_id", new TableInfo.Column("rsa_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPolicies = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysPolicies.add(new TableInfo.ForeignKey("transport", "CASCADE", "NO ACTION", Arrays.asList("transport_id"), Arrays.asList("_id")));
                final HashSet<TableInfo.Index> _indicesPolicies = new HashSet<TableInfo.Index>(1);
                _indicesPolicies.add(new TableInfo.Index("index_policies_transport_id", false, Arrays.asList("transport_id"), Arrays.asList("ASC")));
                final TableInfo _infoPolicies = new TableInfo("policies", _columnsPolicies, _foreignKeysPolicies, _indicesPolicies);
                final TableInfo _existingPolicies = TableInfo.read(db, "policies");
                if (!_infoPolicies.equals(_existingPolicies)) {
                    return new RoomOpenHelper.ValidationResult(false, "policies.\n"
                            + " Expected:\n" + _infoPolicies + "\n"
                            + " Found:\n" + _existingPolicies);
                }
                // transport_owner checks six required columns; its index is expected non-unique,
                // so several owners per transport pass.
                final HashMap<String, TableInfo.Column> _columnsTransportOwner = new HashMap<String, TableInfo.Column>(6);
                _columnsTransportOwner.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTransportOwner.put("transport_id", new TableInfo.Column("transport_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTransportOwner.put("surname", new TableInfo.Column("surname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTransportOwner.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTransportOwner.put("patronymic", new TableInfo.Column("patronymic", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTransportOwner.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTransportOwner = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysTransportOwner.add(new TableInfo.ForeignKey("transport", "CASCADE", "NO ACTION", Arrays.asList("transport_id"), Arrays.asList("_id")));
                final HashSet<TableInfo.Index> _indicesTransportOwner = new HashSet<TableInfo.Index>(1);
                _indicesTransportOwner.add(new TableInfo.Index("index_transport_owner_transport_id", false, Arrays.asList("transport_id"), Arrays.asList("ASC")));
                final TableInfo _infoTransportOwner = new TableInfo("transport_owner", _columnsTransportOwner, _foreignKeysTransportOwner, _indicesTransportOwner);
                final TableInfo _existingTransportOwner = TableInfo.read(db, "transport_owner");
                if (!_infoTransportOwner.equals(_existingTransportOwner)) {
                    return new RoomOpenHelper.ValidationResult(false, "transport_owner.\n"
                            + " Expected:\n" + _infoTransportOwner + "\n"
                            + " Found:\n" + _existingTransportOwner);
                }
                // Eight passport columns; birthday and number carry defaults, and display_name may
                // be null.
                final HashMap<String, TableInfo.Column> _columnsPassport = new HashMap<String, TableInfo.Column>(8);
                _columnsPassport.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPassport.put("profile_document_id", new TableInfo.Column("profile_document_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPassport.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPassport.put("surname", new TableInfo.Column("surname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPassport.put("patronymic", new TableInfo.Column("patronymic", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // A migration that adds birthday has to declare DEFAULT 0 for this column to
                // match.
                _columnsPassport.put("birthday", new TableInfo.Column("birthday", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                // number is likewise checked for its declared default.
                _columnsPassport.put("number", new TableInfo.Column("number", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
                // display_name is nullable on passport and snils alike.
                _columnsPassport.put("display_name", new TableInfo.Column("display_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPassport = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysPassport.add(new TableInfo.ForeignKey("document", "CASCADE", "NO ACTION", Arrays.asList("profile_document_id"), Arrays.asList("_id")));
                final HashSet<TableInfo.Index> _indicesPassport = new HashSet<TableInfo.Index>(1);
                _indicesPassport.add(new TableInfo.Index("index_passport_profile_document_id", false, Arrays.asList("profile_document_id"), Arrays.asList("ASC")));
                final TableInfo _infoPassport = new TableInfo("passport", _columnsPassport, _foreignKeysPassport, _indicesPassport);
                final TableInfo _existingPassport = TableInfo.read(db, "passport");
                if (!_infoPassport.equals(_existingPassport)) {
                    return new RoomOpenHelper.ValidationResult(false, "passport.\n"
                            + " Expected:\n" + _infoPassport + "\n"
                            + " Found:\n" + _existingPassport);
                }
                // inn checks six required columns and a key into document.
                final HashMap<String, TableInfo.Column> _columnsInn = new HashMap<String, TableInfo.Column>(6);
                _columnsInn.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInn.put("profile_document_id", new TableInfo.Column("profile_document_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInn.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInn.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInn.put("surname", new TableInfo.Column("surname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInn.put("patronymic", new TableInfo.Column("patronymic", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysInn = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysInn.add(new TableInfo.ForeignKey("document", "CASCADE", "NO ACTION", Arrays.asList("profile_document_id"), Arrays.asList("_id")));
                final HashSet<TableInfo.Index> _indicesInn = new HashSet<TableInfo.Index>(1);
                _indicesInn.add(new TableInfo.Index("index_inn_profile_document_id", false, Arrays.asList("profile_document_id"), Arrays.asList("ASC")));
                final TableInfo _infoInn = new TableInfo("inn", _columnsInn, _foreignKeysInn, _indicesInn);
                final TableInfo _existingInn = TableInfo.read(db, "inn");
                if (!_infoInn.equals(_existingInn)) {
                    return new RoomOpenHelper.ValidationResult(false, "inn.\n"
                            + " Expected:\n" + _infoInn + "\n"
                            + " Found:\n" + _existingInn);
                }
                // hash expects _id NOT NULL at key position 1; transport_id, dl_id and version may
                // be null.
                final HashMap<String, TableInfo.Column> _columnsHash = new HashMap<String, TableInfo.Column>(5);
                _columnsHash.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHash.put("transport_id", new TableInfo.Column("transport_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHash.put("dl_id", new TableInfo.Column("dl_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // type is the one required text column of hash.
                _columnsHash.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHash.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Two foreign keys, to dl and to transport, both cascading on delete; the set
                // compares them without regard to order.
                final HashSet<TableInfo.ForeignKey> _foreignKeysHash = new HashSet<TableInfo.ForeignKey>(2);
                _foreignKeysHash.add(new TableInfo.ForeignKey("dl", "CASCADE", "NO ACTION", Arrays.asList("dl_id"), Arrays.asList("_id")));
                _foreignKeysHash.add(new TableInfo.ForeignKey("transport", "CASCADE", "NO ACTION", Arrays.asList("transport_id"), Arrays.asList("_id")));
                // One non-unique index per foreign key column.
                final HashSet<TableInfo.Index> _indicesHash = new HashSet<TableInfo.Index>(2);
                _indicesHash.add(new TableInfo.Index("index_hash_dl_id", false, Arrays.asList("dl_id"), Arrays.asList("ASC")));
                _indicesHash.add(new TableInfo.Index("index_hash_transport_id", false, Arrays.asList("transport_id"), Arrays.asList("ASC")));
                final TableInfo _infoHash = new TableInfo("hash", _columnsHash, _foreignKeysHash, _indicesHash);
                final TableInfo _existingHash = TableInfo.read(db, "hash");
                if (!_infoHash.equals(_existingHash)) {
                    return new RoomOpenHelper.ValidationResult(false, "hash.\n"
                            + " Expected:\n" + _infoHash + "\n"
                            + " Found:\n" + _existingHash);
                }
                // Seven organization columns, all required, and a key into profile.
                final HashMap<String, TableInfo.Column> _columnsOrganization = new HashMap<String, TableInfo.Column>(7);
                _columnsOrganization.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOrganization.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOrganization.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOrganization.put("inn", new TableInfo.Column("inn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOrganization.put("kpp", new TableInfo.Column("kpp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOrganization.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // type is a required INTEGER, as on taxes.
                _columnsOrganization.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysOrganization = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysOrganization.add(new TableInfo.ForeignKey("profile", "CASCADE", "NO ACTION", Arrays.asList("profile_id"), Arrays.asList("_id")));
                final HashSet<TableInfo.Index> _indicesOrganization = new HashSet<TableInfo.Index>(1);
                _indicesOrganization.add(new TableInfo.Index("index_organization_profile_id", false, Arrays.asList("profile_id"), Arrays.asList("ASC")));
                final TableInfo _infoOrganization = new TableInfo("organization", _columnsOrganization, _foreignKeysOrganization, _indicesOrganization);
                final TableInfo _existingOrganization = TableInfo.read(db, "organization");
                if (!_infoOrganization.equals(_existingOrganization)) {
                    return new RoomOpenHelper.ValidationResult(false, "organization.\n"
                            + " Expected:\n" + _infoOrganization + "\n"
                            + " Found:\n" + _existingOrganization);
                }
                // Seven snils columns; the three name fields and display_name may be null.
                final HashMap<String, TableInfo.Column> _columnsSnils = new HashMap<String, TableInfo.Column>(7);
                _columnsSnils.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSnils.put("profile_document_id", new TableInfo.Column("profile_document_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSnils.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // surname, name and patronymic are false here, while the same fields on passport
                // and inn are true.
                _columnsSnils.put("surname", new TableInfo.Column("surname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSnils.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSnils.put("patronymic", new TableInfo.Column("patronymic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSnils.put("display_name", new TableInfo.Column("display_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSnils = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysSnils.add(new TableInfo.ForeignKey("document", "CASCADE", "NO ACTION", Arrays.asList("profile_document_id"), Arrays.asList("_id")));
                final HashSet<TableInfo.Index> _indicesSnils = new HashSet<TableInfo.Index>(1);
                _indicesSnils.add(new TableInfo.Index("index_snils_profile_document_id", false, Arrays.asList("profile_document_id"), Arrays.asList("ASC")));
                final TableInfo _infoSnils = new TableInfo("snils", _columnsSnils, _foreignKeysSnils, _indicesSnils);
                final TableInfo _existingSnils = TableInfo.read(db, "snils");
                if (!_infoSnils.equals(_existingSnils)) {
                    return new RoomOpenHelper.ValidationResult(false, "snils.\n"
                            + " Expected:\n" + _infoSnils + "\n"
                            + " Found:\n" + _existingSnils);
                }
                // Reached only when all eighteen tables matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "a2f41c5e0b7d4e6f9c3b8d1e7f025a94", "a2f41c5e0b7d4e6f9c3b8d1e7f025a94");
        // Builds the helper configuration from the app context, the file name set on the builder
        // and the callback above; the helper opens the file, and so runs create, migration or
        // validation, only when a database is first requested.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        // config.sqliteOpenHelperFactory is whatever factory the builder holds; with none set,
        // Room uses the framework SQLite helper.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    // Room builds the tracker once per database object.
    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because no FTS tables or views are declared.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only these eighteen names can be observed; a write to any of them notifies the observers
        // registered on it.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "fines","feature_config","taxes","widgets","profile","document","transport","dl","sts","pts","dc","policies","transport_owner","passport","inn","hash","organization","snils");
    }

    // Empties every table while keeping the schema; the calling thread waits for the deletes, the
    // checkpoint and VACUUM.
    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries, which
        // Database.create does not.
        super.assertNotMainThread();
        // Getting the writable database may open the file first, with whatever migration and
        // validation that brings.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All deletes share one transaction, so a failing one leaves every table as it was.
            super.beginTransaction();
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            // fines and the other standalone tables have no references, so their place in the list
            // doesn't matter.
            _db.execSQL("DELETE FROM `fines`");
            _db.execSQL("DELETE FROM `feature_config`");
            _db.execSQL("DELETE FROM `taxes`");
            _db.execSQL("DELETE FROM `widgets`");
            // Deleting profile already cascades through document, transport, organization and the
            // tables below them, so most later deletes find nothing left.
            _db.execSQL("DELETE FROM `profile`");
            _db.execSQL("DELETE FROM `document`");
            _db.execSQL("DELETE FROM `transport`");
            _db.execSQL("DELETE FROM `dl`");
            _db.execSQL("DELETE FROM `sts`");
            _db.execSQL("DELETE FROM `pts`");
            _db.execSQL("DELETE FROM `dc`");
            _db.execSQL("DELETE FROM `policies`");
            _db.execSQL("DELETE FROM `transport_owner`");
            _db.execSQL("DELETE FROM `passport`");
            _db.execSQL("DELETE FROM `snils`");
            _db.execSQL("DELETE FROM `inn`");
            // hash rows with both references null are removed only by this delete, since no
            // cascade reaches them.
            _db.execSQL("DELETE FROM `hash`");
            _db.execSQL("DELETE FROM `organization`");
            // Set after the last delete, so endTransaction commits only when every statement
            // succeeded.
            super.setTransactionSuccessful();
        } finally {
            // Runs even if a delete threw: the transaction rolls back, the checkpoint and VACUUM
            // still run, and then the exception leaves the method.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so when the caller holds an outer one
            // the file keeps its size instead of being rebuilt smaller.
            if (!_db.inTransaction()) {
                // VACUUM rebuilds the file without the freed pages, so it shrinks after the
                // deletes above.
                _db.execSQL("VACUUM");
            }
        }
    }

    // Maps each DAO interface to the converter classes its implementation needs; Room matches this
    // against the converters given to the builder, such as the one added in Database.create.
    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(FineDao.class, FineDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ConfigDao.class, ConfigDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(TaxDao.class, TaxDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(GalmelorPolicyDao.class, GalmelorPolicyDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(WidgetDao.class, WidgetDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ProfileDao.class, ProfileDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(TransportDao.class, TransportDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(DlDao.class, DlDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(DcDao.class, DcDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(InnDao.class, InnDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(StsDao.class, StsDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(PtsRepository.class, PtsRepository_Impl.getRequiredConverters());
        // TransportRepository's entry comes from TransportOwnerDao.noOwners(), not from an _Impl
        // class.
        _typeConvertersMap.put(TransportRepository.class, TransportOwnerDao.noOwners());
        _typeConvertersMap.put(OrganizationDao.class, OrganizationDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(PassportDao.class, PassportDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(SnilsDao.class, SnilsDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    // No auto-migration specs: every schema step comes from the migrations listed in
    // Database.create.
    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    // Empty, so Room adds no automatic migrations to the builder's.
    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    // Double-checked lazy creation: the unlocked read returns an existing DAO at once, and only
    // the first calls take the lock on this database.
    @Override
    public FineDao fineDao() {
        // The unlocked fast path; once set, the field is never put back to null.
        if (_fineDao != null) {
            return _fineDao;
        } else {
            synchronized(this) {
                // Checked again under the lock, since another thread may have built the DAO
                // between the unlocked read and entering synchronized; two racing first callers
                // thus share one FineDao_Impl.
                if(_fineDao == null) {
                    _fineDao = new FineDao_Impl(this);
                }
                return _fineDao;
            }
        }
    }

    // Same pattern for ConfigDao; every caller of this database instance gets the one
    // ConfigDao_Impl, while a second Database instance would build its own.
    @Override
    public ConfigDao configDao() {
        if (_configDao != null) {
            return _configDao;
        } else {
            synchronized(this) {
                if(_configDao == null) {
                    _configDao = new ConfigDao_Impl(this);
                }
                return _configDao;
            }
        }
    }

    // Caches a GalmelorPolicyDao_Impl in _policyDao, built with this database as its owner.
    @Override
    public GalmelorPolicyDao policyDao() {
        if (_policyDao != null) {
            return _policyDao;
        } else {
            synchronized(this) {
                if(_policyDao == null) {
                    _policyDao = new GalmelorPolicyDao_Impl(this);
                }
                return _policyDao;
            }
        }
    }

    // TaxDao_Impl is built on the first call and reused for the rest of this instance's life.
    @Override
    public TaxDao taxDao() {
        if (_taxDao != null) {
            return _taxDao;
        } else {
            synchronized(this) {
                if(_taxDao == null) {
                    _taxDao = new TaxDao_Impl(this);
                }
                return _taxDao;
            }
        }
    }

    // Once _widgetDao is set, calls read only the volatile field and never block on the lock.
    @Override
    public WidgetDao widgetDao() {
        if (_widgetDao != null) {
            return _widgetDao;
        } else {
            synchronized(this) {
                if(_widgetDao == null) {
                    _widgetDao = new WidgetDao_Impl(this);
                }
                return _widgetDao;
            }
        }
    }

    // ProfileDao_Impl, built with this database and shared by every caller.
    @Override
    public ProfileDao profileDao() {
        if (_profileDao != null) {
            return _profileDao;
        } else {
            synchronized(this) {
                if(_profileDao == null) {
                    _profileDao = new ProfileDao_Impl(this);
                }
                return _profileDao;
            }
        }
    }

    // Lazily builds TransportDao_Impl under the same lock the other accessors use, this instance
    // itself.
    @Override
    public TransportDao transportDao() {
        if (_transportDao != null) {
            return _transportDao;
        } else {
            synchronized(this) {
                if(_transportDao == null) {
                    _transportDao = new TransportDao_Impl(this);
                }
                return _transportDao;
            }
        }
    }

    // Overrides driverLicense() and caches its DlDao_Impl in _dlDao.
    @Override
    public DlDao driverLicense() {
        if (_dlDao != null) {
            return _dlDao;
        } else {
            synchronized(this) {
                if(_dlDao == null) {
                    _dlDao = new DlDao_Impl(this);
                }
                return _dlDao;
            }
        }
    }

    // DcDao_Impl, made once under the lock and then read without it.
    @Override
    public DcDao dcDao() {
        if (_dcDao != null) {
            return _dcDao;
        } else {
            synchronized(this) {
                if(_dcDao == null) {
                    _dcDao = new DcDao_Impl(this);
                }
                return _dcDao;
            }
        }
    }

    // InnDao_Impl, created on first request and returned unchanged afterwards.
    @Override
    public InnDao innDao() {
        if (_innDao != null) {
            return _innDao;
        } else {
            synchronized(this) {
                if(_innDao == null) {
                    _innDao = new InnDao_Impl(this);
                }
                return _innDao;
            }
        }
    }

    // Returns the PtsRepository type, built as PtsRepository_Impl and cached in _ptsDao.
    @Override
    public PtsRepository ptsDao() {
        if (_ptsDao != null) {
            return _ptsDao;
        } else {
            synchronized(this) {
                if(_ptsDao == null) {
                    _ptsDao = new PtsRepository_Impl(this);
                }
                return _ptsDao;
            }
        }
    }

    // Builds a TransportOwnerDao with this database and hands it out as TransportRepository,
    // cached in _transportOwnerDao.
    @Override
    public TransportRepository transportOwnerDao() {
        if (_transportOwnerDao != null) {
            return _transportOwnerDao;
        } else {
            synchronized(this) {
                if(_transportOwnerDao == null) {
                    _transportOwnerDao = new TransportOwnerDao(this);
                }
                return _transportOwnerDao;
            }
        }
    }

    // StsDao_Impl, created once per database instance.
    @Override
    public StsDao stsDao() {
        if (_stsDao != null) {
            return _stsDao;
        } else {
            synchronized(this) {
                if(_stsDao == null) {
                    _stsDao = new StsDao_Impl(this);
                }
                return _stsDao;
            }
        }
    }

    // OrganizationDao_Impl, built on the first call under the database lock.
    @Override
    public OrganizationDao organizationDao() {
        if (_organizationDao != null) {
            return _organizationDao;
        } else {
            synchronized(this) {
                if(_organizationDao == null) {
                    _organizationDao = new OrganizationDao_Impl(this);
                }
                return _organizationDao;
            }
        }
    }

    // PassportDao_Impl, created once and shared.
    @Override
    public PassportDao passportDao() {
        if (_passportDao != null) {
            return _passportDao;
        } else {
            synchronized(this) {
                if(_passportDao == null) {
                    _passportDao = new PassportDao_Impl(this);
                }
                return _passportDao;
            }
        }
    }

    // SnilsDao_Impl follows the same lazy, locked construction.
    @Override
    public SnilsDao snilsDao() {
        if (_snilsDao != null) {
            return _snilsDao;
        } else {
            synchronized(this) {
                if(_snilsDao == null) {
                    _snilsDao = new SnilsDao_Impl(this);
                }
                return _snilsDao;
            }
        }
    }
}
