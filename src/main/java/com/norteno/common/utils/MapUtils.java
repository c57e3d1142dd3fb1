/*
 * A String-keyed HashMap whose put returns the map itself, as in new MapUtils().put("a",
 * 1).put("b", 2); the previous value that HashMap.put would return is lost.
 */
package com.norteno.common.utils;

import java.util.HashMap;

/**
 * 可链式 put 的 Map
 */
public class MapUtils extends HashMap<String, Object> {
    private static final long serialVersionUID = 1L;

    @Override
    public MapUtils put(String key, Object value) {
        super.put(key, value);
        return this;
    }
}
