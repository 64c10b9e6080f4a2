/*
 * Builds the launcher shortcuts for the app: one each for paying, fines, taxes and the profile,
 * each with a fixed ID and a rank from 0 to 3. Each public builder is an extension on Context, so
 * it can read string resources and make icons and intents from that context. Labels are chosen
 * from the counts and flags passed in. Intents come from private helpers that always open
 * MainActivity on a tab tag, sometimes with a second screen stacked on top. Every intent carries
 * the same source marker in its extras and gets a blank action before it is handed to the builder.
 */
package ru.syredex.android.main

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.graphics.drawable.Icon
import android.os.Bundle
import androidx.core.os.bundleOf
import app.card.DocumentType
import ru.syredex.android.R
import ru.syredex.android.profile.top.adding.AddingActivity
import ru.syredex.android.taxes.add.combo.AddTaxDocsActivity
import ru.syredex.android.uin.RenbeLixActivity
import ui.createShortcutBuilder

object AppShortcuts {

    /**
     * Label and intents come from the same ordered checks: a missing vehicle wins first, then a
     * false hasApiTokenExpiredFlag, then a missing licence, else the plain profile. For example,
     * hasVehicle=true, hasApiTokenExpiredFlag=false and hasLicence=false gives the add-licence
     * label and the DocumentType.DL adding screen. The tax-docs case is reached only when both
     * hasVehicle and hasApiTokenExpiredFlag are true.
     */
    fun Context.createProfileShortcut(
        hasVehicle: Boolean,
        hasLicence: Boolean,
        hasApiTokenExpiredFlag: Boolean
    ): ShortcutInfo {
        val shortLabel = if (!hasVehicle) {
            getString(R.string.shortcut_profile_add_vehicle)
        } else if (!hasApiTokenExpiredFlag) {
            getString(R.string.shortcut_profile_add_licence)
        } else if (!hasLicence) {
            getString(R.string.shortcut_profile_add_tax_docs)
        } else {
            getString(R.string.shortcut_profile)
        }

        // Rank 1 puts this shortcut after pay (0) and before taxes (2) and fines (3).
        return createShortcutBuilder(SHORTCUT_ID_PROFILE)
            .setShortLabel(shortLabel)
            .setRank(1)
            .setIcon(Icon.createWithResource(this, R.drawable.ic_shortcut_profile))
            .setIntents(
                if (!hasVehicle) {
                    // These branches must stay in the same order as the label branches above, or
                    // the label would name a screen other than the one it opens.
                    buildProfileAndTransportIntents(this)
                } else if (!hasApiTokenExpiredFlag) {
                    buildProfileAndAddingIntents(this)
                } else if (!hasLicence) {
                    buildProfileAndTaxIntents(this)
                } else {
                    profileIntents(this)
                }
            )
            .build()
    }

    /**
     * The label is fixed; the shortcut opens the fines tab with the RenbeLixActivity screen
     * stacked on top of it.
     */
    fun Context.createPayShortcut(): ShortcutInfo {
        return createShortcutBuilder(SHORTCUT_ID_PAY)
            .setShortLabel(getString(R.string.shortcut_pay))
            .setRank(0)
            .setIcon(Icon.createWithResource(this, R.drawable.ic_shortcut_pay))
            .setIntents(finesAndPayIntents(this))
            .build()
    }

    /**
     * A positive count is put into the label's format string; zero or a negative count uses the
     * wording without a number.
     */
    fun Context.createFinesShortcut(count: Int): ShortcutInfo {
        val shortLabel = if (count > 0) {
            getString(R.string.shortcut_fines_short_with_count, count)
        } else {
            getString(R.string.shortcut_fines_short_without_count)
        }

        return createShortcutBuilder(SHORTCUT_ID_FINES)
            .setShortLabel(shortLabel)
            .setRank(3)
            .setIcon(Icon.createWithResource(this, R.drawable.ic_shortcut_fines))
            .setIntent(finesIntent(this))
            .build()
    }

    /**
     * Same label rule as the fines shortcut, but it opens the taxes tab with rank 2.
     */
    fun Context.createTaxesShortcut(count: Int): ShortcutInfo {
        val shortLabel = if (count > 0) {
            getString(R.string.shortcut_taxes_short_with_count, count)
        } else {
            getString(R.string.shortcut_taxes_short_without_count)
        }

        return createShortcutBuilder(SHORTCUT_ID_TAXES)
            .setShortLabel(shortLabel)
            .setRank(2)
            .setIcon(Icon.createWithResource(this, R.drawable.ic_shortcut_taxes))
            .setIntent(taxesIntent(this))
            .build()
    }

    /**
     * With setIntents the last intent is the screen the user sees and the earlier ones form the
     * back stack, so pressing back on the adding screen lands on the profile tab.
     */
    private fun buildProfileAndAddingIntents(context: Context): Array<Intent> {
        return arrayOf(
            MainActivity.createIntent(context, "tag_profile", additionalDataExtras(context), addClearTopAndNewTaskFlags = false)
                .withEmptyAction(),
            AddingActivity.createIntent(
                context,
                DocumentType.DL,
                sourceExtras(context),
                from = context.getString(R.string.item_name_licence)
            ).withEmptyAction()
        )
    }

    /**
     * Same stack as the licence case but with DocumentType.TRANSPORT; both pass the licence item
     * name as from.
     */
    private fun buildProfileAndTransportIntents(context: Context): Array<Intent> {
        return arrayOf(
            MainActivity.createIntent(context, "tag_profile", additionalDataExtras(context), addClearTopAndNewTaskFlags = false)
                .withEmptyAction(),
            AddingActivity.createIntent(
                context,
                DocumentType.TRANSPORT,
                sourceExtras(context),
                from = context.getString(R.string.item_name_licence)
            ).withEmptyAction()
        )
    }

    private fun buildProfileAndTaxIntents(context: Context): Array<Intent> {
        return arrayOf(
            MainActivity.createIntent(context, "tag_profile", additionalDataExtras(context), addClearTopAndNewTaskFlags = false)
                .withEmptyAction(),
            AddTaxDocsActivity.createIntent(context, sourceExtras(context)).withEmptyAction()
        )
    }

    private fun profileIntents(context: Context): Array<Intent> {
        return arrayOf(
            MainActivity.createIntent(context, "tag_profile", additionalDataExtras(context), addClearTopAndNewTaskFlags = false)
                .withEmptyAction()
        )
    }

    private fun finesAndPayIntents(context: Context): Array<Intent> {
        return arrayOf(
            MainActivity.createIntent(context, "tag_fines", additionalDataExtras(context), addClearTopAndNewTaskFlags = false)
                .withEmptyAction(),
            RenbeLixActivity.createIntent(context, sourceExtras(context)).withEmptyAction()
        )
    }

    private fun finesIntent(context: Context): Intent {
        return MainActivity.createIntent(context, "tag_fines", additionalDataExtras(context), addClearTopAndNewTaskFlags = false)
            .withEmptyAction()
    }

    private fun taxesIntent(context: Context): Intent {
        return MainActivity.createIntent(context, "tag_taxes", additionalDataExtras(context), addClearTopAndNewTaskFlags = false)
            .withEmptyAction()
    }

    /**
     * ShortcutInfo.Builder rejects intents whose action is null, so each intent is given a blank
     * action in place.
     */
    private fun Intent.withEmptyAction(): Intent {
        return apply { action = "" }
    }

    /**
     * The second screen in a stack gets this bundle directly as its source extras.
     */
    private fun sourceExtras(context: Context): Bundle {
        return bundleOf(
            "extra_source" to context.getString(R.string.source_value_app_shortcuts)
        )
    }

    /**
     * MainActivity intents get the same source bundle, nested one level down under
     * extra_additional_data.
     */
    private fun additionalDataExtras(context: Context): Bundle {
        return bundleOf("extra_additional_data" to sourceExtras(context))
    }

    /**
     * ShortcutManager tells shortcuts apart by these IDs, so publishing a shortcut again with the
     * same ID replaces the earlier one.
     */
    private const val SHORTCUT_ID_PAY = "id4"
    private const val SHORTCUT_ID_FINES = "id1"
    private const val SHORTCUT_ID_TAXES = "id2"
    private const val SHORTCUT_ID_PROFILE = "id3"
}
