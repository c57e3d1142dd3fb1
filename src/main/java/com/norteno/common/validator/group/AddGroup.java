package com.norteno.common.validator.group;

/**
 * 分组校验
 *
 * 新增数据的时候用
 */
public interface AddGroup {
}
