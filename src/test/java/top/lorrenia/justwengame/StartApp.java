/*
 * Runs the app's launcher activity under Robolectric with native graphics and saves a picture of
 * the screen it reaches. After the main looper has run, it draws the activity's decor view into a
 * bitmap and then draws each showing dialog centred over a darkened layer. The result is written
 * to target/screen.png.
 */
package top.lorrenia.justwengame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.blankj.utilcode.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (see README), not part of the test run: starts the app under Robolectric from
 * the manifest's launcher activity, as a launcher would, lets its main looper run and writes the
 * screen, dialogs included, to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // utilcodex needs the application before any app code calls it.
        Utils.init(RuntimeEnvironment.getApplication());
        // The launcher activity is read from the manifest; with none declared, launch is null and
        // the next line throws.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // The launch intent is passed so the activity receives the same intent a launcher would
        // give it.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Lets posted work, such as dialogs, run before anything is drawn.
        shadowOf(Looper.getMainLooper()).idle();

        View screen = activity.getWindow().getDecorView();
        // createBitmap throws if the decor view has not been laid out to a nonzero size.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                View view = dialog.getWindow().getDecorView();
                // Dims everything drawn so far with black at alpha 0x99, once for each showing
                // dialog.
                canvas.drawColor(Color.argb(0x99, 0, 0, 0));
                canvas.save();
                // Centres the dialog: for a bitmap 1080 wide and a dialog 900 wide, the x offset
                // is 90.
                canvas.translate((bitmap.getWidth() - view.getWidth()) / 2f, (bitmap.getHeight() - view.getHeight()) / 2f);
                view.draw(canvas);
                // Undoes the translation so the next dialog is placed from the origin again.
                canvas.restore();
            }
        }
        File png = new File("target/screen.png");
        // The path is relative to the working directory, and opening it fails if target does not
        // exist.
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getAbsolutePath());
    }
}
