package app.tnt.ui;

import com.google.zxing.DecodeHintType;

import java.util.Map;

/**
 * Returns a ReaderWrapper for the given map of ZXing decode hints.
 */
public interface BarcodeDecoder {
    ReaderWrapper decode(Map<DecodeHintType, ?> map);
}
