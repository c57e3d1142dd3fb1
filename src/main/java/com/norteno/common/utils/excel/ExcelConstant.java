package com.norteno.common.utils.excel;

/**
 * 常量
 *
 */
public class ExcelConstant {

	//每个sheet最多存出100万条，超量按Sheet分拆存储
	public static final Integer PER_SHEET_ROW_COUNT = 1000000;
	//每次存储20万，分多次写入。保证内存不会溢出
	public static final Integer PER_WRITE_ROW_COUNT = 200000;
}
