/*
 * Contract for view models: BaseActivity.onDestroy calls destroy to release them.
 */
package com.veltevel.smartbus.app;

public interface IViewModel {
    void destroy();
}
