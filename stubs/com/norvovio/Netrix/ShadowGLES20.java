// Stand-in for the phone's GPU: no OpenGL ES exists under Robolectric, so this shadow of GLES20
// answers the calls that libGDX needs an answer to, and every other GL call draws nothing.
package com.norvovio.Netrix;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.IntBuffer;

@Implements(GLES20.class)
public class ShadowGLES20 extends org.robolectric.shadows.ShadowGLES20 {
    private static int lastBuffer;

    @Implementation
    protected static void glGenBuffers(int n, int[] buffers, int offset) {
        for (int i = 0; i < n; i++) buffers[offset + i] = ++lastBuffer;
    }

    @Implementation
    protected static String glGetString(int name) {
        // libGDX asks it for the extensions alone: there are none.
        return "";
    }

    @Implementation
    protected static void glGetShaderiv(int shader, int name, IntBuffer params) {
        // Only the compile status is written, always true; real GLES20 reports failed compiles.
        if (name == GLES20.GL_COMPILE_STATUS) params.put(params.position(), GLES20.GL_TRUE);
    }

    @Implementation
    protected static void glGetProgramiv(int program, int name, IntBuffer params) {
        if (name == GLES20.GL_LINK_STATUS) params.put(params.position(), GLES20.GL_TRUE);
    }
}
