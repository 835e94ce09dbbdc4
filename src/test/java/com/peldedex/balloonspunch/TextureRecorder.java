/*
 * Shadows GLES20 texture calls for Robolectric tests. Generated names come from a static counter
 * and join the live set, deleting removes them from it, and each bind is appended in call order so
 * tests can count binds per name. All this state is static, so it is shared by every caller.
 */
package com.peldedex.balloonspunch;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Hands out texture names and records the ones bound and deleted, which Robolectric's GL forgets. */
@Implements(GLES20.class)
public class TextureRecorder {
    static int lastTexture = 0;
    static final Set<Integer> live = new HashSet<>();
    static final List<Integer> bound = new ArrayList<>();

    /**
     * For binds of 1, 2, 1, timesBound(1) returns 2.
     */
    static int timesBound(int texture) {
        return Collections.frequency(bound, texture);
    }

    @Implementation
    protected static void glBindTexture(int target, int texture) {
        // The target is ignored, and a bind of 0 is logged too.
        bound.add(texture);
    }

    @Implementation
    protected static void glGenTextures(int n, int[] textures, int offset) {
        for (int i = 0; i < n; i++) {
            // Pre-increment makes names run 1, 2, 3…, so 0 is never handed out.
            textures[offset + i] = ++lastTexture;
            live.add(lastTexture);
        }
    }

    @Implementation
    protected static void glDeleteTextures(int n, int[] textures, int offset) {
        for (int i = 0; i < n; i++) {
            live.remove(textures[offset + i]);
        }
    }
}
