package com.pririvel.beatthebanker2;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
