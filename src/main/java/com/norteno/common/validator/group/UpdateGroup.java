package com.norteno.common.validator.group;

/**
 * 分组校验
 *
 * 更新数据的时候用
 */
public interface UpdateGroup {
}
