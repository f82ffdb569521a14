/*
 * Starts the main screen, lets its first requests finish, renders its window at 480 by 800 into an
 * ARGB bitmap, and writes that bitmap as a PNG under target, printing the path. The NATIVE
 * graphics mode is what makes drawing produce actual pixels.
 */
package lala.nolong.goaway;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import lala.nolong.goaway.window.infoPage.NolongMainActivity;

/**
 * The start (README): the server stand-in and the app as the launcher starts it; the first
 * requests finish, then a picture of the screen goes to target/start.png. Not part of the tests.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        NolongMainActivity main = startMain().get();
        settle();
        View screen = main.getWindow().getDecorView();
        // Exact measure specs and a layout at the same size fix the view's bounds, so the drawing
        // fills the 480 by 800 bitmap.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        Bitmap picture = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File file = new File("target/start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The main screen: " + file);
    }
}
