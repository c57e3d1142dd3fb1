/*
 * Exposes HTTP endpoints under /app that sync users from an outside system keyed by a remote id,
 * delete them, list them with their fingerprint and face records, and store or serve face images
 * on disk. Users are matched through the remote_id column via selectByMap. Face uploads decode a
 * base64 string into a file under the configured folder and record only the generated file name.
 * getFace and downLoadFaceFile later read files back from that same folder. The folder path held
 * in address is the state shared by the upload, read, zip and download methods. Replies are
 * AppReturn maps tagged with an apiName, except the two download endpoints, which write straight
 * to the servlet response.
 */
package com.norteno.modules.app;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.norteno.common.annotation.SysLog;
import com.norteno.common.utils.AppReturn;
import com.norteno.common.utils.BASE64DecodedMultipartFile;
import com.norteno.common.utils.CompressPictureZipTools;
import com.norteno.common.utils.MapUtils;
import com.norteno.modules.sys.entity.SysUserEntity;
import com.norteno.modules.sys.entity.SysUserfaceEntity;
import com.norteno.modules.sys.entity.SysUserfingerEntity;
import com.norteno.modules.sys.service.SysUserRoleService;
import com.norteno.modules.sys.service.SysUserService;
import com.norteno.modules.sys.service.SysUserfaceService;
import com.norteno.modules.sys.service.SysUserfingerService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.RandomStringUtils;
import org.apache.shiro.crypto.hash.Sha256Hash;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/app")
@Api("APP人员同步接口")
public class AppUserController {

    /**
     * Root folder for face images. Uploads write here, the readers check that a requested path
     * stays inside it, and getUserFaceInfo zips it into a sibling file named address plus ".zip".
     */
    @Value("${faceImgAddress}")
    private String address;

    @Autowired
    private SysUserService sysUserService;

    @Autowired
    private SysUserRoleService sysUserRoleService;

    @Autowired
    private SysUserfingerService sysUserfingerService;

    @Autowired
    private SysUserfaceService sysUserfaceService;

    /********************************************************
     * 服务名: saveUser
     * 功能说明: 人员同步
     * 输入输出实例：
     * {
     * "status": "1",//人员状态
     * "email": "",//邮箱
     * "staffCode": "110",//员工编号
     * "mobile": "",//手机号码
     * "idcard": "",//身份证号码
     * "userId": "7f261edad2cf",//对接id
     * "nickname": "100"//姓名
     * }
     ********************************************************/
    @SysLog(apiName = "/user/save", info = "人员同步")
    @PostMapping("/user/save")
    @ApiOperation(value = "人员同步")
    public AppReturn saveUser(@RequestBody Map<String, Object> params) {
        Map<String, Object> map = new HashMap<>();
        // Every field is read the same way: a missing key or an empty string becomes "", and
        // anything else becomes its toString. For example, a numeric JSON value 110 becomes "110".
        String remoteId = params.get("userId") == null || "".equals(params.get("userId").toString()) ?
                "" : params.get("userId").toString();
        String username = params.get("username") == null || "".equals(params.get("username").toString()) ?
                "" : params.get("username").toString();
        String nickname = params.get("nickname") == null || "".equals(params.get("nickname").toString()) ?
                "" : params.get("nickname").toString();
        String idcard = params.get("idcard") == null || "".equals(params.get("idcard").toString()) ?
                "" : params.get("idcard").toString();
        String email = params.get("email") == null || "".equals(params.get("email").toString()) ?
                "" : params.get("email").toString();
        String mobile = params.get("mobile") == null || "".equals(params.get("mobile").toString()) ?
                "" : params.get("mobile").toString();
        String status = params.get("status") == null || "".equals(params.get("status").toString()) ?
                "" : params.get("status").toString();
        String staffCode = params.get("staffCode") == null || "".equals(params.get("staffCode").toString()) ?
                "" : params.get("staffCode").toString();
        // Every synced user gets the single role id 26. The list is set on the entity in both
        // branches, but it is saved as user-role rows only when a new user is created.
        ArrayList<Long> roleIdList = new ArrayList<>();
        roleIdList.add(26L);
        // Without a remote id nothing is read or written, and the error reply is returned.
        if (!remoteId.equals("")) {
            map.put("remote_id", remoteId);
            SysUserEntity user = new SysUserEntity();
            user.setRemoteId(remoteId);

            // Looks the user up by remote_id. If several rows share the id, only the first is used
            // below.
            List<SysUserEntity> userList = sysUserService.selectByMap(map);

            user.setUsername(username);
            user.setNickname(nickname);
            user.setIdcard(idcard);
            user.setEmail(email);
            user.setMobile(mobile);
            user.setStaffCode(staffCode);
            // A status that is blank or not an integer, such as "" or "active", falls back to 1. A
            // status of "0" stays 0.
            try {
                user.setStatus(Integer.parseInt(status));
            } catch (NumberFormatException e) {
                user.setStatus(1);
            }

            user.setRoleIdList(roleIdList);

            // For an existing user, the stored user id, salt and password hash are copied onto the
            // new entity, so the sync overwrites only the profile fields and the stored
            // credentials stay as they were.
            if (userList.size() > 0) {
                user.setUserId(userList.get(0).getUserId());
                user.setSalt(userList.get(0).getSalt());
                // 保留已存储的密码哈希
                user.setPassword(userList.get(0).getPassword());
                sysUserService.updateById(user);
            } else {
                // For a new user, the password is the SHA-256 hex of a random 20-character string
                // with its own random 20-character salt. The plain string is never kept, so no one
                // knows the password of the created account.
                user.setCreateTime(new Date());
                //sha256加密
                String salt = RandomStringUtils.randomAlphanumeric(20);
                user.setPassword(new Sha256Hash(RandomStringUtils.randomAlphanumeric(20), salt).toHex());
                user.setSalt(salt);
                // saveOrUpdate takes the user id from the entity after insert, so these two calls
                // must stay in this order.
                sysUserService.insert(user);
                //保存用户与角色关系
                sysUserRoleService.saveOrUpdate(user.getUserId(), roleIdList);
            }
            return AppReturn.ok("成功").put("apiName", "/user/save");
        }
        return AppReturn.error("Id不能为空").put("apiName", "/user/save");
    }


    /********************************************************
     * 服务名: deleteUser
     * 功能说明:人员删除
     * 输入输出实例：
     * "ids":["7f261edad2cf","7f261edad2cf","7f261edad2cf"]
     ********************************************************/
    @SysLog(apiName = "/user/delete/batch", info = "人员删除")
    @PostMapping("/user/delete/batch")
    @ApiOperation(value = "人员删除")
    public AppReturn deleteUser(@RequestParam Map<String, Object> params) {
        // Here ids arrives as a single request-parameter string, not as a JSON array.
        String ids = params.get("ids") == null || "".equals(params.get("ids").toString()) ?
                "" : params.get("ids").toString();

        if (!ids.equals("")) {
            // Removes brackets, braces and spaces before splitting on commas. For example, "[a1,
            // b2]" becomes "a1,b2", which splits into a1 and b2.
            ids = ids.replaceAll("\\[", "").replaceAll("\\]", "")
                    .replaceAll("\\{", "").replaceAll("\\}", "").replaceAll(" ", "");
            String[] idsArry = ids.split(",");
            Map<String, Object> param = new HashMap<>();
            // The one param map is reused, and put replaces remote_id on each round. An id with no
            // match is skipped silently. For a match, the user row is deleted and then its role
            // links, using the first match only.
            for (int i = 0; i < idsArry.length; i++) {
                param.put("remote_id", idsArry[i]);
                List<SysUserEntity> userList = sysUserService.selectByMap(param);
                if (userList.size() > 0) {
                    sysUserService.deleteById(userList.get(0).getUserId());
                    sysUserRoleService.deleteByMap(new MapUtils().put("user_id", userList.get(0).getUserId()));
                }
            }
            // The reply is a success even when none of the ids matched a user.
            return AppReturn.ok("成功").put("apiName", "/terminal/delete/batch");
        }

        return AppReturn.error("ids不能为空").put("apiName", "/terminal/delete/batch");
    }

    /********************************************************
     * 服务名: /getUserList
     * 功能说明:人员列表
     * 输入输出实例：
     ********************************************************/
    @PostMapping("/getUserList")
    @ApiOperation(value = "获取用户信息")
    public AppReturn getUserList(@RequestBody Map<String, Object> params) {
        // Groups fingerprint records by the owner's user id as a string. Records for users 5, 5
        // and 7 give {"5": two records, "7": one record}. Putting the list back after adding to it
        // stores the same list again.
        Map<String, List<SysUserfingerEntity>> userFingerMap = new HashMap<>();
        List<SysUserfingerEntity> fingerList = null;
        // Fingerprints are filtered by the request params, while faces are loaded below with no
        // filter.
        List<SysUserfingerEntity> fingerEntityList = sysUserfingerService.getList(params);
        for (SysUserfingerEntity userFinger : fingerEntityList) {
            if (userFingerMap.containsKey(userFinger.getUserid().toString())) {
                fingerList = userFingerMap.get(userFinger.getUserid().toString());
                fingerList.add(userFinger);
                userFingerMap.put(userFinger.getUserid().toString(), fingerList);
            } else {
                fingerList = new ArrayList<>();
                fingerList.add(userFinger);
                userFingerMap.put(userFinger.getUserid().toString(), fingerList);
            }
        }
        // Groups face records by owner user id in the same way as the fingerprints above.
        Map<String, List<SysUserfaceEntity>> userFaceMap = new HashMap<>();
        List<SysUserfaceEntity> faceList = null;
        List<SysUserfaceEntity> faceEntityList = sysUserfaceService.getList(null);
        for (SysUserfaceEntity userFace : faceEntityList) {
            if (userFaceMap.containsKey(userFace.getUserid().toString())) {
                faceList = userFaceMap.get(userFace.getUserid().toString());
                faceList.add(userFace);
                userFaceMap.put(userFace.getUserid().toString(), faceList);
            } else {
                faceList = new ArrayList<>();
                faceList.add(userFace);
                userFaceMap.put(userFace.getUserid().toString(), faceList);
            }
        }

        List<SysUserEntity> list = sysUserService.selectList(params);
        if (list.size() > 0) {
            // Converts the entities to JSON and back so that each becomes a mutable map keyed by
            // its JSON property names. That lets fingerList and faceList be added as extra keys,
            // and the lookups depend on the "userId" key in that output.
            List<Map<String, Object>> userList = JSON.parseObject(JSON.toJSONString(list),
                    new TypeReference<List<Map<String, Object>>>() {
                    });
            for (Map<String, Object> userMap : userList) {
                // A user with no records gets an explicit null under the key, not an empty list.
                if (userFingerMap.containsKey(userMap.get("userId").toString())) {
                    userMap.put("fingerList", userFingerMap.get(userMap.get("userId").toString()));
                } else {
                    userMap.put("fingerList", null);
                }

                if (userFaceMap.containsKey(userMap.get("userId").toString())) {
                    userMap.put("faceList", userFaceMap.get(userMap.get("userId").toString()));
                } else {
                    userMap.put("faceList", null);
                }
            }
            return AppReturn.ok().put("data", userList).put("apiName", "getUserList");
        }
        // An empty result still returns ok, with a text message in data in place of a list.
        return AppReturn.ok().put("data", "查询为空").put("apiName", "getUserList");
    }

    /********************************************************
     * 服务名: /getFace
     * 功能说明:获取人脸
     * 输入输出实例：
     ********************************************************/
    @PostMapping("getFace")
    public AppReturn getFace(@RequestBody Map<String, Object> params) throws IOException {
        // A missing or empty faceAddress is rejected before any path is built.
        if (params.get("faceAddress") == null || params.get("faceAddress").toString().equals("")) {
            return AppReturn.error("数据库中未查询到此人脸图片名。").put("apiName", "getFace");
        }
        // The name is resolved under the image folder. isWithinFolder rejects names that resolve
        // outside it, such as "../x.png", before the file's existence is checked.
        File file = new File(address + "/" + params.get("faceAddress").toString());
        if (!isWithinFolder(new File(address + "/."), file) || !file.exists()) {
            return AppReturn.error("本地没有此人脸文件。").put("apiName", "getFace");
        }
        // Returns the file content as a base64 string in data.
        String base64 = BASE64DecodedMultipartFile.ImageToBase64(address + "/" + params.get("faceAddress").toString());
        return AppReturn.ok("获取成功！").put("apiName", "getFace").put("data", base64);
    }


    /********************************************************
     * 服务名: /uploadFinger
     * 功能说明:上传用户指纹
     * 输入输出实例：
     ********************************************************/
    @PostMapping("/uploadFinger")
    @ApiOperation(value = "上传用户指纹")
    public AppReturn uploadFinger(@RequestBody Map<String, Object> params) {
        // This userId is taken directly as the internal numeric user id through Long.valueOf,
        // unlike uploadFace, which maps a remote id first. A non-numeric value makes Long.valueOf
        // throw NumberFormatException.
        String userId = params.get("userId").toString();
        String type = params.get("type").toString();

        String finger = params.get("finger").toString();
        SysUserfingerEntity entity = new SysUserfingerEntity();
        if (userId.equals("")) {
            return AppReturn.error("userId不能为空").put("apiName", "uploadFinger");
        }
        if (finger.equals("")) {
            return AppReturn.error("finger不能为空").put("apiName", "uploadFinger");
        }
        entity.setFinger(finger);
        entity.setUserid(Long.valueOf(userId));
        entity.setType(type);
        // After the insert, the entity itself is returned in data.
        sysUserfingerService.insert(entity);
        return AppReturn.ok().put("apiName", "uploadFinger").put("data", entity);
    }

    /********************************************************
     * 服务名: /user/uploadFace
     * 功能说明:上传用户人脸
     * 输入输出实例：
     ********************************************************/
    @PostMapping("/user/uploadFace")
    @ApiOperation(value = "上传用户人脸")
    public AppReturn uploadFace(@RequestBody Map<String, Object> params) throws IOException {
        SysUserfaceEntity faceEntity = new SysUserfaceEntity();
        // userId first holds the remote id. It is replaced by the internal user id once the lookup
        // below finds a match.
        String userId = params.get("userId").toString();
        String face = params.get("faceStr").toString();
        String filename = "";
        Map<String, Object> map = new HashMap<>();
        map.put("remote_id", userId);
        List<SysUserEntity> userList = sysUserService.selectByMap(map);
        // An unknown remote id returns an error before the face string is examined.
        if (userList.size() > 0) {
            userId = userList.get(0).getUserId().toString();
        } else {
            return AppReturn.error("没有找到用户").put("apiName", "/user/uploadFace");
        }
        if (face.equals("")) {
            return AppReturn.error("人脸不能为空").put("apiName", "/user/uploadFace");
        }
        if (userId.equals("")) {
            return AppReturn.error("userId不能为空").put("apiName", "/user/uploadFace");
        } else {

            //base64转图片文件
            MultipartFile mpfile = BASE64DecodedMultipartFile.base64ToMultipart(face);

            // A random UUID name keeps each upload distinct, so earlier images are not overwritten
            // and each call adds a new face row for the user.
            filename = UUID.randomUUID() + ".png";

            // The image is written to disk before the row is inserted, so a failed write throws
            // and leaves no row behind.
            SaveFileFromInputStream(mpfile.getInputStream(), address, filename);

            faceEntity.setFace(filename);
            faceEntity.setUserid(Long.valueOf(userId));
            sysUserfaceService.insert(faceEntity);
            return AppReturn.ok().put("apiName", "uploadFace").put("data", faceEntity);
        }
    }

    /********************************************************
     * 服务名: /uploadUserFaceInfo
     * 功能说明:上传用户人脸
     * 输入输出实例：
     ********************************************************/
    @PostMapping("/uploadUserFaceInfo")
    @ApiOperation(value = "上传用户人脸")
    public AppReturn uploadUserFaceInfo(@RequestBody Map<String, Object> params) throws IOException {
        SysUserfaceEntity faceEntity = new SysUserfaceEntity();
        // Unlike uploadFace, this userId is used directly as the internal numeric id, with no
        // remote-id lookup.
        String userId = params.get("userId").toString();
        String filename = "";
        if (userId.equals("")) {
            return AppReturn.error("userId不能为空").put("apiName", "uploadUserFaceInfo");
        } else {

            //base64转图片文件
            MultipartFile mpfile = BASE64DecodedMultipartFile.base64ToMultipart(params.get("faceStr").toString());

            filename = UUID.randomUUID() + ".png";

            SaveFileFromInputStream(mpfile.getInputStream(), address, filename);

            faceEntity.setFace(filename);
            faceEntity.setUserid(Long.valueOf(userId));
            sysUserfaceService.insert(faceEntity);
            return AppReturn.ok().put("apiName", "uploadUserFaceInfo").put("data", faceEntity);
        }
    }

    /********************************************************
     * 服务名: /getUserFaceInfo
     * 功能说明:人脸打包下载
     * 输入输出实例：
     ********************************************************/
    @GetMapping("/getUserFaceInfo")
    @ApiOperation(value = "人脸打包")
    public AppReturn getUserFaceInfo(@RequestParam Map<String, Object> params, HttpServletRequest request, HttpServletResponse response) throws IOException {

        // The archive path is address plus ".zip", next to the image folder, and it is rebuilt
        // from the folder's current contents on every call before being streamed as picture.zip.
        FileOutputStream zipStream = new FileOutputStream(new File(address + ".zip"));
        CompressPictureZipTools.toZip(new File(address), zipStream, false);

        File file = new File(address + ".zip");
        String filename = "picture.zip";
        if (file.exists()) {
            FileInputStream in = null;
            OutputStream out = null;
            try {
                in = new FileInputStream(file);
                // Chooses the file-name encoding by user agent. An agent containing the exact text
                // "FireFox" gets the UTF-8 bytes reread as ISO-8859-1, and every other agent gets
                // URL encoding. For the ASCII name "picture.zip", all branches give the same text.
                String agent = request.getHeader("user-agent");
                if (agent == null) {
                    filename = URLEncoder.encode(filename, "UTF-8");
                } else if (agent.contains("FireFox")) {
                    filename = new String(filename.getBytes("UTF-8"), "iso-8859-1");
                } else {
                    filename = URLEncoder.encode(filename, "UTF-8");
                }
                // The MIME type is guessed from the name's extension by the servlet container,
                // which returns null for an extension it does not know.
                String mimeType = request.getServletContext().getMimeType(filename);
                response.setContentType(mimeType);
                response.setHeader("Content-disposition", "attachment; filename=" + filename);

                out = response.getOutputStream();
                int len = 0;
                byte[] buffer = new byte[1024];
                // Copies the file in 1 KB chunks until read reports the end of the file.
                while ((len = in.read(buffer)) > 0) {
                    out.write(buffer, 0, len);
                }
            } catch (IOException e) {
                // IO errors are printed and swallowed. The finally block closes the output stream
                // first and then the input.
                e.printStackTrace();
            } finally {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            }
            // The body has already been written to the response, so null is returned and no
            // AppReturn JSON is produced.
            return null;
        }
        return null;
    }

    /**
     * Compares canonical paths, which resolve "." and "..". The separator is appended so that a
     * sibling such as "/data/faces2/a.png" does not pass as being under "/data/faces".
     */
    private boolean isWithinFolder(File folder, File file) throws IOException {
        String base = folder.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * Creates the parent folders of address/filename if needed, then writes to path + "/" +
     * filename. Both callers pass address as path, so both expressions name the same file. Both
     * streams are closed after the copy completes.
     */
    private void SaveFileFromInputStream(InputStream inputStream,
                                         String path, String filename) throws IOException {
        File targetFile = new File(address, filename);
        if (!targetFile.getParentFile().exists()) {
            targetFile.getParentFile().mkdirs();
        }
        FileOutputStream fs = new FileOutputStream(path + "/" + filename);
        // Uses a 1 MB buffer and flushes after each chunk is written.
        byte[] buffer = new byte[1024 * 1024];
        int byteread = 0;
        while ((byteread = inputStream.read(buffer)) != -1) {
            fs.write(buffer, 0, byteread);
            fs.flush();
        }
        fs.close();
        inputStream.close();
    }

    /********************************************************
     * 服务名: /downLoadUserFace
     * 功能说明:下载本地用户人脸
     * 输入输出实例：
     ********************************************************/
    @ResponseBody
    @GetMapping("/downLoadUserFace")
    @ApiOperation(value = "下载用户人脸")
    public void downLoadFaceFile(HttpServletRequest request, HttpServletResponse response) throws IOException {
        /**
         * 1，获取要下载的文件名
         */
        String filename = request.getParameter("fileName");
        // Uses the same containment and existence check as getFace. If the check fails, nothing is
        // written and the response body stays empty.
        File file = new File(address, filename);
        if (isWithinFolder(new File(address, "."), file) && file.exists()) {
            FileInputStream in = null;
            OutputStream out = null;
            try {
                in = new FileInputStream(file);
                // Encodes the name by user agent in the same way as getUserFaceInfo. Here the
                // requested name can vary, so URL encoding changes it, for example turning a space
                // into "+".
                String agent = request.getHeader("user-agent");
                if (agent == null) {
                    filename = URLEncoder.encode(filename, "UTF-8");
                } else if (agent.contains("FireFox")) {
                    filename = new String(filename.getBytes("UTF-8"), "iso-8859-1");
                } else {
                    filename = URLEncoder.encode(filename, "UTF-8");
                }
                String mimeType = request.getServletContext().getMimeType(filename);
                response.setContentType(mimeType);
                response.setHeader("Content-disposition", "attachment; filename=" + filename);

                out = response.getOutputStream();
                int len = 0;
                byte[] buffer = new byte[1024];
                // Streams the file to the client in 1 KB chunks. Any IOException is printed and
                // both streams are closed in finally.
                while ((len = in.read(buffer)) > 0) {
                    out.write(buffer, 0, len);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            }
        }
    }
}
