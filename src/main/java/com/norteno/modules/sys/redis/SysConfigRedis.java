/*
 * Keeps config parameters mirrored in Redis, each under the key RedisKeys builds from its param
 * key. refreshData copies every database row in, saveOrUpdate and delete adjust single keys,
 * getConfig reads one value, and getConfigList gathers all non-empty values.
 */
package com.norteno.modules.sys.redis;

import com.norteno.common.utils.RedisKeys;
import com.norteno.common.utils.RedisUtils;
import com.norteno.modules.sys.entity.SysConfigEntity;
import com.norteno.modules.sys.service.SysConfigService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 系统配置Redis
 * 
 */
@Component
public class SysConfigRedis {
    @Autowired
    private RedisUtils redisUtils;
    @Autowired
    private SysConfigService configService;

    /**从数据库中刷新到redis*/
    public void refreshData() {
        // A null wrapper puts no condition on the query, so every row is loaded; keys of rows
        // already gone from the table are left in Redis.
        List<SysConfigEntity> configList = configService.selectList(null);
        for(SysConfigEntity config : configList){
            redisUtils.set(RedisKeys.getSysConfigKey(config.getParamKey()), config.getParamValue());
        }
    }

    /**
     * 保存或更新
     * @param config
     */
    public void saveOrUpdate(SysConfigEntity config) {
        // Null input is ignored rather than writing an entry.
        if(config == null){
            return ;
        }
        redisUtils.set(RedisKeys.getSysConfigKey(config.getParamKey()), config.getParamValue());
    }

    /**删除*/
    public void delete(String key) {
        redisUtils.delete(RedisKeys.getSysConfigKey(key));
    }

    /**获取单条配置*/
    public String getConfig(String key){
        return redisUtils.get(RedisKeys.getSysConfigKey(key));
    }

    /**
     * 获取所有的参数列表
     */
    public Map<String, Object> getConfigList(){
        Map<String, Object> configMap = new HashMap<>();
        Set<String> keys = redisUtils.getListKey(RedisKeys.getSysConfigKey("*"));
        for (String key : keys){
            String value = redisUtils.get(key, String.class);
            if (value != null && !"".equals(value)){
                // The map is keyed by full Redis keys, not bare param keys; null or empty values
                // were skipped above.
                configMap.put(key, value);
            }
        }
        return configMap;
    }
}
