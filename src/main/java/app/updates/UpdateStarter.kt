/*
 * Contract for starting an app update from the given update data.
 */
package app.updates

import appupdate.UpdateEvent

interface UpdateStarter {

    fun startUpdate(updateData: UpdateEvent.UpdateData)
}
