/*
 * Shows a bottom dialog with three buttons, then launches the camera or the gallery for a result.
 * Before launching, both actions pass through hasPermissions. It asks for any missing permission
 * under the same request code as the later result and stops the action. The camera path stores its
 * target file in the static photoPath before starting, and the activity reads the picture from
 * there. The gallery path returns the image in the result intent instead.
 */
package com.sytebex.chuangjieyun.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.sytebex.chuangjieyun.R;

import java.io.File;

/**
 * Bottom menu "take a photo / pick from the gallery". The activity gets the result in
 * onActivityResult: request code 1 for the camera (the picture is in photoPath), 2 for the
 * gallery (the picture's Uri is the result's data). A missing permission is asked for first; the
 * user then picks again.
 */
public class PhotoPicker {
    /**
     * Each code serves both as the activity request code and as the permission request code, so
     * both results of one action carry the same number.
     */
    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_GALLERY = 2;
    /**
     * The file the last camera shot is written to.
     */
    public static String photoPath;

    public static void show(final Activity activity) {
        // Inflated with no parent; setContentView supplies the layout params.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_avatar_dialog, null);
        final Dialog dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        window.setGravity(Gravity.BOTTOM);
        // With gravity set to bottom, this makes the dialog span the full width and fit its
        // content's height at the bottom of the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        view.findViewById(R.id.tv_take_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each action closes the dialog before starting, so it is not left open behind the
                // camera or gallery.
                dialog.dismiss();
                takePhoto(activity);
            }
        });
        view.findViewById(R.id.tv_from_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                pickFromGallery(activity);
            }
        });
        view.findViewById(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private static void takePhoto(Activity activity) {
        if (!hasPermissions(activity, REQUEST_CAMERA, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return;
        }
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "photo_" + System.currentTimeMillis() + ".jpg");
        // Set before launch because the camera result carries no path; a later shot overwrites it,
        // so only the latest path is kept.
        photoPath = file.getAbsolutePath();
        // The camera app gets a content Uri rather than a file path; the authority must match the
        // FileProvider registered for the app.
        Uri uri = FileProvider.getUriForFile(activity, "com.sytebex.chuangjieyun.fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Gives the camera app temporary read and write access to that Uri so it can save the
        // picture there.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    private static void pickFromGallery(Activity activity) {
        if (!hasPermissions(activity, REQUEST_GALLERY, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * True when all are granted; otherwise asks for them and returns false.
     */
    private static boolean hasPermissions(Activity activity, int requestCode, String... permissions) {
        // Stops at the first missing permission but requests the whole list, so for the camera
        // both permissions are asked for together.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // The request is asynchronous; returning false drops the current action, and the
                // user picks again after answering.
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return false;
            }
        }
        return true;
    }
}
