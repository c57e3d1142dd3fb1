/*
 * Shared base for the API tests. It boots the whole application on a random port with faces
 * written under target/face, and gives subclasses the port, an HTTP client, direct JDBC access and
 * small helpers. Before each test it empties the listed tables, points the cloud address at this
 * same server's /app so outgoing cloud calls land back on the app, and removes the face folder.
 * The helpers build request maps, post, read rows and seed a fixed set of cabinets, tools and
 * bindings.
 */
package com.norteno;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.boot.test.web.server.LocalServerPort;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.util.FileSystemUtils;

/**
 * The started application on a random port, against the database that scripts/setup-db.sh creates.
 * Each test starts from empty tables, the shipped sys_config values pointed at this port, and an
 * empty face folder.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = "faceImgAddress=${user.dir}/target/face")
public abstract class ApiTestBase {

    @LocalServerPort
    protected int port;
    @Autowired
    protected TestRestTemplate rest;
    @Autowired
    protected JdbcTemplate jdbc;
    @Value("${faceImgAddress}")
    protected String faceFolder;

    @BeforeEach
    void reset() {
        for (String table : new String[]{"sys_user", "sys_user_role", "sys_request_log", "sys_userface",
                "sys_userfinger", "t_tools_cabinet", "t_tools_info", "t_tools_user"}) {
            // Truncating also restarts the tables' auto-increment ids, which TerminalApiTest
            // relies on when it expects a face row id of 3.
            jdbc.execute("truncate table " + table);
        }
        // REMOTE_ADDRESS needs the random port, so it can only be set once the server is up. The
        // other two keys are reset as well because some tests point them elsewhere.
        setConfig("REMOTE_ADDRESS", "http://localhost:" + port + "/app");
        setConfig("BIND_TOOLS", "tools/bindRfid");
        setConfig("LOG_UPLOAD", "toolsLog/save");
        // deleteRecursively returns false instead of failing when the folder is already absent.
        FileSystemUtils.deleteRecursively(new File(faceFolder));
    }

    /**
     * Only updates an existing sys_config row; a key with no row is silently left unchanged.
     */
    protected void setConfig(String key, String value) {
        jdbc.update("update sys_config set param_value = ? where param_key = ?", value, key);
    }

    /**
     * Arguments alternate key, value. Keys must be Strings, and an odd count throws
     * ArrayIndexOutOfBoundsException when the last key has no value.
     */
    protected static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    protected Map<String, Object> post(String path, Object body, Object... uriVariables) {
        return rest.postForObject(path, body, Map.class, uriVariables);
    }

    protected List<Map<String, Object>> rows(String sql, Object... args) {
        return jdbc.queryForList(sql, args);
    }

    /** Cabinets c1 and c2, tools t1 (in c1, bound to u1 and u2) and t2 (in c2), through the sync endpoints. */
    protected void syncCabinetsAndTools() {
        post("/app/cabinet/save", map("id", "c1", "name", "一号柜", "code", "A1", "status", "0"));
        post("/app/cabinet/save", map("id", "c2", "name", "二号柜", "code", "A2", "status", "0"));
        post("/app/tools/save", map("id", "t1", "code", "T1", "type", "扳手", "rfid", "", "cabinetId", "c1"));
        post("/app/tools/save", map("id", "t2", "code", "T2", "type", "钳子", "rfid", "", "cabinetId", "c2"));
        // userIds is one bracketed text rather than a JSON array, and it yields one binding row
        // per listed user.
        post("/app/toolsUser/save/batch", map("toolsId", "t1", "userIds", "[u1, u2]"));
    }

    /**
     * queryForObject throws unless exactly one row matches, so a missing or duplicated remote id
     * fails the test here.
     */
    protected Long idOf(String table, String remoteId) {
        return jdbc.queryForObject("select id from " + table + " where remote_id = ?", Long.class, remoteId);
    }
}
