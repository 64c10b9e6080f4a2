/*
 * Supplies the package name of every installed application as a list of strings.
 */
package app.di2

import android.content.Context

class InstalledPackageNames(private val context: Context) : ItemsSource {

    override fun getItems(): List<String> =
        context.packageManager.getInstalledApplications(0).map { it.packageName }
}
