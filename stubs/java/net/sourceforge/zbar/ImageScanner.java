/*
 * Stand-in for the ZBar Android binding (ImageScanner): instead of ZBar's native decoder it hands
 * the frame's luminance plane to ZXing core and keeps the barcode ZXing finds. The density
 * settings are kept but ZXing reads every pixel.
 */
package net.sourceforge.zbar;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class ImageScanner {

    private final Map<Integer, Integer> config = new java.util.HashMap<Integer, Integer>();
    private final MultiFormatReader reader = new MultiFormatReader();
    private SymbolSet results = new SymbolSet(new ArrayList<Symbol>());

    public ImageScanner() {
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
    }

    /**
     * The symbology argument is ignored and the stored values never affect decoding, unlike ZBar,
     * where they set decoder options per symbology.
     */
    public void setConfig(int symbology, int config, int value) {
        this.config.put(config, value);
    }

    /** Scans the image; returns the number of barcodes found (0 or 1). */
    public int scanImage(Image image) {
        List<Symbol> found = new ArrayList<Symbol>();
        // The image's format is never checked, so any data of at least width*height bytes is read
        // as luminance, while ZBar's scanner accepts only Y800 or GREY images.
        if (image.data != null && image.data.length >= image.width * image.height) {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(image.data, image.width, image.height,
                    0, 0, image.width, image.height, false);
            try {
                Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
                found.add(new Symbol(result.getText()));
            } catch (ReaderException e) {
                // nothing in this frame
            } finally {
                reader.reset();
            }
        }
        results = new SymbolSet(found);
        return found.size();
    }

    public SymbolSet getResults() {
        return results;
    }
}
