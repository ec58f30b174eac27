package com.hq128.chatuidemo;

import static com.hq128.chatuidemo.Screens.click;
import static com.hq128.chatuidemo.Screens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.hq128.chatuidemo.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The program in its host: starts the stand-ins, opens the login screen, logs in with
 * -Dstart.user and -Dstart.password, then prints the texts of the screen it lands on and saves
 * its screenshot as target/start.png. Run only by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void run() throws Exception {
        // Must come first: it clears the record and starts tracking answers before the login sends
        // any request.
        Screens.server();
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.username)).setText(System.getProperty("start.user", ""));
        ((EditText) login.findViewById(R.id.password)).setText(System.getProperty("start.password", ""));
        click(login.findViewById(R.id.loginText));
        // These are the three ways a login attempt can end; waitFor fails after ten seconds if
        // none happens.
        waitFor(() -> login.isFinishing() || shadowOf(login).peekNextStartedActivity() != null
                || org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        // This stays null when the login failed, and the login screen itself is then reported.
        Intent next = shadowOf(login).getNextStartedActivity();
        Activity shown = login;
        if (next != null) {
            // Robolectric does not launch started activities, so the next screen is built and
            // resumed here with the same intent.
            shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            // Waits until its requests and images have been answered, so the printed texts and the
            // screenshot show the loaded data.
            Screens.settled();
        }
        System.out.println("Screen: " + shown.getClass().getSimpleName());
        String toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            System.out.println("Toast: " + toast);
        }
        // The decor view also holds the title bar, so its texts are printed and drawn too.
        View root = shown.getWindow().getDecorView();
        printTexts(root);
        // Measured and laid out at the bitmap's own size so the drawing fills it exactly.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The target directory must already exist; otherwise the write throws.
        Files.write(Paths.get("target", "start.png"), png.toByteArray());
        System.out.println("Screenshot: target/start.png");
    }

    /**
     * Walks the tree depth-first and prints each non-empty text; a view that is not VISIBLE is
     * skipped together with everything below it.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
