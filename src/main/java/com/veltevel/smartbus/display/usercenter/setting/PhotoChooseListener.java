/*
 * Click listener that opens the system content picker for images and turns the chosen picture into
 * a square avatar. The host activity must pass its onActivityResult calls here. The image is
 * decoded, centre-cropped to a square, scaled to ICON_SIZE and saved as a JPEG in the cache
 * directory. The subclass then receives both a drawable and the file.
 */
package com.veltevel.smartbus.display.usercenter.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.veltevel.smartbus.func.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 点击头像从相册选图，裁成正方形头像存为文件后回调
 */
public abstract class PhotoChooseListener implements View.OnClickListener {
    /**
     * Request code used to tell this picker's result apart from others reaching the activity.
     */
    private static final int REQUEST_PICK = 0x50;
    /**
     * 头像边长（像素）
     */
    private static final int ICON_SIZE = 240;
    private Activity mActivity;

    public PhotoChooseListener(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // The result arrives in the activity, not here, so the activity must forward it to
        // onActivityResult.
        mActivity.startActivityForResult(intent, REQUEST_PICK);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks, other request codes and empty results all return without calling
        // onPhotoFinished.
        if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try (InputStream in = mActivity.getContentResolver().openInputStream(data.getData())) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                // Returns silently when the stream is not a decodable image.
                return;
            }
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            // Centre crop: a 1200x800 image gives side 800 and offsets (200, 0), keeping the
            // middle 800x800.
            Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
            Bitmap icon = Bitmap.createScaledBitmap(square, ICON_SIZE, ICON_SIZE, true);
            // The same file name is reused, so each pick overwrites the previous avatar file.
            File file = new File(mActivity.getCacheDir(), "icon.jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                // JPEG at quality 90. The file is closed before the callback, so the receiver can
                // read it right away.
                icon.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            onPhotoFinished(new BitmapDrawable(mActivity.getResources(), icon), file);
        } catch (IOException e) {
            // Any read or write failure is only logged, and onPhotoFinished is not called.
            LogUtils.e("PhotoChooseListener", e.toString());
        }
    }

    public abstract void onPhotoFinished(Drawable d, File icon);
}
