/*
 * Defines three model path strings, built from one shared format template that differs only in the
 * substituted segment, and keeps the storage object passed to the constructor.
 */
package app.models;

import N1.d_2;

import V3.i_2;

public class ModelFileHelper {

  private static final d_2 logger = new d_2("ModelFileHelper", "");


  public static final String translateModelsPath =
          String.format("com.google.mlkit.%s.models", "translate");



  public static final String customModelsPath =
          String.format("com.google.mlkit.%s.models", "custom");

  static final String baseModelsPath =
          String.format("com.google.mlkit.%s.models", "base");

  private final i_2 storage;

  public ModelFileHelper(i_2 storage) {
    this.storage = storage;
  }


}
