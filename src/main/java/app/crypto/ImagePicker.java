/*
 * Starts the image flows of an Android screen: picking from the gallery, capturing with the camera
 * and cropping to a square. Each flow is launched with startActivityForResult under its own
 * request code. pickFromGallery and captureImage check the runtime permission first; when it is
 * missing they only request it, and the caller must start again from the permission result.
 * Capture and crop write into a new file under the app's external Pictures directory, shared
 * through getUriForFile, and return that location for reading the result.
 */
package app.crypto;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import app.home.viewmodel.PersonalInfoViewModel;

import doormanager.app.ideling.com.base.DLApplication;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.core.app.ActivityCompat;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Request codes 101 to 105 are distinct, so one onActivityResult or onRequestPermissionsResult can
 * tell the flows apart; the getters return the same constants.
 */
public final class ImagePicker {
    /**
     * 请求码
     */
    public static final int REQUEST_STORAGE_PERMISSION = 101;
    /**
     * 请求码
     */
    public static final int REQUEST_CAMERA_PERMISSION = 102;
    /**
     * 请求码
     */
    public static final int REQUEST_CAPTURE_IMAGE = 103;
    /**
     * 请求码
     */
    public static final int REQUEST_PICK_IMAGE = 104;

    /**
     * 裁剪头像的请求码
     */
    public static final int REQUEST_CROP_IMAGE = 105;

    public static final int getRequestPickImage() {
        return REQUEST_PICK_IMAGE;
    }

    public static final int getRequestCaptureImage() {
        return REQUEST_CAPTURE_IMAGE;
    }

    public static final int getRequestCameraPermission() {
        return REQUEST_CAMERA_PERMISSION;
    }

    public static final int getRequestCropImage() {
        return REQUEST_CROP_IMAGE;
    }

    public static final int getRequestStoragePermission() {
        return REQUEST_STORAGE_PERMISSION;
    }

    /**
     * Crops uri to a 1:1 square scaled to 300 by 300 pixels as PNG in a fresh file; the returned
     * File is where the image appears once the REQUEST_CROP_IMAGE result arrives.
     */
    @NotNull
    public static final File cropImage(@NotNull FragmentActivity fragmentActivity, @NotNull Uri uri) {
        Uri fileUri;
        File destination = createImageFile(fragmentActivity);
        fileUri = getUriForFile(fragmentActivity, destination);

        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.setDataAndType(uri, "image/*");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cropIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        cropIntent.putExtra("scale", true);

        cropIntent.putExtra("crop", "true");
        cropIntent.putExtra("aspectX", 1);
        cropIntent.putExtra("aspectY", 1);
        cropIntent.putExtra("outputX", 300);
        cropIntent.putExtra("outputY", 300);
        cropIntent.putExtra("output", fileUri);
        cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        PackageManager packageManager = fragmentActivity.getPackageManager();
        // The output uri travels as an extra, which intent grant flags do not cover, so each
        // activity that can handle the crop action is granted read and write on it explicitly. If
        // no activity matches, the list is empty and startActivityForResult throws
        // ActivityNotFoundException.
        List<ResolveInfo> resInfoList = packageManager.queryIntentActivities(cropIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            if (TextUtils.isEmpty(packageName)) {
                continue;
            }
            fragmentActivity.grantUriPermission(packageName, fileUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        fragmentActivity.startActivityForResult(cropIntent, REQUEST_CROP_IMAGE);

        return destination;
    }

    public static final void pickFromGallery(@NotNull FragmentActivity fragmentActivity) {
        String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE"};
        // Below Android M, permissions are granted at install time, so the pick starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Context appContext = DLApplication.Companion.getAppContext();
            if (EasyPermissions.hasPermissions(appContext, Arrays.copyOf(permissions, permissions.length))) {
                startGalleryPick(fragmentActivity);
                return;
            }
            // Nothing is started here; the pick must be retried when the
            // REQUEST_STORAGE_PERMISSION result reports a grant.
            ActivityCompat.requestPermissions(fragmentActivity, permissions, REQUEST_STORAGE_PERMISSION);
            return;
        }
        startGalleryPick(fragmentActivity);
    }

    @Nullable
    public static final Uri captureImage(@NotNull FragmentActivity fragmentActivity) {
        String[] permissions = {"android.permission.CAMERA"};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Context appContext = DLApplication.Companion.getAppContext();
            if (EasyPermissions.hasPermissions(appContext, Arrays.copyOf(permissions, permissions.length))) {
                return startCameraCapture(fragmentActivity);
            } else {
                ActivityCompat.requestPermissions(fragmentActivity, permissions, REQUEST_CAMERA_PERMISSION);
                // A null return means only a permission request was made; no file or capture
                // exists yet.
                return null;
            }
        }
        return startCameraCapture(fragmentActivity);
    }

    /**
     * The caller keeps the returned uri, because the photo is found there when
     * REQUEST_CAPTURE_IMAGE returns.
     */
    @NotNull
    public static final Uri startCameraCapture(@NotNull FragmentActivity fragmentActivity) {
        File photoPath = createImageFile(fragmentActivity);
        Uri uri = getUriForFile(fragmentActivity, photoPath);
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra("output", uri);

        fragmentActivity.startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
        return uri;
    }

    public static final void startGalleryPick(@NotNull FragmentActivity fragmentActivity) {
        Intent intent = new Intent("android.intent.action.PICK");
        intent.setType("image/*");
        fragmentActivity.startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    @NotNull
    public static final Uri getUriForFile(@NotNull FragmentActivity fragmentActivity, @NotNull File file) {
        LogUtils.debug(PersonalInfoViewModel.Companion.getTag(), "photoPath = " + file);
        // From Android N, handing a file uri to another app throws FileUriExposedException, so a
        // FileProvider content uri is built instead. The authority must match the provider
        // declared for the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(fragmentActivity, "doormanager.app.ideling.com.fileprovider", file);
        } else {
            return Uri.fromFile(file);
        }
    }

    /**
     * Only builds a path named from the current time in milliseconds; nothing is created on disk
     * until the camera or cropper writes to it.
     */
    @NotNull
    public static final File createImageFile(@NotNull FragmentActivity fragmentActivity) {
        File file = fragmentActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return new File((file != null ? file.getPath() : null) + "/" + System.currentTimeMillis() + ".png");
    }
}
