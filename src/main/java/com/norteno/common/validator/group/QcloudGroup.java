package com.norteno.common.validator.group;

/**
 * 分组校验
 */
public interface QcloudGroup {
}
