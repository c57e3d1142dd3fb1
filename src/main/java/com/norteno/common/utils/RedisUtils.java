/*
 * Stores and reads Redis string values through StringRedisTemplate, writing non-String objects as
 * JSON and parsing them back on a typed read.
 */
package com.norteno.common.utils;

import com.alibaba.fastjson.JSON;

import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

/**
 * Redis 工具类
 */
@Component
public class RedisUtils {
    @Autowired
    private StringRedisTemplate redisTemplate;

    public void set(String key, Object value) {
        redisTemplate.opsForValue().set(key, value instanceof String ? (String) value : JSON.toJSONString(value));
    }

    public String get(String key) {
        return redisTemplate.opsForValue().get(key);
    }

    public <T> T get(String key, Class<T> clazz) {
        String value = get(key);
        // A null value or a String request skips JSON parsing, so a stored plain string comes back
        // as it is rather than parsed.
        return value == null || clazz == String.class ? clazz.cast(value) : JSON.parseObject(value, clazz);
    }

    public void delete(String key) {
        redisTemplate.delete(key);
    }

    /**
     * KEYS matches a glob such as user:* across the whole keyspace in one call.
     */
    public Set<String> getListKey(String pattern) {
        return redisTemplate.keys(pattern);
    }
}
