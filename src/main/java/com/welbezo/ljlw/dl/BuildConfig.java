package com.welbezo.ljlw.dl;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
}
