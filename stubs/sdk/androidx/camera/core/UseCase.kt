/*
 * Stand-in for CameraX's UseCase (androidx.camera:camera-core, not served here).
 */
package androidx.camera.core

abstract class UseCase
