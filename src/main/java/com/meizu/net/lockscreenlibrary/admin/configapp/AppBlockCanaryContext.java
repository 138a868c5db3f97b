package com.meizu.net.lockscreenlibrary.admin.configapp;

import com.blockcanary.library.config.BlockCanaryConfig;

public class AppBlockCanaryContext extends BlockCanaryConfig {

    /**
     * 设置超过x毫秒为卡顿的最小值
     */
    @Override
    public int getConfigBlockThreshold() {
        return 500;
    }

    /**
     * 定义性能日志存放的地方
     */
    @Override
    public String getLogPath(){
        return "/blockcanary/performance";
    }

    /**
     * if need notification to notice block.
     *
     * @return true if need，else return false
     */
    @Override
    public boolean isNeedDisplay() {
        return false;
    }
}
