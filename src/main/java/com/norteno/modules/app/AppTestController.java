/*
 * Forwards app requests to a cloud service. Each endpoint posts the request body as JSON to a URL
 * built from configuration values and returns the raw reply under cloud_result. configMap supplies
 * those values, running before each handler and loading every sys_config row into the model.
 */
package com.norteno.modules.app;

import com.alibaba.fastjson.JSON;
import com.norteno.common.utils.AppReturn;
import com.norteno.common.utils.HttpClientUtil;
import com.norteno.modules.sys.entity.SysConfigEntity;
import com.norteno.modules.sys.service.SysConfigService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description 云端小机构接口
 */
@RestController
@RequestMapping("/app")
@Api("APP机构同步接口")
public class AppTestController {

	@Autowired
	private SysConfigService sysConfigService;

	//直接请求时，sys_config 配置经 model 传入各接口的第二个参数
	@ModelAttribute
	public void configMap(Model model) {
		// Each paramKey becomes a model attribute, so REMOTE_ADDRESS, BIND_TOOLS and LOG_UPLOAD
		// must exist as config keys for the handlers to build a URL.
		for (SysConfigEntity config : sysConfigService.selectList(null)) {
			model.addAttribute(config.getParamKey(), config.getParamValue());
		}
	}




	@PostMapping(value="/bindMcode")
	@ApiOperation(value="绑定标签")
	public static AppReturn bindMcode(@RequestBody Map<String,Object> params,Map<String,Object> map){
		String result = "";

		try {
			// The URL is REMOTE_ADDRESS, a slash, then BIND_TOOLS. If either key is missing, the
			// NullPointerException lands in the catch, which returns the 500 error with the
			// exception under data.
			String httpUrl = map.get("REMOTE_ADDRESS").toString()+"/"+map.get("BIND_TOOLS").toString();
			result = HttpClientUtil.doPost(httpUrl, JSON.toJSONString(params));
		} catch (Exception e) {
			e.printStackTrace();
			return AppReturn.error().put("data",e);
		}
		return AppReturn.ok().put("cloud_result",result);

	}

	@PostMapping(value="/uploadLog")
	@ApiOperation(value="日志上传")
	public static AppReturn uploadLog(@RequestBody Map<String,Object> params,Map<String,Object> map){
		String result = "";

		try {
			// Follows the same pattern as bindMcode, with LOG_UPLOAD as the path.
			String httpUrl = map.get("REMOTE_ADDRESS").toString()+"/"+map.get("LOG_UPLOAD").toString();
			result = HttpClientUtil.doPost(httpUrl, JSON.toJSONString(params));
		} catch (Exception e) {
			e.printStackTrace();
			return AppReturn.error().put("data",e);
		}
		return AppReturn.ok().put("cloud_result",result);



	}
}
