/*
 * Response for login, registration and profile edits: the common response fields plus the returned
 * User as its data.
 */
package com.veltevel.smartbus.business.login;

import com.veltevel.smartbus.net.common.ResponseBase;

/**
 * 登录、注册、资料修改的返回，整体以JSON存入偏好 data_user_info
 */
public class LoginUserInfo extends ResponseBase {
    private User data;

    public User getData() {
        return data;
    }

    public void setData(User data) {
        this.data = data;
    }
}
