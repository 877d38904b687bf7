/*
 * Builds MainActivity through its lifecycle under Robolectric with native graphics. It reads three
 * views by id from the decor view and prints their text. It then draws the whole window into a
 * bitmap and writes that as a PNG file. The notes row is flattened by a depth-first walk that
 * joins every TextView's text with spaces, so nested groups are read and views that show no text
 * are skipped.
 */
package ru.dravalia.guitartuner;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import ru.ee.R;

/**
 * The README's start command: does the host's part. Robolectric creates App and launches
 * MainActivity as Android would; the example prints what the tuning screen shows and saves a
 * screenshot to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        // setup() runs create, start, postCreate, resume and visible, so the window is laid out
        // and has a size before it is drawn below.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        MaterialToolbar toolbar = root.findViewById(R.id.tuningToolbar);
        TextView tuning = root.findViewById(R.id.tuningSelectTuning);
        System.out.println("Toolbar: " + toolbar.getTitle());
        System.out.println("Tuning: " + tuning.getText());
        ViewGroup notes = root.findViewById(R.id.tuningNotes);
        StringBuilder labels = new StringBuilder();
        appendTexts(notes, labels);
        System.out.println("Notes: " + labels.toString().trim());
        // Sized from the decor view after layout; a zero width or height would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path, resolved against the working directory; the target folder must already
        // exist, or the stream throws.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void appendTexts(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append(' ');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                appendTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
