// Stand-in for the phone's GL driver binding, whose real class starts in native code; under
// Robolectric nothing of it is called, it only has to load.
package com.google.android.gles_jni;

/**
 * Empty, unlike the real class.
 */
public class GLImpl {
}
