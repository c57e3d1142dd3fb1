/*
 * Presents an in-memory byte array as a Spring MultipartFile, so decoded base64 data can go
 * wherever an uploaded file is expected; it can also encode a file on disk to base64. Every read
 * method works on the one array stored by the constructor, the part name is fixed and the filename
 * and content type are null.
 */
package com.norteno.common.utils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;

import org.springframework.web.multipart.MultipartFile;

/**
 * base64 解码后的文件
 */
public class BASE64DecodedMultipartFile implements MultipartFile {

    private final byte[] content;

    public BASE64DecodedMultipartFile(byte[] content) {
        this.content = content;
    }

    @Override
    public String getName() {
        return "file";
    }

    @Override
    public String getOriginalFilename() {
        return null;
    }

    @Override
    public String getContentType() {
        return null;
    }

    @Override
    public boolean isEmpty() {
        return content.length == 0;
    }

    @Override
    public long getSize() {
        return content.length;
    }

    @Override
    public byte[] getBytes() {
        return content;
    }

    @Override
    public InputStream getInputStream() {
        return new ByteArrayInputStream(content);
    }

    @Override
    public void transferTo(File dest) throws IOException {
        // Files.write with no options creates the destination or truncates an existing file before
        // writing.
        Files.write(dest.toPath(), content);
    }

    /**
     * 纯 base64，或 data URL（逗号后为 base64）
     */
    public static MultipartFile base64ToMultipart(String base64) {
        // With no comma, indexOf gives -1, so the +1 starts at 0 and the whole string is decoded;
        // for a data URL like data:image/png;base64,<payload> only the text after the first comma
        // is kept.
        String data = base64.substring(base64.indexOf(',') + 1);
        // The MIME decoder skips line breaks and other characters outside the base64 alphabet
        // instead of failing on them.
        return new BASE64DecodedMultipartFile(Base64.getMimeDecoder().decode(data));
    }

    /**
     * Reads the whole file into memory and returns standard base64 with no line breaks.
     */
    public static String ImageToBase64(String path) throws IOException {
        return Base64.getEncoder().encodeToString(Files.readAllBytes(Paths.get(path)));
    }
}
