/*
 * Spring bean registered under the name testTask whose public methods can be called by name as job
 * targets. The restSendRequestInfo and getCabinetStatus methods have empty bodies. getConfigMap
 * reads every system configuration row and flattens it into a key to value map.
 */
package com.norteno.modules.job.task;

import com.norteno.modules.sys.entity.SysConfigEntity;
import com.norteno.modules.sys.service.SysConfigService;
import com.norteno.modules.sys.service.SysRequestLogService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("testTask")
public class TestTask {

	@Autowired
	private SysRequestLogService sysRequestLogService;
	@Autowired
	private SysConfigService sysConfigService;
	private Logger logger = LoggerFactory.getLogger(getClass());

	public void restSendRequestInfo(){


	}

	public void getCabinetStatus(){

	}

	public Map<String, Object> getConfigMap(){
		// 查询全部配置
		Map<String, Object> configMap = new HashMap<>();
		// A null wrapper puts no condition on the query, so every configuration row is returned.
		List<SysConfigEntity> configList = sysConfigService.selectList(null);
		for(SysConfigEntity config : configList){
			// If two rows share a paramKey, the later row in the list overwrites the earlier
			// value.
			configMap.put(config.getParamKey(), config.getParamValue());
		}
		return configMap;
	}
}
