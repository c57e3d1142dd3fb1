/*
 * Builds a MyBatis-Plus Page from request parameters, using the defaults when a value is missing
 * or blank.
 */
package com.norteno.common.utils;

import com.baomidou.mybatisplus.plugins.Page;

import java.util.Map;

/**
 * 查询参数：page 当前页码（默认1），limit 每页条数（默认10）
 */
public class Query<T> {

    private Page<T> page;

    public Query(Map<String, Object> params) {
        this.page = new Page<>(toInt(params.get("page"), 1), toInt(params.get("limit"), 10));
    }

    private static int toInt(Object value, int defaultValue) {
        if (value == null || "".equals(value.toString())) {
            return defaultValue;
        }
        // Any other non-numeric text, such as "abc", throws NumberFormatException.
        return Integer.parseInt(value.toString());
    }

    public Page<T> getPage() {
        return page;
    }
}
