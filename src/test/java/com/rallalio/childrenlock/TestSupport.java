package com.rallalio.childrenlock;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import apiserver.ApiServer;

import com.rallalio.childrenlock.bean.dao.SelectedAppDatabaseManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Base of the tests: one stub API server per test class, with api.host pointing at it.
 */
public abstract class TestSupport {
    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer();
        System.setProperty("api.host", server.start());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Each test is a new install: close the database that the manager keeps and drop the manager. */
    @After
    public void closeDatabase() throws Exception {
        Field manager = SelectedAppDatabaseManager.class.getDeclaredField("selectedAppDatabaseManager");
        manager.setAccessible(true);
        if (manager.get(null) != null) {
            SelectedAppDatabaseManager.getInstance().getAppDatabase().close();
            manager.set(null, null);
        }
    }

    /** Runs the main looper until the condition holds (server answers arrive there). */
    protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
