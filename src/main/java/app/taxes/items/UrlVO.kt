/*
 * Carries the url that UrlLinkHolder sends in its click payload.
 */
package app.taxes.items

class UrlVO(val url: String)
