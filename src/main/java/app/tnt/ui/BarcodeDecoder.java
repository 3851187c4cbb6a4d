/*
 * Builds a journeyapps barcode Decoder from a map of ZXing decode hints.
 */
package app.tnt.ui;

import com.google.zxing.DecodeHintType;
import com.journeyapps.barcodescanner.Decoder;

import java.util.Map;

public interface BarcodeDecoder {
    Decoder decode(Map<DecodeHintType, ?> map);
}
