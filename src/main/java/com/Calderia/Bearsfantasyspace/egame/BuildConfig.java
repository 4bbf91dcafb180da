package com.Calderia.Bearsfantasyspace.egame;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.Calderia.DargonWarriorRace.qihoo";
  public static final String BUILD_TYPE = "奇虎";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 305;
  public static final String VERSION_NAME = "3.0.5";
}
