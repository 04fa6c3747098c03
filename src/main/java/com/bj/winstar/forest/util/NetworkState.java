package com.bj.winstar.forest.util;

import cn.winstar.plugin.util.PluginContextHolder;
import cn.winstar.plugin.util.VersionUtils;

public class NetworkState {

    /**
     * True when the active network is connected.
     */
    public static boolean isConnected() {
        return VersionUtils.isNetworkConnected(PluginContextHolder.getContext());
    }
}
