/*
 * Exposes a single list endpoint for tool borrowing records. Shiro checks the permission first,
 * then the request parameters go to the service, and the page it returns is sent back.
 */
package com.norteno.modules.tools.controller;

import com.norteno.common.utils.PageUtils;
import com.norteno.common.utils.R;
import com.norteno.modules.tools.service.TToolsUserService;

import java.util.Map;

import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 工具取借硬件的管理
 *
 */
@RestController
@RequestMapping("tools/infouser")
public class TToolsUserController {
    /**
     * Builds the page from the request parameters.
     */
    @Autowired
    private TToolsUserService tToolsUserService;

    /**
     * 列表
     */
    @RequestMapping("/list")
    @RequiresPermissions("tools:infouser:list")
    public R list(@RequestParam Map<String, Object> params) {
        // The whole parameter map is passed on, so paging and filtering are both decided by the
        // service.
        PageUtils page = tToolsUserService.queryPage(params);
        // The page is returned under the "page" key.
        return R.ok().put("page", page);
    }

}
