/*
 * Exposes a single list endpoint for tool info records. Shiro checks the permission first, then
 * the raw request parameters go to the service, and the resulting page is returned.
 */
package com.norteno.modules.tools.controller;

import com.norteno.common.utils.PageUtils;
import com.norteno.common.utils.R;
import com.norteno.modules.tools.service.TToolsInfoService;

import java.util.Map;

import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * t_tools_info
 *
 */
@RestController
@RequestMapping("tools/info")
public class TToolsInfoController {
    /**
     * Builds the page from the request parameters.
     */
    @Autowired
    private TToolsInfoService tToolsInfoService;

    /**
     * 列表
     */
    @RequestMapping("/list")
    @RequiresPermissions("tools:info:list")
    public R list(@RequestParam Map<String, Object> params) {
        // All query-string and form parameters pass through unchanged as the filter and paging
        // map.
        PageUtils page = tToolsInfoService.queryPage(params);
        // The client reads the results from the "page" key of the response.
        return R.ok().put("page", page);
    }

}
