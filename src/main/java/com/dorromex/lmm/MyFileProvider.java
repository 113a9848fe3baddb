package com.dorromex.lmm;

import android.support.v4.content.FileProvider;

/**
 * The app's FileProvider (authority "com.dorromex.lmm.fileprovider"): hands camera output files
 * to other apps as content:// Uris.
 */
public class MyFileProvider extends FileProvider {
}
