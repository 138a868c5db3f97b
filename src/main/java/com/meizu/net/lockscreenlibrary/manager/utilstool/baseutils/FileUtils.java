/*
 * Static file-system helpers that delete, clear, copy, list and look up files, plus a byte-to-hex
 * encoder. Each string-path entry point rejects null or empty paths, then passes a File to the
 * matching File overload. Deleting and copying directories avoids recursion by keeping an
 * ArrayDeque stack of directories still to visit, while listFilesInDir recurses. Failures show up
 * as false or null results, log lines or printed messages. Copying is the exception: it throws
 * IOException when a destination directory cannot be made or a stream fails.
 */
package com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils;

import android.text.TextUtils;
import android.util.Log;

import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.StringUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class FileUtils {

    /**
     * Lowercase hex digits indexed by a 4-bit value from 0 to 15.
     */
    private static final char[] DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String bytesToHexString(byte[] data) {
        char[] temp = new char[data.length * 2];

        for (int i = 0, j = 0; i < data.length; i++) {
            byte b = data[i];
            // The mask removes sign extension: for the byte 0xA5 (-91), -91 >> 4 is -6, and -6 &
            // 0x0F is 10, giving 'a'. The low nibble is 5, so the output is "a5".
            temp[j++] = DIGITS[(b >> 4) & 0x0F];
            temp[j++] = DIGITS[b & 0x0F];
        }
        return new String(temp);
    }

    /**
     * 删除目录下的所有文件，不删除目录自身
     *
     * @param dirPath 目录的路径（不能为空）
     * @return true成功，false失败
     */
    public static boolean clearDir(String dirPath) {
        if (isStrEmpty(dirPath)) {
            return false;
        }
        return clearDir(new File(dirPath));
    }

    /**
     * 复制文件或目录
     *
     * @param srcPath 源路径
     * @param dstPath 目的路径
     * @throws IOException 复制文件或目录时出现IO异常
     */
    public static void copy(String srcPath, String dstPath) throws IOException {
        // Empty paths and a missing source only print a message and return; no exception is
        // thrown.
        if (isStrEmpty(srcPath) || isStrEmpty(dstPath)) {
            System.out.println("Error: src or dst is empty string.");
            return;
        }
        File file = new File(srcPath);
        if (!file.exists()) {
            System.out.println("Error: src doesn't exist.");
            return;
        }
        copy(file, new File(dstPath));
    }

    /**
     * 删除目录或文件
     *
     * @param path 目录的路径（不能为空）
     * @return true成功，false失败
     */
    public static boolean delete(String path) {
        if (isStrEmpty(path)) {
            return false;
        }
        return delete(new File(path));
    }
    /**
     * 查看文件（文件夹）是否存在
     *
     * @param file 文件对象
     * @return true：存在
     */
    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    /**
     * 确保目录文件夹存在
     *
     * @param file 数据根文件夹
     * @return 布尔值，创建/确认文件夹存在成功或失败
     */
    public static boolean ensureDir(File file) {
        if (file == null) {
            return false;
        }
        // A path that exists but is not a directory is deleted first, so mkdirs can create the
        // directory in its place.
        if (file.exists() && file.isDirectory()) {
            return true;
        }
        delete(file);
        // mkdirs is tried at most three times. The result only checks that the path exists
        // afterwards.
        for (int i = 0; i < 3; i++) {
            if (file.mkdirs()) {
                break;
            }
        }
        return file.exists();
    }

    public static String getExistFilePath(String dirPath, String fileName) {
        if (isStrEmpty(dirPath) || isStrEmpty(fileName)) {
            return null;
        }
        File dir = new File(dirPath);
        if (!dir.isDirectory()) {
            return null;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return null;
        }
        // Returns the first listed file whose name before the last dot equals fileName, so
        // "theme.zip" matches "theme". Listing order is not defined, so with several matches any
        // one may come back.
        for (File file : files) {
            try {
                String nameStr = file.getName();
                if (TextUtils.isEmpty(nameStr)) {
                    continue;
                }
                // For a name without a dot, lastIndexOf gives -1 and substring throws. The catch
                // below skips that file.
                String substring = nameStr.substring(0, nameStr.lastIndexOf("."));
                if (TextUtils.equals(fileName, substring)) {
                    return file.getPath();
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取文件
     *
     * @param filePath 文件路径
     * @return file
     */
    public static File getFileByPath(final String filePath) {
        // Returns null when StringUtils.isSpace rejects the path. No existence check is made here.
        return StringUtils.isSpace(filePath) ? null : new File(filePath);
    }

    /**
     * 是否为文件夹
     *
     * @param file 文件
     * @return {@code true}: 是<br>{@code false}: 否
     */
    public static boolean isDir(final File file) {
        return isFileExists(file) && file.isDirectory();
    }

    /**
     * 判断文件是否存在
     *
     * @param dirPath 目录的路径
     * @return true存在，false不存在
     */
    public static boolean isFileExists(String dirPath) {
        if (isStrEmpty(dirPath)) {
            return false;
        }
        File dir = new File(dirPath);
        return dir.exists();
    }

    /**
     * 判断字符串是否为null或长度为0
     *
     * @param str 待校验字符串
     * @return true：null或空字符串
     */
    private static boolean isStrEmpty(String str) {
        return str == null || str.length() <= 0;
    }

    /**
     * 返回一个目录下的所有文件
     *
     * @param dirPath 目录的路径
     * @return 该目录下的文件列表
     */
    public static List<File> listFilesInDir(String dirPath) {
        return listFilesInDir(getFileByPath(dirPath));
    }

    /**
     * 返回一个目录下的所有文件
     *
     * @param dir 目录对象
     * @return 该目录下的文件列表
     */
    public static List<File> listFilesInDir(File dir) {
        // Returns null for a null argument or a non-directory, and an empty list for an empty
        // directory.
        if (dir == null) {
            return null;
        }
        if (!isDir(dir)) {
            return null;
        }
        List<File> files = new ArrayList<File>();
        File[] tmpFile = dir.listFiles();
        if (tmpFile == null || tmpFile.length == 0) {
            return files;
        }
        // Pre-order listing: each subdirectory appears in the list before its own contents, which
        // are collected by recursion at every depth.
        for (File f : tmpFile) {
            files.add(f);
            if (f.isDirectory()) {
                files.addAll(listFilesInDir(f));
            }
        }
        return files;
    }

    /**
     * A pending copy job on the copyDir stack: one source directory and the destination it maps
     * to.
     */
    private static class CopyDirData {
        File src;
        File dst;

        public CopyDirData(File src, File dst) {
            this.src = src;
            this.dst = dst;
        }
    }

    /**
     * 清空目录对象下的所有文件，不删除自身
     *
     * @param dir 目录对象
     * @return true成功，false失败
     */
    public static boolean clearDir(File dir) {
        // A missing directory gives false, while an empty one gives true.
        if (dir == null || !dir.exists()) {
            return false;
        }
        File[] files = dir.listFiles();
        if (files == null || files.length < 1) {
            return true;
        }
        for (File f : files) {
            // Stops at the first entry that fails to delete. Entries already removed stay removed.
            if (!delete(f)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 删除目录或文件
     *
     * @param file 删除目录或文件
     * @return 删除结果，true为成功，false为失败
     */
    public static boolean delete(File file) {
        if (file == null) {
            return false;
        }
        // A file that is already gone counts as deleted.
        if (!file.exists()) {
            return true;
        }

        if (file.isDirectory()) {
            return delDir(file);
        } else {
            boolean result = file.delete();
            if (!result) {
                Log.d("FileUtils", "delete file unsuccessfully. " + file);
            }
            return result;
        }
    }

    /**
     * 删除目录对象及其下的所有文件
     *
     * @param file 目录对象，入参的目录对象不可为空
     * @return true成功，false失败
     */
    private static boolean delDir(File file) {
        // The first call deletes the plain files in file and pushes file, then its subdirectories.
        // Because the stack pops last-in first, children are handled before the parent comes up
        // again. Example: for a/ holding b/ and f.txt, f.txt is deleted and a, then b, are pushed;
        // b pops, is empty and is deleted; a pops, is now empty and is deleted.
        Deque<File> stack = new ArrayDeque<>();
        if (!delDir(stack, file)) {
            return false;
        }
        while (stack.size() > 0) {
            if (!delDir(stack, stack.pop())) {
                return false;
            }
        }
        return true;
    }

    /**
     * 删除目录对象下的文件，子目录入栈；目录为空时删除目录自身
     *
     * @param stack 用于遍历的栈
     * @param file  目录对象，入参的目录对象不可为空
     * @return true成功，false失败
     */
    private static boolean delDir(Deque<File> stack, File file) {
        File[] files = file.listFiles();
        // An empty or unlistable directory is removed itself, which ends its part of the walk.
        if (files == null || files.length < 1) {
            if (!file.delete()) {
                Log.d("FileUtils", "delete dir unsuccessfully. " + file);
                return false;
            }
            return true;
        }
        // The parent goes onto the stack before its children, so it is revisited only after they
        // are gone.
        stack.push(file);
        for (File f : files) {
            if (f.isDirectory()) {
                stack.push(f);
            } else {
                if (!f.delete()) {
                    Log.d("FileUtils", "delete file unsuccessfully. " + f);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 复制文件或目录
     *
     * @param src 源文件
     * @param dst 目的文件
     * @throws IOException 复制文件或目录异常
     */
    public static void copy(File src, File dst) throws IOException {
        if (src == null || dst == null) {
            System.out.println("Error: src or dst is empty.");
            return;
        }
        if (!src.exists()) {
            System.out.println("Error: src doesn't exist.");
            return;
        }
        if (src.isDirectory()) {
            copyDir(src, dst);
        } else {
            copyFile(src, dst);
        }
    }

    /**
     * 复制目录
     *
     * @param src 源目录
     * @param dst 目的目录
     * @throws IOException 复制目录时出现IO异常
     */
    private static void copyDir(File src, File dst) throws IOException {
        // Each popped pair creates its destination directory and copies that directory's files.
        // Subdirectories are pushed as new pairs, so nesting depth never grows the call stack.
        Deque<CopyDirData> stack = new ArrayDeque<>();
        stack.push(new CopyDirData(src, dst));
        while (stack.size() > 0) {
            CopyDirData dirData = stack.pop();
            copyDir(stack, dirData.src, dirData.dst);
        }
    }

    /**
     * 复制目录
     *
     * @param stack 辅助遍历的栈
     * @param src   源目录
     * @param dst   目的目录
     * @throws IOException 复制文件异常
     */
    private static void copyDir(Deque<CopyDirData> stack, File src, File dst) throws IOException {
        // Fails the whole copy with IOException when a destination directory cannot be created.
        // Files copied before that point remain.
        if (!dst.exists()) {
            if (!dst.mkdirs()) {
                throw new IOException("make dir " + dst + " unsuccessfully.");
            }
        }
        File[] files = src.listFiles();
        if (files == null || files.length < 1) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                // Subdirectories are deferred to the stack, and their destination keeps the same
                // name under dst.
                stack.push(new CopyDirData(f, new File(dst, f.getName())));
            } else {
                copyFile(f, new File(dst, f.getName()));
            }
        }
    }

    /**
     * 复制文件
     *
     * @param src 源
     * @param dst 目的
     */
    private static void copyFile(File src, File dst) throws IOException {
        System.out.println("copyFile: " + src.getAbsolutePath() + " -> " + dst.getPath());
        if (dst.exists()) {
            // When an existing destination cannot be deleted, the IOException is caught at once
            // and only printed, and the copy goes on to overwrite it through the FileOutputStream.
            if (!dst.delete()) {
                try {
                    throw new IOException("delete file " + dst.getAbsolutePath() + " unsuccessfully.");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        BufferedInputStream inBuff = null;
        FileInputStream fis = null;
        BufferedOutputStream outBuff = null;
        FileOutputStream fos = null;
        try {
            //新建文件
            dst.createNewFile();
            fis = new FileInputStream(src);
            inBuff = new BufferedInputStream(fis);
            //新建文件输出流并对它进行缓冲
            fos = new FileOutputStream(dst);
            outBuff = new BufferedOutputStream(fos);
            //缓冲数组
            byte[] b = new byte[1024 * 5];
            int len;
            while ((len = inBuff.read(b)) != -1) {
                outBuff.write(b, 0, len);
            }
            //刷新此缓冲的输出流
            outBuff.flush();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            //关闭流
            Utility.closeIOStream(inBuff);
            Utility.closeIOStream(outBuff);
            Utility.closeIOStream(fos);
            Utility.closeIOStream(fis);
        }
    }
}
