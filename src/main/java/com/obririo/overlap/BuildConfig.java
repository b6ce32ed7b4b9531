package com.obririo.overlap;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
