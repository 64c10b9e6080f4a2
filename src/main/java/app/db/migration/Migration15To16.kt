package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration15To16 : Migration(15, 16) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // A policy keeps where it came from (rsa or offer) and its RSA id, which editing it sends;
        // an STS keeps the organization it is attached to. Stored rows get them at the next sync.
        database.execSQL("ALTER TABLE policies ADD COLUMN source TEXT NOT NULL DEFAULT ''")
        database.execSQL("ALTER TABLE policies ADD COLUMN rsa_id INTEGER")
        database.execSQL("ALTER TABLE sts ADD COLUMN organization_id INTEGER")
    }
}
