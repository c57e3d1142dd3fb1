/*
 * REST endpoints for users' fingerprint records, each guarded by its own sys:sysuserfinger
 * permission. Listing selects the fingerprints of one user and fills display fields on each entity
 * before returning it. Info, save, update and delete pass straight through to the service's
 * inherited single-row and batch operations.
 */
package com.norteno.modules.sys.controller;

import com.norteno.common.utils.R;
import com.norteno.config.Const;
import com.norteno.modules.sys.entity.SysUserfingerEntity;
import com.norteno.modules.sys.service.SysUserfingerService;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("sys/sysuserfinger")
public class SysUserfingerController {
    @Autowired
    private SysUserfingerService sysUserfingerService;

    /**
     * 列表
     */
    @RequestMapping("/list")
    @RequiresPermissions("sys:sysuserfinger:list")
    public R list(@RequestParam Map<String, Object> params){
        // The userId parameter is required; a missing or non-numeric value makes this parse throw.
        Long userId = Long.parseLong(params.get("userId").toString());
        List<SysUserfingerEntity> fingerList = sysUserfingerService.selectList(userId);
        for(SysUserfingerEntity finger : fingerList){
            // typeName is looked up from the stored type code through Const.FingerType, and result
            // is given a fixed collected-status text for every returned row.
            finger.setTypeName(Const.FingerType.getRemarkByCode(finger.getType()));
            finger.setResult("已采集");
        }
        return R.ok().put("fingerList", fingerList);
    }


    /**
     * 信息
     */
    @RequestMapping("/info/{id}")
    @RequiresPermissions("sys:sysuserfinger:info")
    public R info(@PathVariable("id") String id){
		// The id stays a String here and is handed to selectById as is.
		SysUserfingerEntity sysUserfinger = sysUserfingerService.selectById(id);

        return R.ok().put("sysUserfinger", sysUserfinger);
    }

    /**
     * 保存
     */
    @RequestMapping("/save")
    @RequiresPermissions("sys:sysuserfinger:save")
    public R save(@RequestBody SysUserfingerEntity sysUserfinger){
		sysUserfingerService.insert(sysUserfinger);
        return R.ok();
    }

    /**
     * 修改
     */
    @RequestMapping("/update")
    @RequiresPermissions("sys:sysuserfinger:update")
    public R update(@RequestBody SysUserfingerEntity sysUserfinger){
		sysUserfingerService.updateById(sysUserfinger);

        return R.ok();
    }

    /**
     * 删除
     */
    @RequestMapping("/delete")
    @RequiresPermissions("sys:sysuserfinger:delete")
    public R delete(@RequestBody String[] ids){
		// All ids in the array are removed in one batch call.
		sysUserfingerService.deleteBatchIds(Arrays.asList(ids));

        return R.ok();
    }

}
