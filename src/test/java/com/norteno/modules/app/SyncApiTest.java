/*
 * Drives each cloud-to-terminal sync endpoint over HTTP and checks both the resulting table rows
 * and the request log. Every call, successful or not, leaves one sys_request_log row, which
 * assertLogged compares with the expected endpoint, description, result code and a fragment of the
 * logged request body. Saves match existing rows on remote_id and update them in place. Batch
 * deletes take a bracketed, comma-separated id list as a query parameter and skip unknown ids.
 * syncCabinetsAndTools itself writes five log rows.
 */
package com.norteno.modules.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norteno.ApiTestBase;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The cloud platform's sync calls, each of which leaves one sys_request_log row.
 */
class SyncApiTest extends ApiTestBase {

    /**
     * Returns the newest log row by id; get(0) throws if the table is still empty.
     */
    private Map<String, Object> lastLog() {
        return rows("select * from sys_request_log order by id desc limit 1").get(0);
    }

    /**
     * resultCode is compared as text against the result_code column, but inside result_info it
     * must appear as a bare JSON number, e.g. "code":200.
     */
    private void assertLogged(String apiName, String info, String resultCode, String paramsPart) {
        Map<String, Object> log = lastLog();
        assertEquals(apiName, log.get("api_name"));
        assertEquals(info, log.get("info"));
        assertEquals(resultCode, log.get("result_code"));
        assertEquals(1, log.get("number"));
        assertNotNull(log.get("create_time"));
        // The logged params text doubles as the failure message, so a mismatch shows what was
        // actually logged.
        assertTrue(log.get("params").toString().contains(paramsPart), log.get("params").toString());
        assertTrue(log.get("result_info").toString().contains("\"code\":" + resultCode));
    }

    @Test
    void cabinetSaveInsertsWithATokenThenUpdatesOnRemoteId() {
        post("/app/cabinet/save", map("id", "c1", "name", "一号柜", "code", "A1", "status", "0"));
        post("/app/cabinet/save", map("id", "c2", "name", "二号柜", "code", "A2", "status", "0"));
        // The token generated on c1's first save is read now so it can be compared after the
        // update.
        String token = (String) rows("select token from t_tools_cabinet where remote_id = 'c1'").get(0).get("token");
        // Sending the same remote id c1 again must update the existing row, not add a third one.
        Map<String, Object> reply = post("/app/cabinet/save", map("id", "c1", "name", "新一号柜", "code", "A1", "status", "1"));

        assertEquals(200, reply.get("code"));
        List<Map<String, Object>> cabinets = rows("select * from t_tools_cabinet order by id");
        assertEquals(2, cabinets.size());
        assertEquals("新一号柜", cabinets.get(0).get("name"));
        assertEquals("1", cabinets.get(0).get("status"));
        // The update leaves the insert-time token untouched, and c2 received its own token on
        // insert.
        assertEquals(token, cabinets.get(0).get("token"));
        assertNotNull(cabinets.get(1).get("token"));
        // Three calls give three log rows, one per request.
        assertEquals(3, rows("select * from sys_request_log").size());
        assertLogged("/cabinet/save", "柜子同步", "200", "新一号柜");
    }

    @Test
    void cabinetDeleteBatchRemovesTheGivenRemoteIds() {
        syncCabinetsAndTools();
        // A cabinet saved with only id and name is still accepted and can be deleted later.
        post("/app/cabinet/save", map("id", "c3", "name", "三号柜"));
        // ids travels as the query text [c1, c3], brackets and spaces included, filled through the
        // {ids} uri variable with no body.
        Map<String, Object> reply = post("/app/cabinet/delete/batch?ids={ids}", null, "[c1, c3]");

        assertEquals(200, reply.get("code"));
        List<Map<String, Object>> cabinets = rows("select remote_id from t_tools_cabinet");
        assertEquals(1, cabinets.size());
        assertEquals("c2", cabinets.get(0).get("remote_id"));
        // The logged params hold the ids exactly as sent, so the fragment keeps the comma and
        // space.
        assertLogged("/cabinet/delete/batch", "柜子删除", "200", "c1, c3");
    }

    @Test
    void toolsSaveStoresTheLocalCabinetIdAndKeepsStatusOnUpdate() {
        syncCabinetsAndTools();
        // Status is changed directly in the database so the next sync update can be shown not to
        // reset it.
        jdbc.update("update t_tools_info set status = '1' where remote_id = 't1'");
        // Moves t1 from c1 to c2 by naming the cloud id c2.
        post("/app/tools/save", map("id", "t1", "code", "T1-new", "type", "扳手", "rfid", "R1", "cabinetId", "c2"));

        Map<String, Object> t1 = rows("select * from t_tools_info where remote_id = 't1'").get(0);
        assertEquals("T1-new", t1.get("code"));
        assertEquals("R1", t1.get("rfid"));
        // cabinet_id ends up as c2's local id, looked up from the cloud id in the request.
        assertEquals(idOf("t_tools_cabinet", "c2"), t1.get("cabinet_id"));
        assertEquals("1", t1.get("status"));
        // t2 was only inserted, so it shows the status a newly synced tool starts with.
        assertEquals("-1", rows("select status from t_tools_info where remote_id = 't2'").get(0).get("status"));
        assertEquals(2, rows("select * from t_tools_info").size());
        assertLogged("/tools/save", "工具同步", "200", "T1-new");
    }

    @Test
    void toolsDeleteBatchRemovesToolsAndTheirBindings() {
        syncCabinetsAndTools();
        // Gives t2 a binding of its own, so the delete can be seen to spare bindings of tools not
        // listed.
        post("/app/toolsUser/save/batch", map("toolsId", "t2", "userIds", "[u3]"));
        // unknown matches no tool; the batch still answers 200 and deletes t1.
        Map<String, Object> reply = post("/app/tools/delete/batch?ids={ids}", null, "[t1, unknown]");

        assertEquals(200, reply.get("code"));
        assertEquals(1, rows("select * from t_tools_info").size());
        List<Map<String, Object>> bindings = rows("select user_id from t_tools_user");
        assertEquals(1, bindings.size());
        // t1's two bindings went with it, and only t2's binding to u3 remains.
        assertEquals("u3", bindings.get(0).get("user_id"));
        assertLogged("/tools/delete/batch", "工具删除同步", "200", "t1, unknown");
    }

    @Test
    void toolsUserSaveBatchAddsOneRowPerUser() {
        syncCabinetsAndTools();

        List<Map<String, Object>> bindings = rows("select tools_id, user_id from t_tools_user order by id");
        assertEquals(2, bindings.size());
        // tools_id is t1's local id, while user_id keeps the cloud ids u1 and u2 exactly as
        // listed.
        assertEquals(idOf("t_tools_info", "t1"), bindings.get(0).get("tools_id"));
        assertEquals("u1", bindings.get(0).get("user_id"));
        assertEquals("u2", bindings.get(1).get("user_id"));
        // The newest log row belongs to the binding call, the last step of syncCabinetsAndTools.
        assertLogged("/toolsUser/save/batch", "工具人员绑定同步", "200", "[u1, u2]");
    }

    @Test
    void toolsUserDeleteBatchRemovesTheGivenPairs() {
        syncCabinetsAndTools();
        post("/app/toolsUser/save/batch", map("toolsId", "t2", "userIds", "[u1]"));
        // The pairs use cloud ids on both sides, and the third pair has no userId.
        Map<String, Object> reply = post("/app/toolsUser/delete/batch", map("ids", new Object[]{
                map("toolsId", "t1", "userId", "u1"), map("toolsId", "t2", "userId", "u1"), map("toolsId", "t1")}));

        assertEquals(200, reply.get("code"));
        List<Map<String, Object>> bindings = rows("select user_id from t_tools_user");
        // Before the call the bindings were t1-u1, t1-u2 and t2-u1. The first two pairs removed
        // t1-u1 and t2-u1, and the pair without userId removed nothing, so t1-u2 survives.
        assertEquals(1, bindings.size());
        assertEquals("u2", bindings.get(0).get("user_id"));
        // The body is logged as JSON, so the fragment matches a quoted key and value.
        assertLogged("/toolsUser/delete/batch", "工具人员删除", "200", "\"toolsId\":\"t2\"");
    }

    @Test
    void userSaveCreatesWithARoleThenUpdatesKeepingThePassword() {
        post("/app/user/save", map("userId", "u1", "username", "zhang", "nickname", "张三", "status", "1", "staffCode", "110"));
        // u2 sends status x, and the check below expects its row to hold 1.
        post("/app/user/save", map("userId", "u2", "username", "li", "nickname", "李四", "status", "x"));
        Map<String, Object> before = rows("select * from sys_user where remote_id = 'u1'").get(0);
        // Saves u1 a second time with a new nickname, mobile and status 0, and with no password
        // fields.
        post("/app/user/save", map("userId", "u1", "username", "zhang", "nickname", "张三丰", "mobile", "139", "status", "0"));

        // Ordering by the local user_id is expected to put u1, saved first, at index 0.
        List<Map<String, Object>> users = rows("select * from sys_user order by user_id");
        assertEquals(2, users.size());
        Map<String, Object> u1 = users.get(0);
        assertEquals("张三丰", u1.get("nickname"));
        assertEquals("139", u1.get("mobile"));
        assertEquals(0, u1.get("status"));
        assertEquals(1, users.get(1).get("status"));
        // The salt and password hash from the first save survive the update.
        assertEquals(before.get("salt"), u1.get("salt"));
        assertEquals(before.get("password"), u1.get("password"));
        // The stored password is 64 characters, the length of a hex SHA-256 digest.
        assertEquals(64, u1.get("password").toString().length());
        // The check runs in SQL across all users, so it covers u2 as well.
        assertEquals(0, rows("select * from sys_user where password = sha2(concat(salt, '123'), 256)").size());
        List<Map<String, Object>> roles = rows("select user_id, role_id from sys_user_role order by user_id");
        assertEquals(2, roles.size());
        // Each created user gets one sys_user_role row with role id 26, and the update adds no
        // further role row.
        assertEquals(26L, roles.get(0).get("role_id"));
        assertEquals(u1.get("user_id"), roles.get(0).get("user_id"));
        assertLogged("/user/save", "人员同步", "200", "张三丰");
    }

    @Test
    void userDeleteBatchRemovesUsersAndTheirRoles() {
        post("/app/user/save", map("userId", "u1", "username", "zhang"));
        post("/app/user/save", map("userId", "u2", "username", "li"));
        post("/app/user/save", map("userId", "u3", "username", "wang"));
        // Uses the same bracketed query format as the other batch deletes.
        Map<String, Object> reply = post("/app/user/delete/batch?ids={ids}", null, "[u1, u3]");

        assertEquals(200, reply.get("code"));
        List<Map<String, Object>> users = rows("select user_id, remote_id from sys_user");
        assertEquals(1, users.size());
        assertEquals("u2", users.get(0).get("remote_id"));
        List<Map<String, Object>> roles = rows("select user_id from sys_user_role");
        assertEquals(1, roles.size());
        // The surviving role row belongs to u2's local id, so the role rows of deleted users are
        // removed with them.
        assertEquals(users.get(0).get("user_id"), roles.get(0).get("user_id"));
        assertLogged("/user/delete/batch", "人员删除", "200", "u1, u3");
    }

    @Test
    void missingIdsAndUnknownReferencesAnswerTheirErrorsAndAreLogged() {
        assertEquals("Id不能为空", post("/app/cabinet/save", map("name", "x")).get("message"));
        // Failures are logged too: the save without id leaves a row with result code 500 and the
        // body it received.
        assertLogged("/cabinet/save", "柜子同步", "500", "\"name\":\"x\"");
        // A null body with no ids parameter triggers the empty-ids message.
        assertEquals("ids不能为空", post("/app/cabinet/delete/batch", null).get("message"));
        assertEquals("Id不能为空", post("/app/tools/save", map("code", "T")).get("message"));
        assertEquals("ids不能为空", post("/app/tools/delete/batch", null).get("message"));
        // The binding batch refuses a request without toolsId even when userIds is present.
        assertEquals("toolsId不能为空", post("/app/toolsUser/save/batch", map("userIds", "[u1]")).get("message"));
        assertEquals("Id不能为空", post("/app/user/save", map("username", "x")).get("message"));
        assertEquals("ids不能为空", post("/app/user/delete/batch", null).get("message"));
        // With no body and no ids, the logged params are an empty JSON object.
        assertLogged("/user/delete/batch", "人员删除", "500", "{}");

        // A tool that names an unknown cloud cabinet is refused with 500, and nothing is inserted.
        Map<String, Object> unknownCabinet = post("/app/tools/save", map("id", "t9", "cabinetId", "nowhere"));
        assertEquals(500, unknownCabinet.get("code"));
        assertEquals("没有查询到柜子信息", unknownCabinet.get("message"));
        assertEquals(0, rows("select * from t_tools_info").size());

        // An unknown tool in a binding batch is not an error: the reply is 200, but no binding row
        // is written.
        Map<String, Object> unknownTool = post("/app/toolsUser/save/batch", map("toolsId", "t9", "userIds", "[u1]"));
        assertEquals(200, unknownTool.get("code"));
        assertEquals(0, rows("select * from t_tools_user").size());
        // This test makes nine calls and leaves nine log rows, so every failed call was logged as
        // well.
        assertEquals(9, rows("select * from sys_request_log").size());
    }
}
