/*
 * Callback for a finished login, receiving the logged-in user's data.
 */
package com.veltevel.smartbus.display.login;

import com.veltevel.smartbus.business.login.User;

public interface LoginInterface {
	// 登录成功回掉
	public void onLoginFinshed(User mUser);
}
