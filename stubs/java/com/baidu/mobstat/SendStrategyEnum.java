/*
 * Stand-in for Baidu Mobile Statistics (SendStrategyEnum): when statistics would be sent.
 */
package com.baidu.mobstat;

public enum SendStrategyEnum {
    APP_START
}
