/*
 * Marker type shared by the fines loader, error and summary cells.
 */
package finesitems

interface FinesWidgetMarker
