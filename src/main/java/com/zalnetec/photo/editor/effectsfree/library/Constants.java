/*
 * Holds request codes for camera and gallery picks and short keys for intent extras and stored
 * values. ResultActivity uses EXTRA_KEY_IMAGE_SOURCE to pass the source id on.
 */
package com.zalnetec.photo.editor.effectsfree.library;

public class Constants {
    public static final int REQUEST_CAMERA = 0, REQUEST_GALLERY = 1;

    public static final String
            EXTRA_KEY_IMAGE_SOURCE = "e1",
            EXTRA_KEY_EFFECT = "e2",
            KEY_BITMAP = "a1",
            KEY_URL = "a2",
            KEY_EFFECTS_LIST = "a3",
            KEY_SOURCE_ID = "a5";
}
