/*
 * Plans chunked Excel exports and builds header tables. createExcelDataNumByCount splits a row
 * total into sheets of PER_SHEET_ROW_COUNT rows, written in batches of PER_WRITE_ROW_COUNT. It
 * returns the counts in a map that drives the caller's write loop.
 */
package com.norteno.common.utils.excel;

import com.alibaba.excel.metadata.Table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExcelExportUtils {

	//根据excel总量装配数据
	public static Map<String, Object> createExcelDataNumByCount(int count) {
		Integer totalRowCount = count; // 总数

		Integer perSheetRowCount = ExcelConstant.PER_SHEET_ROW_COUNT; // 每个Sheet的行数
		Integer pageSize = ExcelConstant.PER_WRITE_ROW_COUNT; // 每次查询的行数

		// sheet的数量
		Integer sheetCount = ((totalRowCount % perSheetRowCount) == 0 ? (totalRowCount / perSheetRowCount)
				: (totalRowCount / perSheetRowCount) + 1);

		// 有几页前面每个Sheet存放PER_SHEET_ROW_COUNT数据
		Integer previousSheetWriteCount = perSheetRowCount / pageSize;

		// 最后的Sheet存放？
		Integer lastSheetWriteCount = ((totalRowCount % perSheetRowCount) == 0 ? previousSheetWriteCount
				: ((totalRowCount % perSheetRowCount) % pageSize) == 0
						? (totalRowCount % perSheetRowCount) / pageSize
						: ((totalRowCount % perSheetRowCount) / pageSize) + 1);
		// Example with count 2,500,000: sheetCount is 3 and previousSheetWriteCount is 5. The
		// remainder of 500,000 gives lastSheetWriteCount 3, because 500,000 / 200,000 is 2 with
		// rows left over. A count of 0 gives sheetCount 0 and lastSheetWriteCount 5.
		Map<String, Object> map = new HashMap<>();
		map.put("sheetCount", sheetCount);// sheet的数量
		map.put("previousSheetWriteCount", previousSheetWriteCount);// 前面每个Sheet存放PER_SHEET_ROW_COUNT数据
		map.put("lastSheetWriteCount", lastSheetWriteCount);// 最后的Sheet存放？
		map.put("pageSize", pageSize);
		return map;
	}
	
	/**
	 * 创建表格
	 * @param heads
	 * @return
	 */
	 public static Table createExcelHeadTabel(String[] heads) {
	        Table table = new Table(1);
	        List<List<String>> titles = new ArrayList<>(); // 头
	        for (String head : heads) {
	            // Each header becomes its own one-element list, so every column gets a
	            // single-level header.
	            titles.add(Arrays.asList(head));
	        }
	        table.setHead(titles);
	        return table;
	    }
}
