/*
 * Starts asset pack extraction from either of two extraction service types.
 */
package com.google.android.play.core.assetpacks;

public interface ExtractionStarter {
  void startExtraction(ExtractionForegroundService service);

  void startExtraction(AssetPackExtractionService assetPackExtractionService);
}
