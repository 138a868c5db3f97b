/*
 * Extracts zip archives entry by entry into an output directory, optionally under a chosen folder,
 * and can delete the archive afterwards. Every target path goes through ensureInsideDir before
 * anything is created or written. An entry whose name resolves outside the output directory, for
 * example through "..", stops extraction with an IOException, and entries already written stay on
 * disk. File data is streamed straight from the ZipInputStream, which reads only the current entry
 * until the next getNextEntry call.
 */
package com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils;

import android.util.Log;

import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {
    private static final String TAG = "ZipUtils";

    /**
     * Canonical paths resolve ".." and symbolic links before comparing. Example with base
     * /data/out: /data/out/../x becomes /data/x and fails. The trailing separator in prefix stops
     * /data/outside from passing, and a target equal to the base itself is allowed.
     */
    private static void ensureInsideDir(File baseDir, File target) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!targetPath.equals(basePath) && !targetPath.startsWith(prefix)) {
            throw new IOException("Zip entry is outside of the target dir: " + target.getPath());
        }
    }

    public static void unZipFolder(String zipFileString, String outPathString) throws Exception {
        long start = System.currentTimeMillis();
        Log.d(TAG, "unZipFolder start = " + System.currentTimeMillis());

        ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipFileString));
        // The finally block closes the archive even when a path check or a write throws partway
        // through.
        try {
        ZipEntry zipEntry;
        String szName = "";

        while ((zipEntry = inZip.getNextEntry()) != null) {
            szName = zipEntry.getName();

            if (zipEntry.isDirectory()) {
                //获取部件的文件夹名
                szName = szName.substring(0, szName.length() - 1);
                File folder = new File(outPathString + File.separator + szName);
                ensureInsideDir(new File(outPathString + File.separator), folder);
                folder.mkdirs();
            } else {
                String pathName = outPathString + File.separator + szName;
                Log.d(TAG, "pathName = " + pathName);
                File file = new File(pathName);
                ensureInsideDir(new File(outPathString + File.separator), file);
                // Parent folders are created only for files that do not exist yet. An existing
                // file is truncated by the FileOutputStream below.
                if (!FileUtils.isFileExists(pathName)) {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                //获取文件的输出流
                FileOutputStream out = new FileOutputStream(file);
                try {
                    int len;
                    byte[] buffer = new byte[1024];
                    //读取（字节）字节到缓冲区
                    while ((len = inZip.read(buffer)) != -1) {
                        //从缓冲区（0）位置写入（字节）字节
                        out.write(buffer, 0, len);
                        out.flush();
                    }
                } finally {
                    out.close();
                }
            }
        }
        } finally {
            inZip.close();
        }
        long end = System.currentTimeMillis();
        Log.d(TAG, "unZipFolder end = " + (end - start));
    }


    /**
     * Without dirName, the first directory entry's name becomes dirName and stays fixed. Later
     * directory entries map to that same folder, and file paths come straight from entry names.
     * With dirName given, every directory entry maps to outPath/dirName, and a file entry
     * "a/b/c.png" lands at outPath/dirName/a/b/c.png, its subfolders made by
     * getParentFile().mkdirs().
     */
    public static void unZipFolder(String zipFileString, String outPathString, String dirName, boolean shouldDel)
            throws Exception {
        long start = System.currentTimeMillis();
        Log.d(TAG, "unZipFolder start = " + System.currentTimeMillis());

        ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipFileString));
        try {
        ZipEntry zipEntry;
        String szName = "";
        // Without a dirName the archive's own top folder is the output folder, and the names of
        // its files already start with it.
        boolean dirFromArchive = StringUtils.isEmpty(dirName);

        while ((zipEntry = inZip.getNextEntry()) != null) {
            szName = zipEntry.getName();

            if (zipEntry.isDirectory()) {
                // Once set from the first directory entry, dirName is no longer empty, so later
                // directory entries cannot change it.
                if (StringUtils.isEmpty(dirName)) {
                    //获取部件的文件夹名
                    dirName = szName.substring(0, szName.length() - 1);
                }
                File folder = new File(outPathString + File.separator + dirName);
                Log.d(TAG, "file = " + outPathString + File.separator + dirName);
                ensureInsideDir(new File(outPathString + File.separator), folder);
                folder.mkdirs();
            } else {
                // dirFromArchive is fixed before the loop, so the folder name taken from the
                // archive is never added twice in front of names that already contain it.
                String pathName = outPathString + File.separator + (dirFromArchive ? "" : dirName + File.separator) + szName;
                Log.d(TAG, "pathName = " + pathName);
                File file = new File(pathName);
                ensureInsideDir(new File(outPathString + File.separator), file);
                if (!FileUtils.isFileExists(pathName)) {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                //获取文件的输出流
                FileOutputStream out = new FileOutputStream(file);
                try {
                    int len;
                    byte[] buffer = new byte[1024];
                    //读取（字节）字节到缓冲区
                    while ((len = inZip.read(buffer)) != -1) {
                        //从缓冲区（0）位置写入（字节）字节
                        out.write(buffer, 0, len);
                        out.flush();
                    }
                } finally {
                    out.close();
                }
            }
        }
        } finally {
            inZip.close();
        }
        // The archive is deleted only when extraction finished, because any exception above skips
        // this step. The result of the delete is ignored.
        if (shouldDel) {
            FileUtils.delete(zipFileString);
        }
        long end = System.currentTimeMillis();
        Log.d(TAG, "unZipFolder end = " + (end - start));
    }

}
