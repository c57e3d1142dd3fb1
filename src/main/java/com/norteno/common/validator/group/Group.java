package com.norteno.common.validator.group;

import javax.validation.GroupSequence;

/**
 * 分组校验（增加和修改模式下的全部校验）
 *
 */
@GroupSequence({AddGroup.class, UpdateGroup.class})
public interface Group {
}
