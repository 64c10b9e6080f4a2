/*
 * Declares the Room database through one abstract accessor per DAO, which Room's implementation
 * overrides, and a create factory. create registers the Moshi-backed converter that FineEntity
 * columns need, then FinesMigration and eight numbered migrations. An installed schema with no
 * migration path to the current version makes Room fail on open, since no destructive fallback is
 * set.
 */
package ru.syredex.android.common.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.db.migration.FinesMigration
import app.db.migration.Migration10To11
import app.db.migration.Migration11To12
import app.db.migration.Migration12To13
import app.db.migration.Migration13To14
import app.db.migration.Migration14To15
import app.db.migration.Migration15To16
import app.db.migration.Migration8To9
import app.db.migration.Migration9To10
import app.fines.data.FineDao
import com.squareup.moshi.Moshi
import feature.config.ConfigDao
import managers.PreferencesManager
import ru.syredex.android.common.database.dc.DcDao
import ru.syredex.android.common.database.dl.DlDao
import ru.syredex.android.common.database.fine.FineEntity
import ru.syredex.android.common.database.inn.InnDao
import ru.syredex.android.common.database.organization.OrganizationDao
import ru.syredex.android.common.database.passport.PassportDao
import ru.syredex.android.common.database.policy.GalmelorPolicyDao
import ru.syredex.android.common.database.profile.ProfileDao
import ru.syredex.android.common.database.snils.SnilsDao
import ru.syredex.android.common.database.sts.StsDao
import ru.syredex.android.common.database.tax.TaxDao
import ru.syredex.android.common.database.transport.TransportDao
import ru.syredex.android.common.database.widget.WidgetDao
import pts.PtsRepository
import transport.TransportRepository

/**
 * Schema version 16. Database_Impl is Room's generated implementation, checked in by hand.
 */
abstract class Database : RoomDatabase() {

    abstract fun fineDao(): FineDao

    abstract fun configDao(): ConfigDao

    abstract fun taxDao(): TaxDao

    abstract fun widgetDao(): WidgetDao

    abstract fun profileDao(): ProfileDao

    abstract fun transportDao(): TransportDao

    abstract fun driverLicense(): DlDao

    abstract fun dcDao(): DcDao

    abstract fun innDao(): InnDao

    abstract fun stsDao(): StsDao

    abstract fun organizationDao(): OrganizationDao

    abstract fun passportDao(): PassportDao

    abstract fun snilsDao(): SnilsDao

    abstract fun policyDao(): GalmelorPolicyDao

    abstract fun ptsDao(): PtsRepository

    abstract fun transportOwnerDao(): TransportRepository

    companion object {
        /**
         * File name Room opens inside the app's database directory; a new name starts from an
         * empty database.
         */
        private const val NAME = "syredex.db"

        /**
         * Each call builds a separate instance with its own connections and invalidation tracker,
         * so observers on one instance are not told of writes made through another.
         */
        fun create(context: Context, moshi: Moshi): Database =
            Room.databaseBuilder(context, Database::class.java, NAME)
                .addTypeConverter(FineEntity.JsonConverter(moshi))
                .addMigrations(
                    FinesMigration(PreferencesManager(context)), Migration8To9(), Migration9To10(), Migration10To11(),
                    Migration11To12(), Migration12To13(), Migration13To14(), Migration14To15(), Migration15To16(),
                )
                .build()
    }
}
