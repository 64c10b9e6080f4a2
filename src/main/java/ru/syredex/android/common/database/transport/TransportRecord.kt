/*
 * Turns a stored transport row and its optional STS, PTS and diagnostic card rows into one
 * Transport domain object, mapping each entity to its domain type and attaching the organization
 * to the STS.
 */
package ru.syredex.android.common.database.transport

import dcstorage.VehicleCardEntity
import organization.model.OrganizationEntity
import pts.PtsEntity
import ru.syredex.android.common.entities.Organization
import ru.syredex.android.common.entities.Sts
import ru.syredex.android.profile.entities.Dc
import ru.syredex.android.profile.entities.Pts
import ru.syredex.android.profile.entities.Transport
import storage.TransportItem
import sts.StsEntity

/** A stored transport row with the STS, PTS and diagnostic card rows stored for it, and the organization of its STS, if any. */
data class TransportRecord(
    val document: TransportItem,
    val sts: StsEntity?,
    val pts: PtsEntity?,
    val dc: VehicleCardEntity?,
    val organization: OrganizationEntity? = null
) {
    /**
     * A new Transport is built on every read, so changes made to the returned object are not kept
     * in the record; the organization is attached only when an STS is present, and without one it
     * is dropped.
     */
    val transport: Transport
        get() = Transport(document).also { transport ->
            transport.sts = sts?.toSts()?.also { it.organization = organization?.let(::Organization) }
            transport.pts = pts?.toPts()
            transport.dc = dc?.let(::Dc)
        }
}

/**
 * Copies each field one to one, including organizationId; the Organization object itself is set
 * afterwards by the transport getter.
 */
fun StsEntity.toSts() = Sts(
    id = id,
    transportId = transportId,
    number = number,
    issueDate = issueDate,
    mark = mark,
    model = model,
    year = year,
    enginePower = enginePower,
    vin = vin,
    bodyNumber = bodyNumber,
    organizationId = organizationId,
)

/**
 * transportId is carried over under the name carId.
 */
fun PtsEntity.toPts() = Pts(
    id = id,
    carId = transportId,
    number = number,
    issueDate = issueDate,
    engineModel = engineModel,
    engineNumber = engineNumber,
    engineVolume = engineVolume,
    color = color,
    grossWeight = grossWeight,
    unladenWeight = unladenWeight,
)
