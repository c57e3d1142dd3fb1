/*
 * Smoke test: the app starts, answers an empty-token cabinet lookup with code 500 and its message,
 * and the three config keys the base class rewrites exist as rows.
 */
package com.norteno;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import org.junit.jupiter.api.Test;

class KeyApplicationTest extends ApiTestBase {

    @Test
    void startsAgainstTheDatabaseAndAnswersTheTerminal() {
        Map<String, Object> reply = post("/app/getCabinetInfo", map("token", ""));
        assertEquals(500, reply.get("code"));
        assertEquals("token不能为空", reply.get("message"));
        assertEquals(3, rows("select * from sys_config where param_key in ('REMOTE_ADDRESS', 'BIND_TOOLS', 'LOG_UPLOAD')").size());
    }
}
