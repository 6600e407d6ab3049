/*
 * Shared setup for the Robolectric tests. When the class loads, unless the api.server property is
 * already set, it starts ApiServer in a separate Java process on a free local port. It then waits
 * until that port accepts connections and stores the server's address in api.server. The start
 * method saves a user in shared preferences and then builds MainMenuActivity, tab finds the
 * current tab's fragment, withDeadServer points api.server at a closed port for one block, and
 * waitFor pumps the main looper until a condition holds.
 */
package com.MeltaTro.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.MeltaTro.app.Main_Menu.MainMenuActivity;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a user does: the backend stand-in as README starts it (unless api.server
 * already names one), the signed-in user stored as sign-in stores it, then MainMenuActivity.
 */
public class TestApp {

    static {
        // The static block runs once, when the class is first loaded; setting api.server
        // beforehand skips the server launch entirely.
        if (System.getProperty("api.server") == null) {
            try {
                int port;
                // Port 0 asks the system for a free port, and the socket is closed at once so the
                // server process can bind it.
                try (ServerSocket socket = new ServerSocket(0)) {
                    port = socket.getLocalPort();
                }
                String java = System.getProperty("java.home") + "/bin/java";
                // This launches the source file directly with the running JDK's java, using paths
                // relative to the working directory, so tests must run from the project root;
                // start throws if the target folder is missing.
                final Process server = new ProcessBuilder(java, "stubs/backend/ApiServer.java", String.valueOf(port))
                        .redirectErrorStream(true).redirectOutput(new File("target/ApiServer.log")).start();
                // The hook kills the server process when the test JVM exits.
                Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
                // Polls every 100 ms and gives up, rethrowing the last connection error, when the
                // 301st attempt fails, which is about 30 seconds.
                for (int i = 0; ; i++) {
                    try (Socket socket = new Socket("127.0.0.1", port)) {
                        break;
                    } catch (java.io.IOException e) {
                        if (i == 300) {
                            throw e;
                        }
                        Thread.sleep(100);
                    }
                }
                // The address is published only after a connection succeeded, so later requests
                // find a listening server.
                System.setProperty("api.server", "http://127.0.0.1:" + port);
            } catch (Exception e) {
                // A static block cannot throw checked exceptions, so the error is wrapped; class
                // initialisation then fails with ExceptionInInitializerError.
                throw new IllegalStateException("the backend stand-in did not start", e);
            }
        }
    }

    public static MainMenuActivity start(String u_id, String u_name) {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the user is stored before the activity is created; the
        // preferences file is named after the package.
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("u_id", u_id).putString("u_name", u_name).commit();
        // setup drives the activity through create, start, resume and visible before it is
        // returned.
        return Robolectric.buildActivity(MainMenuActivity.class).setup().get();
    }

    /** The screen of the selected tab. */
    public static Fragment tab(MainMenuActivity activity) {
        // If no fragment is in the R.id.MainMenuFragment container, the next call throws
        // NullPointerException.
        Fragment menu = activity.getSupportFragmentManager().findFragmentById(R.id.MainMenuFragment);
        return menu.getChildFragmentManager().findFragmentById(R.id.main_content);
    }

    /** Runs body with api.server pointing at a port where nothing listens. */
    public static void withDeadServer(Runnable body) throws java.io.IOException {
        String server = System.getProperty("api.server");
        // The socket is closed when this block ends, so nothing listens on that port while the
        // body runs.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("api.server", "http://127.0.0.1:" + socket.getLocalPort());
        }
        try {
            body.run();
        } finally {
            // The finally block restores the old address even if the body throws; api.server must
            // already be set, because setProperty rejects a null value.
            System.setProperty("api.server", server);
        }
    }

    /** Runs the main looper, where Volley delivers answers, until done holds (at most 10 s). */
    public static void waitFor(BooleanSupplier done) {
        // The condition is checked before each round, so this returns at once if it already holds;
        // 200 rounds with a 50 ms sleep each make about 10 seconds.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // If time runs out, this fails the test with an AssertionError instead of returning
        // quietly.
        assertTrue(done.getAsBoolean());
    }
}
