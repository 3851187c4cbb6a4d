/*
 * Builds a compat audio attributes object from a bare usage value and passes it, with the other
 * four int values, to the constructor that takes that object.
 */
package app.tnt.ui;

import androidx.media.AudioAttributesCompat;

public final class AudioAttributesHolder {

  public AudioAttributesHolder(
          int contentType,
          int usage,
          int flags,
          int volumeControlStream,
          int allowedCapturePolicy
  ) {
    this(
            contentType,
            buildAttributes(usage),
            flags,
            volumeControlStream,
            allowedCapturePolicy
    );
  }

  public AudioAttributesHolder(
          int contentType,
          AudioAttributesCompat audioAttributesCompat,
          int flags,
          int volumeControlStream,
          int allowedCapturePolicy
  ) {

  }

  /**
   * Only the usage is set on the builder, so every other attribute keeps the builder's default.
   */
  private static AudioAttributesCompat buildAttributes(int usage) {
    final AudioAttributesCompat.Builder attrBuilder = new AudioAttributesCompat.Builder();
    attrBuilder.setUsage(usage);
    return attrBuilder.build();
  }
}
