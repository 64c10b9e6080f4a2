/*
 * Moves the schema from version 10 to 11. Five old tables are dropped and recreated with new
 * columns, and new tables are added under a profile root. Ownership runs from parent to child. A
 * profile owns document, transport and organization rows. A document owns dl, passport and inn
 * rows. A transport owns sts, pts, dc, policies and transport_owner rows, and a hash row may point
 * at a transport or a dl. Every foreign key cascades on delete, is checked only at commit, and has
 * its own index.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration10To11 : Migration(10, 11) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Rows in these five tables are discarded, not copied, and are recreated below in the new
        // layout. A DROP without IF EXISTS throws when the table is absent, so each of the five
        // must exist at version 10.
        database.execSQL("DROP TABLE sts")
        database.execSQL("DROP TABLE dl")
        database.execSQL("DROP TABLE inn")
        database.execSQL("DROP TABLE hash")
        database.execSQL("DROP TABLE policies")

        // profile holds only its key and is the root of every new table. Deleting a profile
        // cascades through document and transport down to all their children.
        database.execSQL("CREATE TABLE IF NOT EXISTS profile (_id INTEGER NOT NULL, PRIMARY KEY(_id))")
        // Because the key is deferred, a child row may be inserted before its parent inside one
        // transaction, as long as the parent exists by commit.
        database.execSQL("CREATE TABLE IF NOT EXISTS document (_id INTEGER PRIMARY KEY NOT NULL, profile_id INTEGER NOT NULL, FOREIGN KEY(profile_id) REFERENCES profile (_id) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
        // Room checks the tables and their index_<table>_<column> indexes against its entities
        // after migrate. Any name or column that differs here makes the database open fail.
        database.execSQL("CREATE INDEX IF NOT EXISTS index_document_profile_id ON document (profile_id)")
        // fines_count and is_fines_loaded are NOT NULL with no default, so every insert must
        // supply them. The plate fields may be null.
        database.execSQL("CREATE TABLE IF NOT EXISTS transport (_id INTEGER PRIMARY KEY NOT NULL, profile_id INTEGER NOT NULL, custom_name TEXT NOT NULL, plate_number TEXT, plate_region TEXT, fines_count INTEGER NOT NULL, is_fines_loaded INTEGER NOT NULL, FOREIGN KEY(profile_id) REFERENCES profile(_id) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
        database.execSQL("CREATE INDEX IF NOT EXISTS index_transport_profile_id ON transport (profile_id)")
        // dl rows now belong to a document through profile_document_id. Deleting that document
        // removes them, and through hash.dl_id their hash rows too.
        database.execSQL("CREATE TABLE IF NOT EXISTS dl (_id INTEGER PRIMARY KEY NOT NULL, profile_document_id INTEGER NOT NULL, number TEXT NOT NULL, issue_date TEXT NOT NULL, experience_start_date TEXT NOT NULL, name TEXT NOT NULL, surname TEXT NOT NULL, patronymic TEXT NOT NULL, is_fines_loaded INTEGER NOT NULL, FOREIGN KEY(profile_document_id) REFERENCES document(_id) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
        database.execSQL("CREATE INDEX IF NOT EXISTS index_dl_profile_document_id ON dl (profile_document_id)")
        // Only year and engine_power may be null in sts. All other columns, including vin and
        // body_number, must be given.
        database.execSQL("CREATE TABLE IF NOT EXISTS sts (_id INTEGER PRIMARY KEY NOT NULL, transport_id INTEGER NOT NULL, number TEXT NOT NULL, issue_date TEXT NOT NULL, mark TEXT NOT NULL, model TEXT NOT NULL, year INTEGER, engine_power REAL, vin TEXT NOT NULL, body_number TEXT NOT NULL, FOREIGN KEY(transport_id) REFERENCES transport(_id) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
        database.execSQL("CREATE INDEX IF NOT EXISTS index_sts_transport_id ON sts (transport_id)")
        // pts allows null only for engine_volume and the two weights.
        database.execSQL("CREATE TABLE IF NOT EXISTS pts (_id INTEGER PRIMARY KEY NOT NULL, transport_id INTEGER NOT NULL, number TEXT NOT NULL, issue_date TEXT NOT NULL, engine_model TEXT NOT NULL, engine_number TEXT NOT NULL, engine_volume REAL, color TEXT NOT NULL, gross_weight REAL, unladen_weight REAL, FOREIGN KEY(transport_id) REFERENCES transport(_id) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
        database.execSQL("CREATE INDEX IF NOT EXISTS index_pts_transport_id ON pts (transport_id)")
        database.execSQL("CREATE TABLE IF NOT EXISTS dc (_id INTEGER PRIMARY KEY NOT NULL, transport_id INTEGER NOT NULL, number TEXT NOT NULL, issue_date TEXT NOT NULL, FOREIGN KEY(transport_id) REFERENCES transport(_id) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
        database.execSQL("CREATE INDEX IF NOT EXISTS index_dc_transport_id ON dc (transport_id)")
        // policies is tied to transport, so removing a transport removes its policies.
        database.execSQL("CREATE TABLE IF NOT EXISTS policies (_id INTEGER PRIMARY KEY NOT NULL, transport_id INTEGER NOT NULL, series TEXT NOT NULL, number TEXT NOT NULL, begin_date TEXT NOT NULL, end_date TEXT NOT NULL, status INTEGER NOT NULL, company_name TEXT NOT NULL, company_logo_url TEXT NOT NULL, images TEXT NOT NULL, FOREIGN KEY(transport_id) REFERENCES transport(_id) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
        database.execSQL("CREATE INDEX IF NOT EXISTS index_policies_transport_id ON policies (transport_id)")
        database.execSQL("CREATE TABLE IF NOT EXISTS transport_owner (_id INTEGER PRIMARY KEY NOT NULL, transport_id INTEGER NOT NULL, surname TEXT NOT NULL, name TEXT NOT NULL, patronymic TEXT NOT NULL, address TEXT NOT NULL, FOREIGN KEY(transport_id) REFERENCES transport(_id) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
        database.execSQL("CREATE INDEX IF NOT EXISTS index_transport_owner_transport_id ON transport_owner (transport_id)")
        database.execSQL("CREATE TABLE IF NOT EXISTS passport (_id INTEGER PRIMARY KEY NOT NULL, profile_document_id INTEGER NOT NULL, name TEXT NOT NULL, surname TEXT NOT NULL, patronymic TEXT NOT NULL, FOREIGN KEY(profile_document_id) REFERENCES document(_id) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
        database.execSQL("CREATE INDEX IF NOT EXISTS index_passport_profile_document_id ON passport (profile_document_id)")
        database.execSQL("CREATE TABLE IF NOT EXISTS inn (_id INTEGER PRIMARY KEY NOT NULL, profile_document_id INTEGER NOT NULL, number TEXT NOT NULL, name TEXT NOT NULL, surname TEXT NOT NULL, patronymic TEXT NOT NULL, FOREIGN KEY(profile_document_id) REFERENCES document(_id) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
        database.execSQL("CREATE INDEX IF NOT EXISTS index_inn_profile_document_id ON inn (profile_document_id)")
        // Unlike the version 9 hash table, which pointed at sts, this one points at transport.
        // AUTOINCREMENT keeps ids from being reused after deletes. Both links are nullable, so a
        // row can reference a transport, a dl, both or neither.
        database.execSQL("CREATE TABLE IF NOT EXISTS hash (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, transport_id INTEGER, dl_id INTEGER, type TEXT NOT NULL, version TEXT, FOREIGN KEY(transport_id) REFERENCES transport (_id) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED , FOREIGN KEY(dl_id) REFERENCES dl (_id) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
        database.execSQL("CREATE INDEX IF NOT EXISTS index_hash_transport_id ON hash (transport_id)")
        database.execSQL("CREATE INDEX IF NOT EXISTS index_hash_dl_id ON hash (dl_id)")
        // organization hangs directly off profile, like document and transport.
        database.execSQL("CREATE TABLE IF NOT EXISTS organization (_id INTEGER PRIMARY KEY NOT NULL, profile_id INTEGER NOT NULL, name TEXT NOT NULL, inn TEXT NOT NULL, kpp TEXT NOT NULL, address TEXT NOT NULL, type INTEGER NOT NULL, FOREIGN KEY(profile_id) REFERENCES profile(_id) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
        database.execSQL("CREATE INDEX IF NOT EXISTS index_organization_profile_id ON organization (profile_id)")
    }
}
