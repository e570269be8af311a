/*
 * Holds the C2D_MESSAGE permission name as a constant for code to reference.
 */
package com.zalnetec.photo.editor.effectsfree;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.zalnetec.photo.editor.effectsfree.permission.C2D_MESSAGE";
    }
}
