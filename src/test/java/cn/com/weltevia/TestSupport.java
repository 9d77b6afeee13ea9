package cn.com.weltevia;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.com.weltevia.base.BaseApplication;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * What the tests share: the stand-in server with fresh data, a logged-in user, and waiting for
 * replies that come back to the main looper.
 */
public final class TestSupport {

    static {
        // On the device Retrofit calls back on the main thread; under Robolectric's JVM it would call
        // back on OkHttp's threads. Let it find the platform it finds on the device.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, TestSupport.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    private TestSupport() {
    }

    /** Starts the stand-in server (once per JVM) and reloads its data. */
    public static void freshServer() {
        StandInServer.start();
        StandInServer.reset();
    }

    /** Logs the bank user in as LoginActivity leaves it: user id, token and the fee-server cookie. */
    public static void loggedIn(String userId) {
        BaseApplication app = BaseApplication.getInstance();
        app.setLogin_user_id(userId);
        app.setLogin_access_token("token-" + userId);
        app.setCookie(StandInServer.login(userId));
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
