/*
 * Exposes /app endpoints that sync tool records and tool-user bindings from a remote system into
 * local tables, list tools with their bound users, and record label binding and borrow/return
 * events. Sync endpoints receive remote ids and map them to local rows through the remote_id
 * column, while bindTools and toolsInOut take local tool ids. After a local update, those two call
 * static methods on AppTestController with the full config map. They then store any cloud_result
 * reply, with the call's duration, as a request log row.
 */
package com.norteno.modules.app;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.norteno.common.annotation.SysLog;
import com.norteno.common.utils.AppReturn;
import com.norteno.common.utils.DateUtils;
import com.norteno.common.utils.PageUtils;
import com.norteno.config.Const;
import com.norteno.modules.sys.entity.SysConfigEntity;
import com.norteno.modules.sys.entity.SysRequestLogEntity;
import com.norteno.modules.sys.entity.SysUserEntity;
import com.norteno.modules.sys.service.SysConfigService;
import com.norteno.modules.sys.service.SysRequestLogService;
import com.norteno.modules.sys.service.SysUserService;
import com.norteno.modules.tools.entity.TToolsCabinetEntity;
import com.norteno.modules.tools.entity.TToolsInfoEntity;
import com.norteno.modules.tools.entity.TToolsUserEntity;
import com.norteno.modules.tools.service.TToolsCabinetService;
import com.norteno.modules.tools.service.TToolsInfoService;
import com.norteno.modules.tools.service.TToolsUserService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description: APP 工具管理接口
 */
@RestController
@RequestMapping("/app")
@Api(value = "APP工具同步接口")
public class AppToolsController {

    @Autowired
    private TToolsInfoService tToolsInfoService;
    @Autowired
    private TToolsUserService tToolsUserService;
    @Autowired
    private SysConfigService sysConfigService;
    @Autowired
    private SysRequestLogService sysRequestLogService;
    @Autowired
    private SysUserService sysUserService;
    @Autowired
    private TToolsCabinetService toolsCabinetService;

    //工具新增
    @SysLog(apiName = "/tools/save",info="工具同步")
    @PostMapping("/tools/save")
    @ApiOperation(value="工具新增")
    public AppReturn saveToolsInfo(@RequestBody Map<String, Object> params) {
        // Each field becomes "" when it is absent or blank, so later checks only test for "". For
        // example, {"id": 7} gives remoteId "7" and code "".
        String remoteId = (params.get("id") != null && !"".equals(params.get("id").toString()))?params.get("id").toString():"";
        String code = (params.get("code") != null && !"".equals(params.get("code").toString()))?params.get("code").toString():"";
        String type = (params.get("type") != null && !"".equals(params.get("type").toString()))?params.get("type").toString():"";
        String rfid = (params.get("rfid") != null && !"".equals(params.get("rfid").toString()))?params.get("rfid").toString():"";
        String cabinetId = (params.get("cabinetId") != null && !"".equals(params.get("cabinetId").toString()))?params.get("cabinetId").toString():"";

        Map<String, Object> map = new HashMap<>();
        // The remote id is required because it is the only key that matches an incoming tool to an
        // existing local row.
        if(!remoteId.equals("")) {
            map.put("remote_id", remoteId);
            TToolsInfoEntity toolsInfo = new TToolsInfoEntity();
            toolsInfo.setRemoteId(remoteId);
            // The lookup runs before the fields are set; whether any row has this remote_id
            // decides between update and insert below.
            List<TToolsInfoEntity> toolsList = tToolsInfoService.selectByMap(map);
            toolsInfo.setCode(code);
            toolsInfo.setType(type);
            toolsInfo.setRfid(rfid);

            map.clear();
            // cabinetId is the cabinet's remote id and is translated into the local cabinet id
            // that the tool row stores.
            map.put("remote_id",cabinetId);
            List<TToolsCabinetEntity> cabinetList = toolsCabinetService.selectByMap(map);
            // Without a matching cabinet, nothing is written, even when the tool already exists
            // locally.
            if (cabinetList.size()>0) {
                toolsInfo.setCabinetId(cabinetList.get(0).getId().toString());
                if (toolsList.size() > 0) {
                    // Reusing the local id of the first match turns the call into an update of
                    // that row rather than a second row with the same remote_id.
                    toolsInfo.setId(toolsList.get(0).getId());
                    tToolsInfoService.updateById(toolsInfo);
                } else {
                    // Status is set only on insert, so new tools start as 新建.
                    toolsInfo.setStatus(Const.ToolsStatus.新建.getCode());
                    tToolsInfoService.insert(toolsInfo);
                }
                return AppReturn.ok("成功").put("apiName", "/tools/save");
            }else{
                return AppReturn.error("没有查询到柜子信息").put("apiName", "/tools/save");
            }
        }else{
            return AppReturn.error("Id不能为空").put("apiName", "/tools/save");
        }
    }

    //工具批量删除
    @SysLog(apiName = "/tools/delete/batch",info="工具删除同步")
    @PostMapping("/tools/delete/batch")
    @ApiOperation(value="工具删除")
    public AppReturn deleteToolsInfo(@RequestParam Map<String, Object> params) {
        // ids comes from request parameters, not a JSON body, so it arrives as one string.
        String ids = (params.get("ids") != null && !"".equals(params.get("ids").toString()))?params.get("ids").toString():"";
        if(!ids.equals("")){
            // Brackets, braces and spaces are stripped so that forms like "[12, 13]" become
            // "12,13" and split into "12" and "13".
            ids = ids.replaceAll("\\[", "").replaceAll("\\]", "").replaceAll("\\{", "").replaceAll("\\}", "").replaceAll(" ", "");
            String[] idsArry = ids.split(",");
            for(int i=0;i<idsArry.length;i++){
                // The request map is reused as the query map and cleared on each pass, so only
                // remote_id filters the lookup.
                params.clear();
                params.put("remote_id",idsArry[i]);
                List<TToolsInfoEntity> toolsList = tToolsInfoService.selectByMap(params);
                // Unknown remote ids are skipped without error, and the call still reports
                // success.
                if(toolsList.size()>0){
                    tToolsInfoService.deleteById(toolsList.get(0).getId());
                    //删除工具人员绑定关系
                    params.clear();
                    // Bindings are keyed by the local tool id, so they are removed with the id of
                    // the tool row just deleted.
                    params.put("tools_id",toolsList.get(0).getId());
                    tToolsUserService.deleteByMap(params);
                }
            }
            return AppReturn.ok("成功").put("apiName", "/tools/delete/batch");
        }else{
            return AppReturn.error("ids不能为空").put("apiName", "/tools/delete/batch");
        }

    }

    //工具人员绑定
    @SysLog(apiName = "/toolsUser/save/batch",info="工具人员绑定同步")
    @PostMapping("/toolsUser/save/batch")
    @ApiOperation(value="工具人员绑定同步")
    public AppReturn saveToolsUser(@RequestBody Map<String, Object> params) {
        String toolsId = (params.get("toolsId") != null && !"".equals(params.get("toolsId").toString()))?params.get("toolsId").toString():"";
        String userIds = (params.get("userIds") != null && !"".equals(params.get("userIds").toString()))?params.get("userIds").toString():"";
        if(!toolsId.equals("")){
            // Only brackets and spaces are removed here, so "[u1, u2]" becomes "u1,u2". Braces are
            // kept, unlike in the batch delete.
            userIds = userIds.replaceAll("\\[", "").replaceAll("\\]", "").replaceAll(" ", "");

            List<TToolsUserEntity> list = new ArrayList<>();
            params.clear();
            params.put("remote_id",toolsId);
            List<TToolsInfoEntity> toolsList = tToolsInfoService.selectByMap(params);
            // If the tool is unknown or userIds is empty, nothing is inserted, yet the response is
            // still success.
            if(toolsList.size()>0 && !userIds.equals("")){
                String[] userIdArry = userIds.split(",");
                // Each listed userId adds one new binding row. Existing bindings are not looked up
                // first, so repeated ids give repeated rows.
                for(String userId:userIdArry){
                    TToolsUserEntity t = new TToolsUserEntity();
                    // The binding stores the local tool id, while the user id is stored exactly as
                    // received.
                    t.setToolsId(toolsList.get(0).getId().toString());
                    t.setUserId(userId);
                    list.add(t);
                }
                tToolsUserService.insertBatch(list);
            }

            return AppReturn.ok("成功").put("apiName", "/toolsUser/save/batch");
        }else{
            return AppReturn.error("toolsId不能为空").put("apiName", "/toolsUser/save/batch");
        }

    }

    //工具人员绑定删除
    @SysLog(apiName = "/toolsUser/delete/batch",info="工具人员删除")
    @PostMapping("/toolsUser/delete/batch")
    @ApiOperation(value="工具人员绑定删除")
    public AppReturn deleteToolsUser(@RequestBody Map<String, Object> params) {
        // ids must be a JSON array of objects, each with toolsId (a remote tool id) and userId.
        List<Map<String,Object>> list = (List<Map<String, Object>>) params.get("ids");
        for(Map<String,Object> map:list){
            params.clear();
            // Entries with a missing or blank toolsId or userId are skipped.
            if(map.get("toolsId")!=null&&!map.get("toolsId").toString().equals("")&&map.get("userId")!=null&&!map.get("userId").toString().equals("")) {
                params.put("remote_id",map.get("toolsId").toString());
                List<TToolsInfoEntity> toolsList = tToolsInfoService.selectByMap(params);
                if(toolsList.size()>0){
                    params.clear();
                    // One delete removes the binding rows that match both the local tool id and
                    // the given user id.
                    params.put("tools_id",toolsList.get(0).getId());
                    params.put("user_id",map.get("userId"));
                    tToolsUserService.deleteByMap(params);
                }
            }
        }
        return AppReturn.ok("成功").put("apiName", "/toolsUser/delete/batch");
    }

    @PostMapping("/getToolsList")
    @ApiOperation(value="获取工具")
    public AppReturn getToolsList(@RequestBody Map<String, Object> params) {
        // The request map carries the paging and filter options for the tool query.
        PageUtils page = tToolsInfoService.queryPage(params);
        // A JSON round trip turns the page's entities into plain maps, so a userList entry can be
        // attached to each one.
        List<Map<String,Object>> infoList = JSON.parseObject(JSON.toJSONString(page.getList()),  new TypeReference<List<Map<String, Object>>>() {
        });
        // Clearing the map leaves toolsId as the only key in the per-tool user query; each pass
        // overwrites it with the next tool's local id.
        params.clear();
        for(Map<String,Object> info:infoList){
            params.put("toolsId",info.get("id").toString());
            PageUtils userPage = tToolsUserService.queryPage(params);
            info.put("userList",userPage.getList());
        }
        return AppReturn.ok().put("apiName", "getToolsList").put("data", infoList);
    }

    //无人柜接口操作
    public Map<String,Object> getConfigMap(){
        // Collects every config row from selectList(null) into a paramKey to paramValue map for
        // the remote calls. If two rows share a key, the later row wins.
        Map<String,Object> configMap = new HashMap<>();
        List<SysConfigEntity> configList = sysConfigService.selectList(null);
        for(SysConfigEntity config:configList){
            configMap.put(config.getParamKey(),config.getParamValue());
        }
        return configMap;
    }

    //工具卡绑定
    @PostMapping("/tools/bindRfid")
    public AppReturn bindRfid(@RequestBody Map<String, Object> map) {
        // The body is ignored and the reply always carries an empty cloud_result.
        return AppReturn.ok().put("cloud_result","");
    }

    @PostMapping("/toolsLog/save")
    public AppReturn save(@RequestBody Map<String, Object> map) {
        // Like bindRfid, this ignores the body and returns an empty cloud_result.
        return AppReturn.ok().put("cloud_result","");
    }

    //绑定工具卡
    @PostMapping("/bindTools")
    @ApiOperation(value="绑定工具")
    public AppReturn bindTools(@RequestBody Map<String, Object> params) {
        Map<String,Object> cloudParams = new HashMap<>();
        // Here toolsId is a local tool id, unlike the sync endpoints, which take remote ids.
        String toolsId = (params.get("toolsId")!=null&& !"".equals(params.get("toolsId").toString()))?params.get("toolsId").toString():"";
        String rfid = (params.get("rfid")!=null&& !"".equals(params.get("rfid").toString()))?params.get("rfid").toString():"";
        if(!toolsId.equals("")){
            TToolsInfoEntity toolsInfo = tToolsInfoService.selectById(toolsId);
            if(toolsInfo!=null){
                // A blank rfid returns an ok reply with a message, without updating the row or
                // calling the remote side.
                if(rfid.equals("")){
                    return AppReturn.ok().put("data","标签号为空").put("apiName", "bindKey");
                }else{
                    toolsInfo.setRfid(rfid);
                    // The local row is saved before the remote call, so it keeps the new rfid
                    // whatever the remote reply is.
                    tToolsInfoService.updateById(toolsInfo);//更新到本地
                }

                //测试无人柜接口
                cloudParams.put("toolsId",toolsInfo.getRemoteId());
                // The remote side is sent the tool's remote id together with the rfid just stored.
                cloudParams.put("rfid",toolsInfo.getRfid());
                // Only the remote call is timed, in milliseconds, and the duration is logged as a
                // string.
                long beginTime = System.currentTimeMillis();
                AppReturn appReturn = AppTestController.bindMcode(cloudParams, getConfigMap());
                long time = System.currentTimeMillis() - beginTime;
                // A log row is written only when the reply holds cloud_result; otherwise the call
                // leaves no log.
                if(appReturn.get("cloud_result")!=null){
                    JSONObject jsonObject = JSONObject.parseObject(appReturn.get("cloud_result").toString());
                    SysRequestLogEntity requestLog = new SysRequestLogEntity();
                    requestLog.setApiName("/tools/bindRfid");
                    requestLog.setParams(JSON.toJSONString(cloudParams));
                    requestLog.setCreateTime(DateUtils.format(new Date(),"yyyy-MM-dd HH:mm:ss"));
                    requestLog.setNumber(1);
                    requestLog.setTime(String.valueOf(time));
                    requestLog.setInfo("绑定标签");
                    // The null check covers reply text that parses to no JSON object; the result
                    // code then stays unset.
                    if(jsonObject!=null) {
                        // The remote "code" field becomes the result code, and "" is used when it
                        // is missing or blank.
                        requestLog.setResultCode((jsonObject.getString("code") != null && !jsonObject.getString("code").equals("")) ? jsonObject.getString("code") : "");
                    }
                    requestLog.setResultInfo(appReturn.get("cloud_result").toString());
                    sysRequestLogService.insert(requestLog);
                }

            }else{
                // A tool id with no local row still gets an ok reply, with the message in data.
                return AppReturn.ok().put("data","查询工具为空").put("apiName", "bindTools");
            }
            return AppReturn.ok().put("apiName", "bindTools");
        }else{
            return AppReturn.error("toolsId不能为空").put("apiName", "bindTools");
        }
    }

    //工具借还
    @PostMapping("/toolsInOut")
    @ApiOperation(value="工具借还")
    public AppReturn toolsInOut(@RequestBody Map<String, Object> params) {
        Map<String,Object> cloudParams = new HashMap<>();
        String toolsId = (params.get("toolsId")!=null&& !"".equals(params.get("toolsId").toString()))?params.get("toolsId").toString():"";
        String userId = (params.get("userId")!=null&& !"".equals(params.get("userId").toString()))?params.get("userId").toString():"";
        String type = (params.get("type")!=null&& !"".equals(params.get("type").toString()))?params.get("type").toString():"";
        String remark = (params.get("remark")!=null&& !"".equals(params.get("remark").toString()))?params.get("remark").toString():"";
        if(!toolsId.equals("")){
            // toolsId must be numeric here; a non-numeric value throws NumberFormatException
            // before any lookup.
            TToolsInfoEntity toolsInfo = tToolsInfoService.selectById(Long.valueOf(toolsId));
            // userId may be "" or unknown; the flow continues and the remote user id is simply
            // left out.
            SysUserEntity user = sysUserService.selectById(userId);
            if(toolsInfo!=null){
                // type selects the new status and the event label sent remotely. For example, "3"
                // sets 使用中 and sends 借出, while "1" and "4" both set 在柜.
                switch(type){
                    case "1":
                        toolsInfo.setStatus(Const.ToolsStatus.在柜.getCode());
                        cloudParams.put("type","入柜");
                        break;
                    case "2":
                        toolsInfo.setStatus(Const.ToolsStatus.在外.getCode());
                        cloudParams.put("type","出柜");
                        break;
                    case "3":
                        toolsInfo.setStatus(Const.ToolsStatus.使用中.getCode());
                        cloudParams.put("type","借出");
                        break;
                    case "4":
                        toolsInfo.setStatus(Const.ToolsStatus.在柜.getCode());
                        cloudParams.put("type","归还");
                        break;
                }
                // A type outside 1 to 4 changes no status and adds no type key, but the row is
                // still saved and the event uploaded.
                tToolsInfoService.updateById(toolsInfo);//更新到本地
                //测试无人柜接口
                if(user!=null) {
                    cloudParams.put("userId", user.getRemoteId());
                }
                cloudParams.put("remark", remark);
                cloudParams.put("toolsId",toolsInfo.getRemoteId());

                long beginTime = System.currentTimeMillis();
                // The event goes to the remote log upload with the tool's remote id and the
                // remark, which is "" when blank.
                AppReturn appReturn = AppTestController.uploadLog(cloudParams, getConfigMap());
                long time = System.currentTimeMillis() - beginTime;
                if(appReturn.get("cloud_result")!=null){
                    JSONObject jsonObject = JSONObject.parseObject(appReturn.get("cloud_result").toString());
                    SysRequestLogEntity requestLog = new SysRequestLogEntity();
                    // The log row is filed under the toolsLog/save path, and its code and reply
                    // text are taken as in bindTools.
                    requestLog.setApiName("/toolsLog/save");
                    requestLog.setParams(JSON.toJSONString(cloudParams));
                    requestLog.setCreateTime(DateUtils.format(new Date(),"yyyy-MM-dd HH:mm:ss"));
                    requestLog.setNumber(1);
                    requestLog.setTime(String.valueOf(time));
                    requestLog.setInfo("绑定标签");
                    if(jsonObject!=null) {
                        requestLog.setResultCode((jsonObject.getString("code") != null && !jsonObject.getString("code").equals("")) ? jsonObject.getString("code") : "");
                    }
                    requestLog.setResultInfo(appReturn.get("cloud_result").toString());
                    sysRequestLogService.insert(requestLog);
                }
            }else{
                return AppReturn.ok().put("data","查询工具为空").put("apiName", "toolsInOut");
            }
            return AppReturn.ok().put("apiName", "toolsInOut");
        }else{
            return AppReturn.error("toolsId不能为空").put("apiName", "toolsInOut");
        }
    }
}
