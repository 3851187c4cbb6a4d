/*
 * Builds the binary bitmap that a ZXing-based decoder scans, using a hybrid binarizer. Successive
 * calls switch between the inverted and the original luminance source.
 */
package app.tnt.ui;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.common.HybridBinarizer;
import com.journeyapps.barcodescanner.Decoder;

public class InvertingBinarizerReader extends Decoder {
  /**
   * Starts true, so the first call inverts. The flag lives on the instance and carries over
   * between calls.
   */
  public boolean invertNext = true;

  public InvertingBinarizerReader(Reader reader) {
    super(reader);
  }

  // Alternates between the inverted and the original source on each call
  @Override
  public BinaryBitmap toBitmap(LuminanceSource source) {
    if (invertNext) {
      invertNext = false;
      return new BinaryBitmap(new HybridBinarizer(source.invert()));
    } else {
      invertNext = true;
      return new BinaryBitmap(new HybridBinarizer(source));
    }
  }
}
