package com.sytebex.chuangjieyun.mall;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sytebex.chuangjieyun.AppTest;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;

/** Base of the mall tests: leaves nothing of one test's screens behind for the next. */
public abstract class MallTest extends AppTest {

    /**
     * ButterKnife lets the next click through only once the looper has run after the last one, and
     * the screens of a finished test must not hear the next test's events.
     */
    @After
    public void settle() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }
}
