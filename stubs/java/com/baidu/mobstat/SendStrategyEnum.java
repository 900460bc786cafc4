package com.baidu.mobstat;

/**
 * Stand-in for Baidu Mobile Statistics (SendStrategyEnum): when statistics would be sent.
 */
public enum SendStrategyEnum {
    APP_START
}
