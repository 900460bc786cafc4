/*
 * Camera preview callback that wraps each frame as a ZBar image of the current preview size. While
 * scanEnabled is true, it scans the frame with the activity's shared scanner. A hit clears
 * scanEnabled, so later frames are skipped until ScanResultHandler sets it again, and every symbol
 * found is passed to handleScanText.
 */
package com.fenmenix.mycall.app.activity.qrcode;

import android.hardware.Camera;

import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

class PreviewFrameScanner implements Camera.PreviewCallback {

	final CaptureActivity activity;
	
	PreviewFrameScanner(CaptureActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = parameters.getPreviewSize();

        // Y800 is single-channel grayscale, so only the leading width*height luminance bytes of
        // the frame are read.
        Image barcode = new Image(size.width, size.height, "Y800");
        barcode.setData(data);

        if ( activity.scanEnabled ) {
            int result = activity.scanner.scanImage(barcode);
            
            if (result != 0) {
            	activity.scanEnabled = false;
                SymbolSet syms = activity.scanner.getResults();
                
                for (Symbol sym : syms) {
                	activity.handleScanText(sym.getData());
                }
            }
        }
    }
}
