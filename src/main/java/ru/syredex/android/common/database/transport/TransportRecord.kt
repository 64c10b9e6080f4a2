package ru.syredex.android.common.database.transport

import dcstorage.VehicleCardEntity
import pts.PtsEntity
import ru.syredex.android.common.entities.Sts
import ru.syredex.android.profile.entities.Dc
import ru.syredex.android.profile.entities.Pts
import ru.syredex.android.profile.entities.Transport
import storage.TransportItem
import sts.StsEntity

/** A stored transport row with the STS, PTS and diagnostic card rows stored for it, if any. */
data class TransportRecord(
    val document: TransportItem,
    val sts: StsEntity?,
    val pts: PtsEntity?,
    val dc: VehicleCardEntity?
) {
    val transport: Transport
        get() = Transport(document).also { transport ->
            transport.sts = sts?.let {
                Sts(
                    id = it.id,
                    transportId = it.transportId,
                    number = it.number,
                    issueDate = it.issueDate,
                    mark = it.mark,
                    model = it.model,
                    year = it.year,
                    enginePower = it.enginePower,
                    vin = it.vin,
                    bodyNumber = it.bodyNumber,
                )
            }
            transport.pts = pts?.let {
                Pts(
                    id = it.id,
                    carId = it.transportId,
                    number = it.number,
                    issueDate = it.issueDate,
                    engineModel = it.engineModel,
                    engineNumber = it.engineNumber,
                    engineVolume = it.engineVolume,
                    color = it.color,
                    grossWeight = it.grossWeight,
                    unladenWeight = it.unladenWeight,
                )
            }
            transport.dc = dc?.let(::Dc)
        }
}
