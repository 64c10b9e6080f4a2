/*
 * Stand-in for Spotlight's Shape (com.takusemba:spotlight, not served here): the outline of a spot.
 */
package com.takusemba.spotlight.shape

interface Shape {
    val duration: Long
}
