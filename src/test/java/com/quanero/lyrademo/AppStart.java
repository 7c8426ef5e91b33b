package com.quanero.lyrademo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import stubs.IpCamera;
import stubs.KnxGateway;

/**
 * The start command of README.md (not a test): Robolectric is the host. Starts the gateway and
 * camera stand-ins, points the app at 127.0.0.1, launches the splash screen, lets it hand over to the
 * main screen, lets that connect, saves a picture of the screen and prints what the gateway got.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // the app leaves its query cursors open; the host does not report each one
        dalvik.system.CloseGuard.setEnabled(false);
        KnxGateway gateway = AppTestSupport.gateway();
        // a camera added with address 127.0.0.1 and port 8080 shows its stream
        IpCamera camera = IpCamera.start(8080, "", "");
        // This also resets MyActivity.knxLink to null, so the wait below only sees a link made by
        // this launch.
        AppTestSupport.pointAtThisMachine();
        Splash_Screen splash = Robolectric.buildActivity(Splash_Screen.class).setup().get();
        // Three seconds of looper time run the splash screen's delayed posts, so it has started
        // the next activity when the intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        ActivityController<MyActivity> controller = Robolectric.buildActivity(MyActivity.class, next).setup();
        MyActivity main = controller.get();
        // waitFor gives up after 10 s and returns false. The run goes on and prints false instead
        // of stopping.
        boolean connected = AppTestSupport.waitFor(() -> MyActivity.knxLink != null);
        // the main screen's 2-s tick recolours the logo by the link state
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        System.out.println("main screen: " + main.getClass().getSimpleName() + ", connected to "
                + MyActivity.gatewayIp + ": " + connected);

        View screen = main.getWindow().getDecorView();
        // The qualifiers give a 411x731 dp screen at xxhdpi (3x), that is 1233x2193 px.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, and the "target" folder must already
        // exist there.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to target/main-screen.png");
        System.out.println("gateway received: " + gateway.writes());
        controller.pause().stop().destroy();
        // The gateway is closed only after the destroyed activity has dropped its connection, or
        // after 10 s.
        AppTestSupport.waitFor(() -> gateway.connectedClients() == 0);
        gateway.close();
        camera.close();
    }
}
