package filesystem

import java.io.File

/** Removes the directory with everything in it; a missing directory counts as removed. */
fun deleteDir(dir: File): Boolean = !dir.exists() || dir.deleteRecursively()
