/*
 * Builds Redis key names, so key a becomes sys:config:a.
 */
package com.norteno.common.utils;

/**
 * Redis所有Keys
 */
public class RedisKeys {

    public static String getSysConfigKey(String key){
        return "sys:config:" + key;
    }
}
