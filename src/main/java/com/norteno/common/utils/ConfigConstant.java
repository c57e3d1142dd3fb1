/*
 * Holds the key string for the cloud storage configuration.
 */
package com.norteno.common.utils;

public class ConfigConstant {

	/**
	 * 云存储配置KEY
	 */
	public final static String CLOUD_STORAGE_CONFIG_KEY = "CLOUD_STORAGE_CONFIG_KEY";

}
