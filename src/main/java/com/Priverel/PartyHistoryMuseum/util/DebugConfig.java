package com.Priverel.PartyHistoryMuseum.util;

/**
 * 调试配置
 */
public class DebugConfig {

    /**
     * App调试模式
     */
    public static boolean DEBUG = true;

}
