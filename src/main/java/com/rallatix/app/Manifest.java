/*
 * Declares the app's custom permission name as a string constant.
 */
package com.rallatix.app;

public final class Manifest {
  public static final class permission {
    public static final String app="getui.permission.GetuiService.com.rallatix.app";
  }
}
