/*
 * REST endpoints over request log records, guarded by the sys:sysrequestlog:list permission. The
 * list endpoint passes the raw query parameters to the service's paged query and wraps the page in
 * R. The export endpoint fetches the matching records and builds one string row per record under a
 * fixed eight-column header. It writes them as an XLSX workbook straight into the response stream
 * and returns the file as an attachment. IO failures are printed rather than returned, and the
 * stream is closed in all cases.
 */
package com.norteno.modules.sys.controller;

import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.metadata.Sheet;
import com.alibaba.excel.metadata.Table;
import com.alibaba.excel.support.ExcelTypeEnum;
import com.norteno.common.utils.DateUtils;
import com.norteno.common.utils.PageUtils;
import com.norteno.common.utils.R;
import com.norteno.common.utils.excel.ExcelExportUtils;
import com.norteno.modules.sys.entity.SysRequestLogEntity;
import com.norteno.modules.sys.service.SysRequestLogService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("sys/sysrequestlog")
public class SysRequestLogController {

    @Autowired
    private SysRequestLogService sysRequestLogService;

    /**
     * 列表
     */
    @RequestMapping("/list")
    @RequiresPermissions("sys:sysrequestlog:list")
    public R list(@RequestParam Map<String, Object> params) {
        // The params map goes to the service unchanged, so any paging or filter keys it expects
        // come straight from the request.
        PageUtils page = sysRequestLogService.queryPage(params);
        return R.ok().put("page", page);
    }

    @RequestMapping("/exportRequestLogInfo")
    @RequiresPermissions("sys:sysrequestlog:list")
    public void exportRequestLogInfo(@RequestParam Map<String, Object> params, HttpServletRequest request, HttpServletResponse response){
        ServletOutputStream out = null;
        try {
            out = response.getOutputStream();
            // The workbook is written directly to the servlet stream, so no temporary file is
            // created.
            ExcelWriter writer = new ExcelWriter(out, ExcelTypeEnum.XLSX);
            // The download name is the current date in yyyyMMdd form followed by .xlsx.
            String fileName = new String((DateUtils.format(new Date(),"yyyyMMdd") + ".xlsx").getBytes(), "UTF-8");
            String [] heads = {"序号","接口名称","请求方法","请求参数","请求结果","请求次数","执行时间(毫秒)","创建时间"};
            // The Table supplies the header row from heads; each data row must keep the same
            // eight-column order.
            Table table = ExcelExportUtils.createExcelHeadTabel(heads);
            Sheet sheet = new Sheet(1, 0);
            String sheetName = "请求日志表";
            sheet.setSheetName(sheetName);
            List<List<String>> dataList = new ArrayList<>();
            // The export uses getList rather than queryPage, so it takes the records the service
            // returns for these params as a single list, not one page.
            List<SysRequestLogEntity> requestLogList = sysRequestLogService.getList(params);
            // Serial numbers start at 1 and rise by one per record through the post-increment in
            // the row builder.
            int num = 1;
            for (SysRequestLogEntity requestLogEntity : requestLogList){
                // Each value is joined with an empty string to make it text, so a null field
                // appears as the word null in the sheet.
                dataList.add(Arrays.asList(""+num++ +"",requestLogEntity.getApiName() + "",requestLogEntity.getInfo() + "",requestLogEntity.getParams() + "",requestLogEntity.getResultInfo() + "",requestLogEntity.getNumber() + "",requestLogEntity.getTime() +"",requestLogEntity.getCreateTime() +""));
            }
            writer.write0(dataList, sheet, table);
            response.setHeader("Content-Disposition", "attachment;filename=" + fileName);
            response.setContentType("multipart/form-data");
            response.setCharacterEncoding("utf-8");
            // finish completes the workbook output; the stream is then flushed and closed in the
            // finally block.
            writer.finish();
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            if(out != null){
                try {
                    out.close();
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

}
