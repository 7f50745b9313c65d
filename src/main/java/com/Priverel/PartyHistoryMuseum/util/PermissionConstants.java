/*
 * Collects shared constants: runtime permission names for camera and storage, and the external
 * storage paths where unpacked data is expected, from which the video, voice and local index page
 * locations are built.
 */
package com.Priverel.PartyHistoryMuseum.util;

import android.Manifest;
import android.os.Environment;

/**
 * 系统内各种配置参数的统一管理
 */
public class PermissionConstants {
    /**
     * 动态权限申请
     */
    public static String cameraPermission = Manifest.permission.CAMERA;
    public static String writeStoragePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public static String readStoragePermission = Manifest.permission.READ_EXTERNAL_STORAGE;

    /**
     * Both storage permissions in one array, in a form that can be passed as varargs to
     * PermissionHelper.requestPermissions.
     */
    public static final String[] storagePermissions = new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    public static String encodedData = "y9/fZvR5IDGUouo3Z0ddRYMgI9H2JrlUB5kZNir52aTm7UuSj2InehsgdoZAuJfbje8hizOh4dnfWfuGhDN1IlYvhDv13+wj085Ol+t1jMkcXCNbX49adFyLN10cFWnVQ7on8CB5M+B38MJexM7gMoej5pFEhEIxz5b0dGACgGxTYWx0ZWRfX6h8JEbnlqD8d/9Tis0ejKTzzzelkPACA9asNHvpDwuUdGzjogBgFx0q9dmGc6Wv31eQyrMvsfnd8gxNnFMSTapeN+HJNYIrvX20S429ioIaRrsynZ+HNa6zMcTHACxNUb3xE7bSdjAx39Pv/aLjsN0mXfoQB+pTyvD7MkD/9znLmrNKr8taKOrqQEli9I3TVcvu6TwTd/FEwFVQeiliY+AxisYg6HpjxhWPvqaVHjyIoRHFYvS81iVk63dUVzwzTore5vnin1/rqeY4ysOaVulTLnz/0Q0l5NRkdJQi5HJugb/HKJ0wqUhqiERLCSgHIs0y0BAzesiJbdbLeFqt20KEs0j2O6N8/0YijGsUq3sHSp3BsBe69z2wThkZK7qdOXGLQnIE2xQjCSVsVY0ui03hYFUuH3aryxMdiYINFnuN+I00X2EdRVNJs7NHSgbCuuRb4avrPEFlZoRuX3SmA+YzcfpAWxyo9rMuLYCQ6EkFfvYFH4HEicEOHd4ECNT5PxJTwkFru3IbOfbOWRXhu/wfTuhb5nV5mWGwasutHXJ8dQc3+tQwnP8UUELkxrVV3e8R3tFlDa1Z";

    /**
     * 文件路径管理相关
     */
    /**
     * 外部存储中的数据根目录
     */
    public static String externalDataDir = Environment.getExternalStorageDirectory() + "/zipData";

    /**
     * 解压后的文件夹名
     */
    public static String folderName ="PartyHistoryMuseum_scan_folder";
    /**
     * Static fields initialise in declaration order, so externalDataDir and folderName must stay
     * above these lines or the paths would contain "null"; the storage root is read once at class
     * load. With external storage at /storage/emulated/0 this gives
     * /storage/emulated/0/zipData/PartyHistoryMuseum_scan_folder/assets/video.
     */
    public static String videoDir = externalDataDir+"/"+folderName+ "/assets/video";
    public static String voiceDir = externalDataDir+"/"+folderName+ "/assets/voice";
    /**
     * 预置压缩数据的目录名
     */
    public static String preZipDirName = "prezipdata";

    /**
     * 本地主页的URL
     * */
    public static String indexUrl = "file://" + externalDataDir + "/" + folderName + "/" + "index.html";

}
