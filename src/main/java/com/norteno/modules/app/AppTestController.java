package com.norteno.modules.app;

import com.alibaba.fastjson.JSON;
import com.norteno.common.utils.AppReturn;
import com.norteno.common.utils.HttpClientUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Map;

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





	@PostMapping(value="/bindMcode")
	@ApiOperation(value="绑定标签")
	public static AppReturn bindMcode(@RequestBody Map<String,Object> params,Map<String,Object> map){
		String result = "";

		try {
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
			String httpUrl = map.get("REMOTE_ADDRESS").toString()+"/"+map.get("LOG_UPLOAD").toString();
			result = HttpClientUtil.doPost(httpUrl, JSON.toJSONString(params));
		} catch (Exception e) {
			e.printStackTrace();
			return AppReturn.error().put("data",e);
		}
		return AppReturn.ok().put("cloud_result",result);



	}
}
