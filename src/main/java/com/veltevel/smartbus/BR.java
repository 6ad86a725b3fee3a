/*
 * Integer ids for data-binding variables; BaseActivity passes viewModel to setVariable so each
 * screen's layout receives its view model.
 */
package com.veltevel.smartbus;

public class BR {
  public static final int _all = 0;

  public static final int clickAble = 1;

  public static final int errorMsg = 2;

  public static final int hasError = 3;

  public static final int showButton = 4;

  public static final int title = 5;

  public static final int uiModel = 6;

  public static final int user = 7;

  public static final int userExist = 8;

  public static final int viewModel = 9;
}
