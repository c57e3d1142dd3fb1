package com.norteno.modules.sys.service;

import com.baomidou.mybatisplus.service.IService;
import com.norteno.modules.sys.entity.SysMenuEntity;

import java.util.List;

/**
 * 菜单管理
 * 
 */
public interface SysMenuService extends IService<SysMenuEntity> {

	/**
	 * 根据父菜单，查询子菜单（用户管理、系统设置）
	 *
	 * @param parentId 父菜单ID
	 * @param menuIdList   用户菜单ID
	 */
	List<SysMenuEntity> queryListParentId(Long parentId, List<Long> menuIdList);

	/**
	 * 根据父菜单，查询子菜单（用户管理、系统设置）
	 *
	 * @param parentId 父菜单ID
	 */
	List<SysMenuEntity> queryListParentId(Long parentId);

	/**
	 * Same filter as the DAO method of this name: menus that are not buttons.
	 */
	List<SysMenuEntity> queryNotButtonList();
	
	/**
	 * 获取用户菜单列表
	 */
	List<SysMenuEntity> getUserMenuList(Long userId);
	
	/**
	 * 删除
	 */
	void delete(Long menuId);
}
