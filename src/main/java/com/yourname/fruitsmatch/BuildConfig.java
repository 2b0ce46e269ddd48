package com.yourname.fruitsmatch;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
