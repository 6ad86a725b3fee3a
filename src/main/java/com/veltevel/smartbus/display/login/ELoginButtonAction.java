/*
 * Enumerates eight login and account actions, such as login, register and password changes, plus
 * an unknown value.
 */
package com.veltevel.smartbus.display.login;

public enum ELoginButtonAction {
    ACTION_UNKNOWN,
    ACTION_LOGIN,
    ACTION_CHECK_USER_EXIST,
    ACTION_REGISTER,
    ACTION_MODIFY_PASSWORD,
    ACTION_MODIFY_PHONE,
    ACTION_FIND_PASSWORD,
    ACTION_SEND_PASSWORD_AGAIN
}
