/*
 * Serializable row of the sys_userface table, holding an id, a user id and face data stored as a
 * string.
 */
package com.norteno.modules.sys.entity;

import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;

import java.io.Serializable;

/**
 * 用户人脸表
 */
@TableName("sys_userface")
public class SysUserfaceEntity implements Serializable {
	/**
	 * Fixed version id for Java serialization.
	 */
	private static final long serialVersionUID = 1L;
	
	//id
	@TableId
	private long id;
	//用户id
	private Long userid;
	//人脸2进制
	private String face;


	/**
	 * 设置：id
	 */
	public void setId(Integer id) {
		// The Integer is unboxed and widened to long, so passing null throws NullPointerException.
		this.id = id;
	}


	public long getId() {
		return id;
	}

	/**
	 * 获取：用户id
	 */
	public Long getUserid() {
		return userid;
	}
	/**
	 * 设置：用户id
	 */
	public void setUserid(Long userid) {
		this.userid = userid;
	}

	/**
	 * 设置：人脸
	 */
	public void setFace(String face) {
		this.face = face;
	}
	/**
	 * 获取：人脸
	 */
	public String getFace() {
		return face;
	}

}
