/*
 * Defines three model path strings, built from one shared format template that differs only in the
 * substituted segment, and keeps the storage object passed to the constructor.
 */
package app.models;

import com.google.android.gms.common.internal.GmsLogger;

import com.google.mlkit.common.sdkinternal.MlKitContext;

public class ModelFileHelper {

  private static final GmsLogger logger = new GmsLogger("ModelFileHelper", "");


  public static final String translateModelsPath =
          String.format("com.google.mlkit.%s.models", "translate");



  public static final String customModelsPath =
          String.format("com.google.mlkit.%s.models", "custom");

  static final String baseModelsPath =
          String.format("com.google.mlkit.%s.models", "base");

  private final MlKitContext storage;

  public ModelFileHelper(MlKitContext storage) {
    this.storage = storage;
  }


}
