package com.dorromex.lmm.base;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * The app's QR scanner screen, started through IntentIntegrator.setCaptureActivity; the scan
 * result goes back to the caller's onActivityResult.
 */
public class MyCaptureActivity extends CaptureActivity {
}
