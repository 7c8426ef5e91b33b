package com.quanero.lyrademo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import stubs.KnxGateway;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshApp();
    }

    @Test
    @Config(qualifiers = "w411dp-h731dp-xxhdpi")   // the start command's screen
    public void splashHandsOverToMainScreenWhichConnects() throws Exception {
        KnxGateway gateway = AppTestSupport.gateway();
        Splash_Screen splash = Robolectric.buildActivity(Splash_Screen.class).setup().get();
        // The two idle steps bound the handover: nothing is started after 2900 ms, and one
        // activity is started by 3000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MyActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The main screen is built from the intent the splash sent, so it starts as the app would
        // start it.
        ActivityController<MyActivity> main = Robolectric.buildActivity(MyActivity.class, next).setup();
        assertEquals(5, MyActivity.actionBar.getTabCount());
        // Selection is checked both ways: moving the pager selects the tab, and selecting a tab
        // moves the pager.
        MyActivity.pager.setCurrentItem(3);
        assertEquals(3, MyActivity.actionBar.getSelectedNavigationIndex());
        MyActivity.actionBar.getTabAt(1).select();
        assertEquals(1, MyActivity.pager.getCurrentItem());

        ImageView logo = (ImageView) main.get().findViewById(R.id.logo_centrale);
        assertEquals(R.drawable.icona_home_gray, shadowOf(logo.getDrawable()).getCreatedFromResId());
        assertTrue(AppTestSupport.waitFor(() -> MyActivity.knxLink != null));
        // The connection is awaited by polling, because it is not complete when setup() returns.
        assertTrue(AppTestSupport.waitFor(() -> shadowOf(logo.getDrawable()).getCreatedFromResId() == R.drawable.icona_home));
        // the logo lies whole, unsqueezed, in the visible part of the action bar
        Rect shown = new Rect();
        assertTrue(logo.getGlobalVisibleRect(shown));
        int[] at = new int[2];
        logo.getLocationInWindow(at);
        // The image rectangle is the view's window position shrunk by its padding, which is the
        // area the drawable is drawn in.
        Rect image = new Rect(at[0] + logo.getPaddingLeft(), at[1] + logo.getPaddingTop(),
                at[0] + logo.getWidth() - logo.getPaddingRight(), at[1] + logo.getHeight() - logo.getPaddingBottom());
        assertTrue(image + " in " + shown, shown.contains(image));
        // A width below the drawable's intrinsic width would mean the icon was squeezed.
        assertTrue(image.width() >= logo.getDrawable().getIntrinsicWidth());
        assertEquals("127.0.0.1", MyActivity.gatewayIp);
        assertEquals("127.0.0.1", MyActivity.currentIp);
        assertEquals(1, gateway.connectedClients());

        main.pause().stop().destroy();
        // Polled, because the gateway sees the disconnect only some time after destroy().
        assertTrue(AppTestSupport.waitFor(() -> gateway.connectedClients() == 0));
    }
}
