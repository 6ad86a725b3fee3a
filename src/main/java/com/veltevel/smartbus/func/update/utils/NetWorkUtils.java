/*
 * Reports whether the device has an active network and whether it is Wi-Fi. The active network is
 * read once in the constructor, so both answers describe that moment; build a new instance to see
 * later changes.
 */
package com.veltevel.smartbus.func.update.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络工具
 *
 */
public class NetWorkUtils {

    private Context mContext;
    private ConnectivityManager connectivityManager;
    private NetworkInfo networkInfo;
    public NetWorkUtils(Context context){
        this.mContext = context;
        connectivityManager = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = connectivityManager.getActiveNetworkInfo();
    }

    /**
     * 是否有网络连接
     * @return
     */
	public boolean isConnected(){
		return networkInfo != null && networkInfo.isConnected();
	}

    /**
     * 获取网络类型
     * 0:无网络
     * 1:wifi
     * 2:流量
     * @return
     */
	public int getNetType(){
		if(!isConnected()){
			return 0;
		}else{
			// Any connected type other than Wi-Fi, such as mobile data, counts as 2.
			int netType = networkInfo.getType();
			if(netType == ConnectivityManager.TYPE_WIFI){
				return 1;
			}
			return 2;
		}
	}
}
