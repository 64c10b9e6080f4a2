package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration14To15 : Migration(14, 15) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Passports now keep birthday, number and the user's name for the document. Stored rows
        // get 0, an empty number and no name until the next profile sync rewrites them.
        database.execSQL("ALTER TABLE passport ADD COLUMN birthday INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE passport ADD COLUMN number TEXT NOT NULL DEFAULT ''")
        database.execSQL("ALTER TABLE passport ADD COLUMN display_name TEXT")
        database.execSQL("CREATE TABLE IF NOT EXISTS `snils` (`_id` INTEGER NOT NULL, `profile_document_id` INTEGER NOT NULL, `number` TEXT NOT NULL, `surname` TEXT, `name` TEXT, `patronymic` TEXT, `display_name` TEXT, PRIMARY KEY(`_id`), FOREIGN KEY(`profile_document_id`) REFERENCES `document`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_snils_profile_document_id` ON `snils` (`profile_document_id`)")
    }
}
