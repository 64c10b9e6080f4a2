/*
 * Stand-in for ML Kit's MlKitContext (com.google.mlkit:common), which no registry here serves: the
 * app only keeps a reference to one.
 */
package com.google.mlkit.common.sdkinternal;

public class MlKitContext {
}
