package com.norteno.modules.sys.service;

import com.baomidou.mybatisplus.service.IService;
import com.norteno.common.utils.R;
import com.norteno.modules.sys.entity.SysUserTokenEntity;

/**
 * 用户Token
 * 
 */
public interface SysUserTokenService extends IService<SysUserTokenEntity> {
	
	/**
	 * 生成token
	 * @param userId  用户ID
	 */
	R createToken(long userId);
	
	/**
	 * 退出，修改token值
	 * @param userId  用户ID
	 */
	void logout(long userId);
}
