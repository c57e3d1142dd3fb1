package com.norteno.common.utils;

/**
 * 后台返回数据，与 AppReturn 同形
 */
public class R extends AppReturn {
    private static final long serialVersionUID = 1L;

    public static R ok() {
        return new R();
    }

    public static R error() {
        R r = new R();
        r.put("code", 500);
        r.put("message", "未知异常，请联系管理员");
        return r;
    }

    @Override
    public R put(String key, Object value) {
        super.put(key, value);
        return this;
    }
}
