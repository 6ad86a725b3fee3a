/*
 * Two no-argument callbacks, one for a failed and one for a successful modification.
 */
package com.veltevel.smartbus.business.login;

public interface IModifyPhoneResult {
    public void modifyFail();

    public void modifySuccess();
}
