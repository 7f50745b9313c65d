/*
 * Unpacks a zip into targetDir on a background thread and shows each entry's progress in infoView.
 * doInBackground walks the entries, copies each file through an 8 KB buffer, and returns whether
 * it got to the end. onPostExecute then either saves the banner's modify_time under preZipDirName
 * and moves on to ArCamActivity, or shows the retry text.
 */
package com.Priverel.PartyHistoryMuseum.util;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.TextView;

import com.Priverel.PartyHistoryMuseum.bean.BannerBean;
import com.Priverel.PartyHistoryMuseum.ui.ArCamActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 解压资源包：把zip的每一项解压到目标目录，显示进度。成功后记录banner的modify_time，
 * 打开AR界面并关闭加载界面；失败或取消时不记录。
 */
public class UnzipTask extends AsyncTask<Void, String, Boolean> {
    private final String zipPath;
    private final String targetDir;
    private final Activity activity;
    private final TextView infoView;
    private final BannerBean banner;

    public UnzipTask(String zipPath, String targetDir, Activity activity, TextView infoView, BannerBean banner) {
        this.zipPath = zipPath;
        this.targetDir = targetDir;
        this.activity = activity;
        this.infoView = infoView;
        this.banner = banner;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // Any IOException, whether opening, reading or writing, ends the whole unpack with false,
        // and try-with-resources closes the zip on every path.
        try (ZipFile zip = new ZipFile(zipPath)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            int done = 0;
            // Cancellation is checked before each entry, so a cancel lets the current file finish
            // and then stops.
            while (entries.hasMoreElements() && !isCancelled()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(targetDir, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    // A file's entry can come before the entry for its folder, so the parent
                    // folders are made here first.
                    out.getParentFile().mkdirs();
                    try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                        byte[] buf = new byte[8192];
                        int len;
                        while ((len = in.read(buf)) > 0) {
                            os.write(buf, 0, len);
                        }
                    }
                }
                // size() counts every entry, folders included, and so does done; e.g. the third of
                // ten entries shows 3/10.
                publishProgress("正在解压资源文件 " + (++done) + "/" + zip.size());
            }
            return !isCancelled();
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    protected void onProgressUpdate(String... values) {
        infoView.setText(values[0]);
    }

    @Override
    protected void onPostExecute(Boolean success) {
        if (success) {
            PreferenceUtils.savePreference(PermissionConstants.preZipDirName, banner.getModify_time(), activity);
            infoView.setText("解压完成");
            ArCamActivity.start(activity);
            activity.finish();
        } else {
            infoView.setText("解压失败，请重试");
        }
    }
}
