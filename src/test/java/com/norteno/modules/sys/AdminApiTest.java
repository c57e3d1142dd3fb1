/*
 * Integration tests that drive the admin HTTP endpoints through the inherited rest client and then
 * check the JSON replies, the database rows and the files on disk. The helpers unwrap reply maps:
 * list reads either the nested page.list or a top-level key, and page returns the paging block.
 * The request-log and tool-list tests first call syncCabinetsAndTools, and their expected counts
 * and order depend on the rows that call leaves behind. The face test checks that sys_userface
 * rows and the files in faceFolder stay in step.
 */
package com.norteno.modules.sys;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norteno.ApiTestBase;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.util.LinkedMultiValueMap;

/**
 * The admin endpoints under sys/ and tools/.
 */
class AdminApiTest extends ApiTestBase {

    @SuppressWarnings("unchecked")
    private Map<String, Object> get(String path, Object... uriVariables) {
        return rest.getForObject(path, Map.class, uriVariables);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> reply, String key) {
        // The key "page" means the rows are nested under page.list, and any other key is read
        // straight off the reply. A missing page block throws NullPointerException, and a value
        // that is not a list fails the cast.
        return (List<Map<String, Object>>) (key.equals("page")
                ? ((Map<String, Object>) reply.get("page")).get("list") : reply.get(key));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> page(Map<String, Object> reply) {
        return (Map<String, Object>) reply.get("page");
    }

    private Map<String, Object> uploadFace(String filename, String userid) {
        LinkedMultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
        // ByteArrayResource has no filename of its own, so without this override the multipart
        // part would carry no name or extension for the server to check.
        form.add("file", new ByteArrayResource(new byte[]{1, 2, 3}) {
            @Override
            public String getFilename() {
                return filename;
            }
        });
        form.add("userid", userid);
        return post("/sys/sysuserface/uploadUserFace", form);
    }

    @Test
    void requestLogListPagesNewestFirstAndExportSendsEveryRow() throws IOException {
        syncCabinetsAndTools();
        Map<String, Object> reply = get("/sys/sysrequestlog/list?page=1&limit=2");
        // With limit 2 and five logged requests, totalPage is ceil(5 / 2) = 3.
        assertEquals(5, page(reply).get("totalCount"));
        assertEquals(3, page(reply).get("totalPage"));
        List<Map<String, Object>> logs = list(reply, "page");
        assertEquals(2, logs.size());
        // Page 1 holds the two most recent requests, so the newest comes first.
        assertEquals("/toolsUser/save/batch", logs.get(0).get("apiName"));
        assertEquals("/tools/save", logs.get(1).get("apiName"));

        byte[] file = rest.getForObject("/sys/sysrequestlog/exportRequestLogInfo", byte[].class);
        try (XSSFWorkbook workbook = new XSSFWorkbook(new ByteArrayInputStream(file))) {
            Sheet sheet = workbook.getSheetAt(0);
            assertEquals("请求日志表", sheet.getSheetName());
            Row head = sheet.getRow(0);
            assertEquals("序号", head.getCell(0).getStringCellValue());
            assertEquals("创建时间", head.getCell(7).getStringCellValue());
            // getLastRowNum is zero-based, so 5 means the header plus all five logs, not just one
            // page of them.
            assertEquals(5, sheet.getLastRowNum());
            Row first = sheet.getRow(1);
            assertEquals("1", first.getCell(0).getStringCellValue());
            assertEquals("/toolsUser/save/batch", first.getCell(1).getStringCellValue());
            assertEquals("工具人员绑定同步", first.getCell(2).getStringCellValue());
            // The last sheet row holds the oldest request.
            assertEquals("/cabinet/save", sheet.getRow(5).getCell(1).getStringCellValue());
        }
    }

    @Test
    void facesAreListedUploadedAndDeletedWithTheirFiles() {
        // The extension check ignores case: PNG, jpeg and jpg are accepted, while gif is rejected
        // with 500 and leaves no row or file.
        assertEquals(200, uploadFace("a.PNG", "1").get("code"));
        assertEquals(200, uploadFace("b.jpeg", "1").get("code"));
        assertEquals(200, uploadFace("c.jpg", "2").get("code"));
        assertEquals(500, uploadFace("d.gif", "1").get("code"));
        assertEquals(3, rows("select * from sys_userface").size());
        assertEquals(3, new File(faceFolder).list().length);

        List<Map<String, Object>> faces = list(get("/sys/sysuserface/list?userid=1"), "userFaceList");
        assertEquals(2, faces.size());
        // User 1's first face is the a.PNG upload, and its stored name ends in lower-case .png.
        assertTrue(faces.get(0).get("face").toString().endsWith(".png"));

        Object[] ids = {faces.get(0).get("id"), faces.get(1).get("id")};
        // Both of user 1's faces are deleted together, which leaves only user 2's row and file.
        assertEquals(200, post("/sys/sysuserface/delete", ids).get("code"));
        assertEquals(1, rows("select * from sys_userface").size());
        assertEquals(1, new File(faceFolder).list().length);
        assertFalse(new File(faceFolder, faces.get(0).get("face").toString()).exists());
    }

    @Test
    void fingersAreListedWithTypeNamesAndSavedUpdatedAndDeleted() {
        // Three fingers are saved, two of them for user 1, so the list filtered on userId=1 should
        // return two.
        post("/sys/sysuserfinger/save", map("userid", 1, "type", "l_sz", "finger", "F1"));
        post("/sys/sysuserfinger/save", map("userid", 1, "type", "r_dmz", "finger", "F2"));
        post("/sys/sysuserfinger/save", map("userid", 2, "type", "l_zz", "finger", "F3"));

        List<Map<String, Object>> fingers = list(get("/sys/sysuserfinger/list?userId=1"), "fingerList");
        assertEquals(2, fingers.size());
        assertEquals("左手食指", fingers.get(0).get("typeName"));
        assertEquals("右手大拇指", fingers.get(1).get("typeName"));
        assertEquals("已采集", fingers.get(1).get("result"));

        Object id = fingers.get(0).get("id");
        // The update sends only id and type, and the info call then shows the finger value F1 was
        // kept, so the update is partial.
        post("/sys/sysuserfinger/update", map("id", id, "type", "r_sz"));
        @SuppressWarnings("unchecked")
        Map<String, Object> finger = (Map<String, Object>) get("/sys/sysuserfinger/info/{id}", id).get("sysUserfinger");
        assertEquals("r_sz", finger.get("type"));
        assertEquals("F1", finger.get("finger"));

        // The delete endpoint takes the ids as strings.
        post("/sys/sysuserfinger/delete", new String[]{id.toString(), fingers.get(1).get("id").toString()});
        assertEquals(1, rows("select * from sys_userfinger").size());
    }

    @Test
    void toolCabinetAndBindingListsArePaged() {
        syncCabinetsAndTools();
        // With limit 1, page 2 is the second of the two cabinets.
        Map<String, Object> cabinets = get("/tools/cabinet/list?page=2&limit=1");
        assertEquals(2, page(cabinets).get("totalCount"));
        assertEquals(2, page(cabinets).get("currPage"));
        assertEquals("c2", list(cabinets, "page").get(0).get("remoteId"));

        List<Map<String, Object>> tools = list(get("/tools/info/list"), "page");
        assertEquals(2, tools.size());
        assertEquals("-1", tools.get(0).get("status"));

        // limit=5 is larger than the two bindings, so both come back on one page, with snake_case
        // keys such as user_id.
        List<Map<String, Object>> bindings = list(get("/tools/infouser/list?limit=5"), "page");
        assertEquals(2, bindings.size());
        assertEquals("u2", bindings.get(1).get("user_id"));
    }
}
