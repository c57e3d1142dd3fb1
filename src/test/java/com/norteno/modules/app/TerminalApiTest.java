/*
 * Exercises the calls a cabinet terminal makes: cabinet lookup by token, paged tool lists, user
 * lists with fingerprints and faces, face upload and download, RFID binding and tool in/out
 * events. Terminal calls name users and tools by local ids, while anything forwarded to the cloud
 * is logged with the cloud ids. Faces are stored both as files under the test face folder and as
 * sys_userface rows, so the tests check the rows and the file bytes. Data is first set up through
 * the sync endpoints.
 */
package com.norteno.modules.app;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norteno.ApiTestBase;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.jupiter.api.Test;
import org.springframework.util.StreamUtils;

/**
 * The cabinet terminal's calls.
 */
class TerminalApiTest extends ApiTestBase {

    /**
     * Raw bytes that must survive every upload and download unchanged; stored files and zip
     * entries are compared with them byte for byte.
     */
    private static final byte[] IMAGE = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3, (byte) 0xff};
    /**
     * Plain Base64 of IMAGE, sent both bare and behind a data URI prefix.
     */
    private static final String BASE64 = Base64.getEncoder().encodeToString(IMAGE);

    /**
     * Returns the local sys_user key for a cloud user id; queryForObject fails unless exactly one
     * user matches.
     */
    private Long userId(String remoteId) {
        return jdbc.queryForObject("select user_id from sys_user where remote_id = ?", Long.class, remoteId);
    }

    private void syncUsers() {
        post("/app/user/save", map("userId", "u1", "username", "zhang", "nickname", "张三"));
        post("/app/user/save", map("userId", "u2", "username", "li", "nickname", "李四"));
    }

    /** Uploads a face for u1 by remote id and one for u2 by local id; returns the stored file names. */
    private String[] uploadFaces() {
        // The first upload names the user by cloud id and sends a data URI, prefix included.
        Map<String, Object> first = post("/app/user/uploadFace", map("userId", "u1", "faceStr", "data:image/png;base64," + BASE64));
        // The second upload uses the other endpoint, with the local user id as text and bare
        // Base64.
        Map<String, Object> second = post("/app/uploadUserFaceInfo", map("userId", userId("u2").toString(), "faceStr", BASE64));
        return new String[]{face(first), face(second)};
    }

    @SuppressWarnings("unchecked")
    private static String face(Map<String, Object> reply) {
        // A reply whose data is not a map fails here with a cast or null error.
        return (String) ((Map<String, Object>) reply.get("data")).get("face");
    }

    @Test
    @SuppressWarnings("unchecked")
    void getCabinetInfoFindsEachCabinetByItsToken() {
        syncCabinetsAndTools();
        for (Map<String, Object> row : rows("select * from t_tools_cabinet")) {
            // The token read from each row is sent back, so each cabinet's own token must find
            // that cabinet.
            Map<String, Object> reply = post("/app/getCabinetInfo", map("token", row.get("token")));
            assertEquals(200, reply.get("code"));
            Map<String, Object> cabinet = (Map<String, Object>) reply.get("data");
            assertEquals(row.get("remote_id"), cabinet.get("remoteId"));
            assertEquals(row.get("name"), cabinet.get("name"));
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    void getToolsListPagesTheCabinetsToolsWithTheirBindings() {
        syncCabinetsAndTools();
        post("/app/tools/save", map("id", "t3", "code", "T3", "cabinetId", "c1"));
        // page is sent as text and limit as a number; cabinetId is c1's local id.
        Map<String, Object> reply = post("/app/getToolsList", map("page", "1", "limit", 10, "cabinetId", idOf("t_tools_cabinet", "c1")));

        List<Map<String, Object>> tools = (List<Map<String, Object>>) reply.get("data");
        // t1 and the newly saved t3 are both in c1, while t2 in c2 is left out.
        assertEquals(2, tools.size());
        assertEquals("t1", tools.get(0).get("remoteId"));
        List<Map<String, Object>> users = (List<Map<String, Object>>) tools.get(0).get("userList");
        assertEquals(2, users.size());
        // Bound users come back as maps keyed user_id, holding the cloud id u1.
        assertEquals("u1", users.get(0).get("user_id"));
        // t3 has no bindings and gets an empty list rather than none.
        assertEquals(0, ((List<?>) tools.get(1).get("userList")).size());

        // Without cabinetId or page the call still pages, and limit 1 returns exactly one tool.
        List<?> firstOfAll = (List<?>) post("/app/getToolsList", map("limit", 1)).get("data");
        assertEquals(1, firstOfAll.size());
    }

    @Test
    @SuppressWarnings("unchecked")
    void getUserListGivesEachUserItsFingersAndFaces() {
        // With no users, the data field holds a message text instead of a list.
        assertEquals("查询为空", post("/app/getUserList", map()).get("data"));
        syncUsers();
        // Fingers are uploaded with u1's local id, and the two types give two rows.
        post("/app/uploadFinger", map("userId", userId("u1").toString(), "type", "l_sz", "finger", "F1"));
        post("/app/uploadFinger", map("userId", userId("u1").toString(), "type", "r_sz", "finger", "F2"));
        String[] faces = uploadFaces();

        List<Map<String, Object>> users = (List<Map<String, Object>>) post("/app/getUserList", map()).get("data");
        assertEquals(2, users.size());
        Map<String, Object> u1 = users.get(0);
        assertEquals("u1", u1.get("remoteId"));
        assertEquals(2, ((List<?>) u1.get("fingerList")).size());
        // faceList entries carry the stored file name that the upload returned.
        assertEquals(faces[0], ((List<Map<String, Object>>) u1.get("faceList")).get(0).get("face"));
        Map<String, Object> u2 = users.get(1);
        // u2 has no fingers, and fingerList is then missing or null rather than an empty list.
        assertNull(u2.get("fingerList"));
        assertEquals(faces[1], ((List<Map<String, Object>>) u2.get("faceList")).get(0).get("face"));
    }

    @Test
    void uploadFingerStoresARow() {
        // User 7 does not exist, and the finger is stored anyway.
        Map<String, Object> reply = post("/app/uploadFinger", map("userId", "7", "type", "l_dmz", "finger", "TEMPLATE"));

        assertEquals(200, reply.get("code"));
        Map<String, Object> row = rows("select * from sys_userfinger").get(0);
        // userid comes back as a Long, so the id is stored as a number.
        assertEquals(7L, row.get("userid"));
        assertEquals("l_dmz", row.get("type"));
        assertEquals("TEMPLATE", row.get("finger"));
    }

    @Test
    @SuppressWarnings("unchecked")
    void uploadedFacesAreStoredAsFilesAndRowsWithTheirIds() throws IOException {
        syncUsers();
        String[] faces = uploadFaces();

        // Ordered by id, the rows follow upload order: u1's row, then u2's.
        List<Map<String, Object>> rows = rows("select * from sys_userface order by id");
        assertEquals(2, rows.size());
        // Both rows hold local user ids, even though the first upload named u1 by its cloud id.
        assertEquals(userId("u1"), rows.get(0).get("userid"));
        assertEquals(userId("u2"), rows.get(1).get("userid"));
        for (int i = 0; i < 2; i++) {
            assertEquals(faces[i], rows.get(i).get("face"));
            assertTrue(faces[i].endsWith(".png"));
            // The data URI and the bare Base64 decode to the same bytes on disk.
            assertArrayEquals(IMAGE, Files.readAllBytes(new File(faceFolder, faces[i]).toPath()));
        }
        // Relies on the truncate in reset restarting ids, so this third row gets id 3; user 9 does
        // not need to exist.
        Map<String, Object> third = post("/app/uploadUserFaceInfo", map("userId", "9", "faceStr", BASE64));
        assertEquals(3, ((Map<String, Object>) third.get("data")).get("id"));
    }

    @Test
    void getFaceGivesTheImageAsBase64() {
        syncUsers();
        String[] faces = uploadFaces();
        for (String face : faces) {
            // faceAddress is the stored file name, and the reply data is the file re-encoded to
            // the same Base64.
            assertEquals(BASE64, post("/app/getFace", map("faceAddress", face)).get("data"));
        }
    }

    @Test
    void getUserFaceInfoZipsTheFaceFolderAndDownLoadUserFaceSendsOneImage() throws IOException {
        syncUsers();
        String[] faces = uploadFaces();

        // A GET that returns the whole face folder as one zip archive.
        byte[] zip = rest.getForObject("/app/getUserFaceInfo", byte[].class);
        Set<String> names = new HashSet<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                names.add(entry.getName());
                // Each entry is read to its end through the zip stream and must equal IMAGE.
                assertArrayEquals(IMAGE, StreamUtils.copyToByteArray(in));
            }
        }
        // The set of entry names must equal the two stored face names.
        assertEquals(new HashSet<>(Arrays.asList(faces)), names);
        // downLoadUserFace sends the single file named by fileName as raw bytes.
        assertArrayEquals(IMAGE, rest.getForObject("/app/downLoadUserFace?fileName={name}", byte[].class, faces[1]));
    }

    @Test
    void bindToolsStoresTheRfidAndLogsTheCloudsAnswer() {
        syncCabinetsAndTools();
        // The terminal sends the local tool id, and the forwarded copy logged below carries the
        // cloud id t1.
        Map<String, Object> reply = post("/app/bindTools", map("toolsId", idOf("t_tools_info", "t1").toString(), "rfid", "RF-1"));

        assertEquals(200, reply.get("code"));
        assertEquals("RF-1", rows("select rfid from t_tools_info where remote_id = 't1'").get(0).get("rfid"));
        Map<String, Object> log = rows("select * from sys_request_log order by id desc limit 1").get(0);
        // The forwarded call is logged under the BIND_TOOLS path with a leading slash.
        assertEquals("/tools/bindRfid", log.get("api_name"));
        assertEquals("200", log.get("result_code"));
        assertTrue(log.get("params").toString().contains("\"toolsId\":\"t1\""));
        assertTrue(log.get("params").toString().contains("\"rfid\":\"RF-1\""));
    }

    @Test
    void toolsInOutSetsTheStatusAndUploadsTheEventToTheLogAddress() {
        syncCabinetsAndTools();
        syncUsers();
        // In/out calls still succeed with BIND_TOOLS pointing at an unused path, so they do not
        // depend on it.
        setConfig("BIND_TOOLS", "nowhere");
        // Each case lists the request type, the tool status expected afterwards and the label the
        // uploaded event must carry.
        String[][] cases = {{"1", "1", "入柜"}, {"2", "3", "出柜"}, {"3", "2", "借出"}, {"4", "1", "归还"}};
        for (String[] c : cases) {
            Map<String, Object> reply = post("/app/toolsInOut", map("toolsId", idOf("t_tools_info", "t1").toString(),
                    "userId", userId("u1").toString(), "type", c[0], "remark", "备注"));
            assertEquals(200, reply.get("code"));
            // Types 1 and 4 both give status 1, type 2 gives 3 and type 3 gives 2.
            assertEquals(c[1], rows("select status from t_tools_info where remote_id = 't1'").get(0).get("status"));
            Map<String, Object> log = rows("select * from sys_request_log order by id desc limit 1").get(0);
            assertEquals("/toolsLog/save", log.get("api_name"));
            assertEquals("200", log.get("result_code"));
            String params = log.get("params").toString();
            // The event is uploaded with the cloud ids of user and tool, and it is logged under
            // the LOG_UPLOAD path.
            assertTrue(params.contains("\"type\":\"" + c[2] + "\"") && params.contains("\"userId\":\"u1\"")
                    && params.contains("\"toolsId\":\"t1\""), params);
        }
    }

    @Test
    void bindMcodeAndUploadLogForwardTheBodyToTheCloud() {
        // Both endpoints forward the body as given, with no local tool lookup, and return the
        // cloud reply as cloud_result.
        for (String path : new String[]{"/app/bindMcode", "/app/uploadLog"}) {
            Map<String, Object> reply = post(path, map("toolsId", "t1", "rfid", "RF-2"));
            assertEquals(200, reply.get("code"));
            assertTrue(reply.get("cloud_result").toString().contains("\"code\":200"), path);
        }
        // With LOG_UPLOAD pointing at an unused path, uploadLog fails with 500, which shows it
        // posts to that path.
        setConfig("LOG_UPLOAD", "nowhere");
        assertEquals(500, post("/app/uploadLog", map("toolsId", "t1")).get("code"));
    }

    @Test
    void terminalErrorPaths() {
        syncCabinetsAndTools();
        syncUsers();
        // None of these tokens belongs to a cabinet, so each gets the not-found message; the token
        // itself is the failure label.
        for (String token : new String[]{"zzzzzz", "!!", "3o", "qqqqqqqqqqqqqqqq"}) {
            assertEquals("没有找到柜子", post("/app/getCabinetInfo", map("token", token)).get("message"), token);
        }

        assertEquals("userId不能为空", post("/app/uploadFinger", map("userId", "", "type", "l_sz", "finger", "F")).get("message"));
        assertEquals("finger不能为空", post("/app/uploadFinger", map("userId", "1", "type", "l_sz", "finger", "")).get("message"));
        assertEquals("没有找到用户", post("/app/user/uploadFace", map("userId", "nobody", "faceStr", BASE64)).get("message"));
        assertEquals("人脸不能为空", post("/app/user/uploadFace", map("userId", "u1", "faceStr", "")).get("message"));
        // None of the refused uploads left a finger or face row.
        assertEquals(0, rows("select * from sys_userfinger").size() + rows("select * from sys_userface").size());

        // Creates the face folder first, since reset removed it.
        new File(faceFolder).mkdirs();
        // A file that does not exist and a name that climbs out of the face folder both get the
        // same not-found message.
        for (String name : new String[]{"missing.png", "../face/../../pom.xml"}) {
            assertEquals("本地没有此人脸文件。", post("/app/getFace", map("faceAddress", name)).get("message"), name);
        }

        String t1 = idOf("t_tools_info", "t1").toString();
        assertEquals("toolsId不能为空", post("/app/bindTools", map("rfid", "R")).get("message"));
        // An unknown tool id is answered in data, not in message.
        assertEquals("查询工具为空", post("/app/bindTools", map("toolsId", "999", "rfid", "R")).get("data"));
        // An empty rfid for an existing tool is also answered in data.
        assertEquals("标签号为空", post("/app/bindTools", map("toolsId", t1, "rfid", "")).get("data"));
        assertEquals("toolsId不能为空", post("/app/toolsInOut", map("type", "1")).get("message"));
        assertEquals("查询工具为空", post("/app/toolsInOut", map("toolsId", "999", "type", "1")).get("data"));

        // With the cloud address moved to port 1 on localhost, binding still answers 200 and
        // stores the label locally.
        setConfig("REMOTE_ADDRESS", "http://localhost:1/app");
        assertEquals(200, post("/app/bindTools", map("toolsId", t1, "rfid", "RF-9")).get("code"));
        assertEquals("RF-9", rows("select rfid from t_tools_info where remote_id = 't1'").get(0).get("rfid"));
        // No /tools/bindRfid row exists at all, so neither the refused bind calls above nor this
        // one wrote a log entry; like without wildcards matches the exact text.
        assertEquals(0, rows("select * from sys_request_log where api_name like '/tools/bindRfid'").size());
    }
}
