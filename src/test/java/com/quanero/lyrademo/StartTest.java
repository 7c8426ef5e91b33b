package com.quanero.lyrademo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubs.KnxGateway;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshApp();
    }

    @Test
    public void splashHandsOverToMainScreenWhichConnects() throws Exception {
        KnxGateway gateway = AppTestSupport.gateway();
        Splash_Screen splash = Robolectric.buildActivity(Splash_Screen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MyActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        ActivityController<MyActivity> main = Robolectric.buildActivity(MyActivity.class, next).setup();
        assertEquals(5, MyActivity.actionBar.getTabCount());
        MyActivity.pager.setCurrentItem(3);
        assertEquals(3, MyActivity.actionBar.getSelectedNavigationIndex());
        MyActivity.actionBar.getTabAt(1).select();
        assertEquals(1, MyActivity.pager.getCurrentItem());

        ImageView logo = (ImageView) main.get().findViewById(R.id.logo_centrale);
        assertEquals(R.drawable.icona_home_gray, shadowOf(logo.getDrawable()).getCreatedFromResId());
        assertTrue(AppTestSupport.waitFor(() -> MyActivity.deviceStatus != null));
        assertTrue(AppTestSupport.waitFor(() -> shadowOf(logo.getDrawable()).getCreatedFromResId() == R.drawable.icona_home));
        assertEquals("127.0.0.1", MyActivity.gatewayIp);
        assertEquals("127.0.0.1", MyActivity.currentIp);
        assertEquals(1, gateway.connectedClients());

        main.pause().stop().destroy();
        assertTrue(AppTestSupport.waitFor(() -> gateway.connectedClients() == 0));
    }
}
