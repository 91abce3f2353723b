/*
 * Renders a laid-out view into an ARGB bitmap of the view's current size and saves it as a PNG in
 * the folder named by the screenshot.dir property (target/screenshots by default), returning the
 * absolute file.
 */
package com.sytebex.chuangjieyun;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Draws a view (normally the decor view) into a Bitmap and writes it as PNG. */
final class Screenshots {
    private Screenshots() {}

    static File write(View view, String name) throws IOException {
        // A view that has not been laid out has a width or height of 0, and createBitmap throws in
        // that case.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        File out = new File(dir, name);
        try (FileOutputStream fos = new FileOutputStream(out)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                throw new IOException("compress failed for " + out);
            }
        }
        return out.getAbsoluteFile();
    }
}
