/*
 * Maps a URL to a local file named by its last path segment, kept in a download folder under the
 * app's external files directory. It also builds the gendered variant of an animation URL.
 */
package cn.eltevia.vplayer.common.util;

import android.text.TextUtils;

import cn.eltevia.vplayer.VPlayerParams;
import cn.eltevia.vplayer.common.VPlayerConfig;

import java.io.File;

/**
 * <P>
 * 下载相关处理
 * </P>
 */
public class DownloadUtils {

    /**
     * Example: x/y/clip.mp4 becomes download/clip.mp4. split drops trailing empty parts, so x/y/
     * gives download/y.
     */
    public static String convertUrlToDownloadDstName(String downloadUrl) {
        if (TextUtils.isEmpty(downloadUrl)) {
            throw new IllegalArgumentException("convertUrlToDstName is null ");
        }

        String fileName[] = downloadUrl.split("/");
        if (fileName == null) {
            throw new IllegalArgumentException("convertUrlToDstName is wrong : " + downloadUrl);
        }

        return "download" + "/" + fileName[fileName.length - 1];
    }

    public static String convertUrlToDownloadPath(String downloadUrl) {
        if (TextUtils.isEmpty(downloadUrl)) {
            throw new IllegalArgumentException("convertUrlToDstName is null ");
        }

        String fileName[] = downloadUrl.split("/");
        if (fileName == null) {
            throw new IllegalArgumentException("convertUrlToDstName is wrong : " + downloadUrl);
        }

        // The same file hasUrlDownloaded checks, as an absolute path.
        return VPlayerConfig.getAppContext().getExternalFilesDir(null) + File.separator + "download" + "/" + fileName[fileName.length - 1];
    }

    /**
     * 判断这个url对应的文件是否已经下载
     */
    public static boolean hasUrlDownloaded(String downloadUrl) {
        // The relative name joined to the external files directory, matching the destination
        // DownloadHandler gives the system manager.
        String filePath = VPlayerConfig.getAppContext().getExternalFilesDir(null) + File.separator + convertUrlToDownloadDstName(downloadUrl);
        File file = new File(filePath);
        return file.exists();
    }

    /**
     * 判断下载文件夹是否存在，不存在则创建
     */
    public static void createDownloadDirIfNeed() {
        // mkdirs also creates any missing parent folders.
        File downloadPath = new File(VPlayerConfig.getAppContext().getExternalFilesDir(null) + File.separator + "download" + "/");
        if (!downloadPath.exists()) {
            downloadPath.mkdirs();
        }
    }

    /**
     * 女跑者和男跑者动画URL数据需要处理
     */
    public static String convertToGenderUrl(String femaleUrl) {
        String fileName[] = femaleUrl.split("/");
        if (fileName == null) {
            throw new IllegalArgumentException(" convert gender url : " + femaleUrl);
        }

        String f_oldName = fileName[fileName.length - 1];
        // The last match is the file name itself, also where the name stands earlier in the URL.
        int index = femaleUrl.lastIndexOf(f_oldName);
        String newUrl = femaleUrl.substring(0, index);
        // Example: x/run.gif becomes x/m_run.gif when gender is 1, and x/f_run.gif for any other
        // value.
        f_oldName = VPlayerParams.getGender() == 1 ? "m_" + f_oldName : "f_" + f_oldName;
        newUrl += f_oldName;
        return newUrl;
    }
}
