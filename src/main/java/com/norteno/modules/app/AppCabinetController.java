/*
 * Syncs cabinet records sent by a client into the local cabinet table, keyed by the sender's id,
 * stored as remote_id. Saving updates or inserts by remote_id, and a new row gets a token derived
 * from its generated local id. Deletion removes rows for a list of remote ids. getCabinetInfo
 * turns a token back into a local id and returns that cabinet. Every response is an AppReturn
 * tagged with apiName.
 */
package com.norteno.modules.app;

import com.norteno.common.annotation.SysLog;
import com.norteno.common.utils.AppReturn;
import com.norteno.common.utils.ShareCodeUtil;
import com.norteno.modules.tools.entity.TToolsCabinetEntity;
import com.norteno.modules.tools.service.TToolsCabinetService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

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
 * @description 柜子同步接口
 */
@RestController  
@RequestMapping("/app")
@Api("APP柜子同步接口")
public class AppCabinetController {

	@Autowired
	private TToolsCabinetService tToolsCabinetService;
	
	
	@SysLog(apiName="/cabinet/save",info="柜子同步")
	@PostMapping(value="/cabinet/save")
	@ApiOperation(value="柜子新增")
	public AppReturn saveCabinet(@RequestBody Map<String, Object> params){
		Map<String, Object> map = new HashMap<String, Object>();
		// An absent or empty value becomes an empty string, and other values go through toString,
		// so a numeric id 7 becomes "7".
		String remoteId = params.get("id") != null && !"".equals(params.get("id").toString()) ? params.get("id").toString() : "";
		String name = params.get("name") != null && !"".equals(params.get("name").toString()) ? params.get("name").toString() : "";
		String code = params.get("code") != null && !"".equals(params.get("code").toString()) ? params.get("code").toString() : "";
		String status = params.get("status") != null && !"".equals(params.get("status").toString()) ? params.get("status").toString() : "";

		// remote_id is the match key, so without it nothing can be updated or inserted.
		if(!remoteId.equals("")){
			map.put("remote_id",remoteId);
			// A new entity is built rather than the found row being edited, so an update writes
			// name, code and status exactly as sent, empty strings included.
			TToolsCabinetEntity cabinet = new TToolsCabinetEntity();
			cabinet.setRemoteId(remoteId);
			List<TToolsCabinetEntity> cabinetList = tToolsCabinetService.selectByMap(map);
			cabinet.setName(name);
			cabinet.setCode(code);
			cabinet.setStatus(status);
			if (cabinetList.size() > 0) {
				// If several rows share the remote id, only the first one returned is updated.
				cabinet.setId(cabinetList.get(0).getId());
				tToolsCabinetService.updateById(cabinet); // 全部更新
			} else {
				// The token needs the local id, so the code inserts first, relies on insert
				// filling cabinet's id, then derives the token and writes it in a second update.
				tToolsCabinetService.insert(cabinet);
				cabinet.setToken(ShareCodeUtil.toSerialCode(cabinet.getId()));
				tToolsCabinetService.updateById(cabinet);
			}
			return AppReturn.ok("成功").put("apiName","/cabinet/save").put("data",null);
		}else{
			return AppReturn.error("Id不能为空").put("apiName","/cabinet/save").put("data",null);

		}

	}
	
	@SysLog(apiName="/cabinet/delete/batch",info="柜子删除")
	@PostMapping(value="/cabinet/delete/batch")
	@ApiOperation(value="柜子删除")
	public AppReturn deleteCabinet(@RequestParam Map<String, Object> params){
		String ids = params.get("ids") != null && !"".equals(params.get("ids").toString()) ? params.get("ids").toString() : "";
		if(!ids.equals("")){
			// Strips brackets, braces and spaces, so input like [a, b] or {a,b} reduces to a,b
			// before splitting.
			ids = ids.replaceAll("\\[", "").replaceAll("\\]","").replaceAll("\\{","").replaceAll("\\}","").replaceAll(" ","");
			String[] idsArry = ids.split(",");
			// The request map is cleared and reused as the delete condition, so it holds only
			// remote_id.
			params.clear();
			for(int i = 0;i< idsArry.length;i++){
				// Each id is deleted in its own call, and the row count is not checked, so ids
				// that match no row still end in success.
				params.put("remote_id",idsArry[i]);
				tToolsCabinetService.deleteByMap(params);
			}
			return AppReturn.ok("成功").put("apiName","/cabinet/delete/batch").put("data",null);
		}else{
			return AppReturn.error("ids不能为空").put("apiName","/cabinet/delete/batch").put("data",null);

		}
	}


	@PostMapping(value="/getCabinetInfo")
	@ApiOperation(value="获取柜子信息")
	public AppReturn getCabinetInfo(@RequestBody Map<String, Object> params) {
		String token = params.get("token") != null && !"".equals(params.get("token").toString()) ? params.get("token").toString() : "";
		if(token.equals("")){
			return AppReturn.error("token不能为空").put("apiName","getCabinetInfo");
		}

		// codeToId turns the token back into a local id, pairing with the toSerialCode call made
		// when a cabinet is inserted.
		Long id = ShareCodeUtil.codeToId(token);
		TToolsCabinetEntity cabinet = tToolsCabinetService.selectById(id);
		// A token whose id has no row gets the not-found error, with data set to null.
		if (cabinet != null) {
			return AppReturn.ok().put("data", cabinet).put("apiName","getCabinetInfo");
		} else {
			return AppReturn.error("没有找到柜子").put("data", null).put("apiName","getCabinetInfo");
		}
	}
}
