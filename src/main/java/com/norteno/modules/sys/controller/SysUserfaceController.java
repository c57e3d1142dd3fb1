/*
 * REST endpoints for users' face images, where each image is a file under the configured
 * faceImgAddress directory and a database row stores its file name. Listing passes request
 * parameters to the service. Deletion removes the image file for each id before deleting the rows
 * in one batch. Upload checks the extension, stores the file under a random name, and inserts the
 * row only after the file has been written.
 */
package com.norteno.modules.sys.controller;

import com.norteno.common.utils.R;
import com.norteno.modules.sys.entity.SysUserfaceEntity;
import com.norteno.modules.sys.service.SysUserfaceService;

import io.swagger.annotations.ApiOperation;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@RestController
@RequestMapping("sys/sysuserface")
public class SysUserfaceController {
    @Autowired
    private SysUserfaceService sysUserfaceService;

    /**
     * Base directory for face image files, taken from the faceImgAddress property; both delete and
     * upload build paths from it.
     */
    @Value("${faceImgAddress}")
    private String address;

    @RequestMapping("/list")
    public R list(@RequestParam Map<String, Object> params){
       List<SysUserfaceEntity> userFaceList = sysUserfaceService.getList(params);
        return R.ok().put("userFaceList", userFaceList);
    }

    /**
     * 删除
     */
    @RequestMapping("/delete")
    public R delete(@RequestBody Integer[] ids){
        // Ids with no matching row, or rows without a face name, are skipped here, but all ids
        // still go to the batch delete below.
        for(Integer id : ids){
            SysUserfaceEntity faceEntity = sysUserfaceService.selectById(id);
            if(faceEntity != null){
                String face = faceEntity.getFace();
                if(face != null && !face.equals("")){
                    String facePath = address + "/" + face;
                    File file = new File(facePath);
                    // Files are only deleted when the path names an existing regular file, so a
                    // missing image does not stop the row deletion.
                    if(file.isFile() && file.exists()){
                        file.delete();
                    }
                }
            }
        }
        sysUserfaceService.deleteBatchIds(Arrays.asList(ids));
        return R.ok();
    }

    /**
     * 上传用户人脸
     */
    @PostMapping("/uploadUserFace")
    @ApiOperation("上传用户人脸")
    public R uploadUserFace(@RequestParam("file") MultipartFile file, HttpServletRequest request){
        MultipartHttpServletRequest multipartRequest = (MultipartHttpServletRequest) request;
        // The same multipart part named file is read again from the request; when it is absent the
        // method ends with an error.
        MultipartFile mpfile = multipartRequest.getFile("file");
        if(mpfile != null){
            //文件后缀
            String suffix = file.getOriginalFilename().substring(Math.max(0, file.getOriginalFilename().lastIndexOf(".")));
            suffix = suffix.toLowerCase(); //转成小写
            if(!(suffix.equals(".jpg") || suffix.equals(".jpeg") || suffix.equals(".png"))){
                return R.error();
            }
            // A random UUID name keeps uploads from overwriting each other regardless of the
            // client's file name.
            String fileName = UUID.randomUUID() + suffix; // 文件名
            SysUserfaceEntity userFaceEntity = new SysUserfaceEntity();
            // The userid request parameter must be present and numeric; otherwise this line throws
            // before any file is written.
            userFaceEntity.setUserid(Long.parseLong(request.getParameter("userid").toString()));
            userFaceEntity.setFace(fileName);
            File targetFile = new File(address, fileName);
            // 判断路径是否存在，不存在则创建
            if(!targetFile.getParentFile().exists()) {
                targetFile.getParentFile().mkdirs();
            }
            //保存
            try {
                file.transferTo(targetFile);
            } catch (Exception e) {
                e.printStackTrace();
                // A failed transfer returns an error before the insert, so no row points at a file
                // that was not saved.
                return R.error();
            }
            sysUserfaceService.insert(userFaceEntity);
            return R.ok();
        }
        return R.error();
    }

}
