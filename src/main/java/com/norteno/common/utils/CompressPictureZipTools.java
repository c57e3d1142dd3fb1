/*
 * Walks a folder recursively and streams each regular file into a zip written to the given stream.
 * Directories get no entries of their own, so an empty subfolder leaves no trace in the archive.
 */
package com.norteno.common.utils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 图片文件夹压缩
 */
public class CompressPictureZipTools {

    /**
     * 将文件夹中的文件写入 zip 并关闭输出流
     * @param keepDirStructure 是否保留子目录结构，否则所有文件放在 zip 根下
     */
    public static void toZip(File folder, OutputStream out, boolean keepDirStructure) throws IOException {
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            compress(folder, zip, "", keepDirStructure);
        }
    }

    private static void compress(File folder, ZipOutputStream zip, String prefix, boolean keepDirStructure) throws IOException {
        File[] files = folder.listFiles();
        // listFiles returns null when the path is not a directory or cannot be read, and such a
        // folder adds nothing.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // The prefix grows by one folder name per level: folder/a/b/x.jpg becomes entry
                // a/b/x.jpg, or just x.jpg when the structure is flattened.
                compress(file, zip, keepDirStructure ? prefix + file.getName() + "/" : prefix, keepDirStructure);
            } else {
                // A second entry with a name already written makes putNextEntry throw a
                // ZipException.
                zip.putNextEntry(new ZipEntry(prefix + file.getName()));
                Files.copy(file.toPath(), zip);
                zip.closeEntry();
            }
        }
    }
}
