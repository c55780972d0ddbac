/*
 * Holds the package's custom permission names for push messaging as constants, so code can refer
 * to them without repeating the strings.
 */
package com.lanlanix.youtan;

public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "com.lanlanix.youtan.permission.MIPUSH_RECEIVE";
    public static final String PROCESS_PUSH_MSG = "com.lanlanix.youtan.permission.PROCESS_PUSH_MSG";
    public static final String PUSH_PROVIDER = "com.lanlanix.youtan.permission.PUSH_PROVIDER";
    public static final String PUSH_WRITE_PROVIDER = "com.lanlanix.youtan.permission.PUSH_WRITE_PROVIDER";
  }
}
