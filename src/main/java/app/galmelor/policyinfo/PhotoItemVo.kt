/*
 * Marker type shared by the items of a policy's photo list, such as PhotoHeaderItem.
 */
package app.galmelor.policyinfo

interface PhotoItemVo
