package com.norteno.modules.sys.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.norteno.modules.sys.entity.SysUserTokenEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 系统用户Token
 * 
 */
@Mapper
public interface SysUserTokenDao extends BaseMapper<SysUserTokenEntity> {
	
	/**
	 * 根据用户Token，查询用户信息
	 */
	SysUserTokenEntity queryByToken(String token);
}
