/*
 * Exposes the package's one custom permission name as a string constant.
 */
package com.pririvel.beatthebanker2;

public final class Manifest { 
    public static final class permission {
        public static final String C2D_MESSAGE="com.pririvel.beatthebanker2.permission.C2D_MESSAGE";
    } 
}
