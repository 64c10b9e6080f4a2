package app.galmelor.policyinfo

/** The add-photo tile shown after a policy's photos. */
object PhotoHeaderItem : PhotoItemVo
