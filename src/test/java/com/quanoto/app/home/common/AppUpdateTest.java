/*
 * Robolectric tests of the version check behind the settings screen's update row. The first test
 * confirms the upgrade dialog, takes the service intent it starts, and runs ApkDownloadService by
 * hand until the installer intent appears. The second raises the installed version so the check
 * answers that the app is newest. It then sets "isDownload" to show that the check is refused
 * while a download runs.
 */
package com.quanoto.app.home.common;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.quanoto.apkupdate.ApkDownloadService;
import com.quanoto.app.home.R;
import com.quanoto.app.home.homefurnishing.activity.personalsettings.ActivitySettings;
import com.quanoto.app.home.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static com.quanoto.app.home.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The settings' version check prompts for a newer version and downloads it; the same version is the newest. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    @Before
    public void setUp() throws Exception {
        backend();
    }

    @Test
    public void newerVersionPromptsAndDownloads() throws Exception {
        ActivitySettings settings = start(ActivitySettings.class, new Intent());
        settings.findViewById(R.id.ll_check_update).performClick();
        // The check runs asynchronously, so the dialog only appears after the response arrives.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 1.1", shadowOf(dialog).getTitle().toString());
        assertEquals("修复已知问题", shadowOf(dialog).getMessage().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the positive button's handler run and queue the ApkDownloadService start.
        idle();
        Intent download = shadowOf(settings).getNextStartedService();
        assertTrue(download.getStringExtra("url").endsWith("/common-upgrade/apk/home-1.1.apk"));
        // as on a device, the app's external folder lies under the external storage; the file provider
        // keeps the folders it found for the process, and here each test has new ones
        File external = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        // Climbing three parents from the app's files folder gives the storage root used here, so
        // FileProvider can map the downloaded file to a content URI.
        ShadowEnvironment.setExternalStorageDirectory(external.getParentFile().getParentFile().getParentFile().toPath());
        // FileProvider keeps its path strategies in the static sCache map; clearing it stops a
        // strategy built from an earlier test's folders being reused.
        java.lang.reflect.Field folders = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        folders.setAccessible(true);
        ((java.util.Map<?, ?>) folders.get(null)).clear();
        // Robolectric only records the service start, so the service is built from the recorded
        // intent and onStartCommand is called directly.
        final ApkDownloadService service = Robolectric.buildService(ApkDownloadService.class, download).create().get();
        service.onStartCommand(download, 0, 1);
        // The flag is already true right after onStartCommand, before the download finishes.
        assertTrue(PreferencesUtils.getBoolean("isDownload", false));
        waitFor(() -> shadowOf(service).peekNextStartedActivity() != null);
        Intent install = shadowOf(service).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // the installer reads the package through the app's file provider
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The content URI's last segment is the file name, so joining it to the external files
        // folder finds the bytes that were written.
        File apk = new File(service.getExternalFilesDir(null), install.getData().getLastPathSegment());
        assertTrue(new String(Files.readAllBytes(apk.toPath()), "UTF-8").contains("\"versionCode\":2"));
        assertFalse(PreferencesUtils.getBoolean("isDownload", true));
    }

    @Test
    public void sameVersionIsNewestAndRunningDownloadBlocksCheck() throws Exception {
        // Setting the installed versionCode to 2 means the offered version is no longer newer, so
        // no dialog should appear.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 2;
        ActivitySettings settings = start(ActivitySettings.class, new Intent());
        settings.findViewById(R.id.ll_check_update).performClick();
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        PreferencesUtils.putBoolean("isDownload", true);
        settings.findViewById(R.id.ll_check_update).performClick();
        // Asserted without waiting: with the flag set, the toast is shown synchronously and no
        // request is made.
        assertEquals("正在下载...", ShadowToast.getTextOfLatestToast());
    }
}
