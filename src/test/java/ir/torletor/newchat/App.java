/*
 * Test helpers that start the app as Android would under Robolectric. start clears the static
 * state an earlier test left, launches main, and then creates and starts the services main asked
 * for, recording their names in asked. waitFor pumps the main looper until a condition holds.
 * Server runs a Node socket server on a free local port and collects its output.
 */
package ir.torletor.newchat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** Starts the app as Android does under Robolectric, and the socket server stand-in. */
final class App {
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences preferences() {
        // This is the file name Android uses for an app's default shared preferences, so values
        // written here are the ones the app reads.
        return app().getSharedPreferences(app().getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** Opens main, then creates and starts each service that the app asked for, sockets aside. */
    static void start() {
        // The previous test's database is closed before starter opens it again. The IsInitialized
        // check skips this on the first run.
        if (starter._database != null && starter._database.IsInitialized())
            starter._database.Close();
        // Clearing the flag lets main.initializeProcessGlobals rebuild every module's statics
        // fresh.
        main.processGlobalsInitialized = false;
        starter.processBA = null;
        firebasemessaging.processBA = null;
        // A null processBA makes each service's onCreate build a new BA and repeat its one-time
        // setup.
        sockets.processBA = null;
        BA.components.clear();
        asked.clear();
        ServiceHelper.StarterHelper.starterCreated = false;
        // Robolectric only records startService calls, so the services main asked for are run by
        // hand afterwards.
        Robolectric.buildActivity(main.class).setup();
        runStartedServices();
    }

    /** The class names of the services that the app asked Android to start, in order. */
    static final List<String> asked = new CopyOnWriteArrayList<>();

    static void runStartedServices() {
        // This drains the recorded starts in order. A service that asks for another service during
        // its start adds to the queue, and the same loop picks it up.
        for (Intent intent; (intent = shadowOf(app()).getNextStartedService()) != null; ) {
            asked.add(intent.getComponent().getClassName());
            // The sockets service is recorded but not started, so tests make no network
            // connection; LaunchApp starts it itself.
            if (!intent.getComponent().getClassName().equals(sockets.class.getName()))
                startService(intent);
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends Service> ServiceController<T> startService(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // Create, then one start command with flags 0 and startId 0, the order a real start
            // takes.
            return Robolectric.buildService(cls, intent).create().startCommand(0, 0);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the main looper, its clock moving on, until the condition holds or 10 s have passed. */
    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 50 ms, that is 10 s. Each round advances the looper clock and also
        // sleeps in real time, so other threads can progress.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // The condition is checked again after the loop, so a success on the last round still
        // counts.
        return condition.getAsBoolean();
    }

    /** The socket server stand-in on a free port of 127.0.0.1; its printed lines gather in lines. */
    static final class Server implements AutoCloseable {
        final List<String> lines = new CopyOnWriteArrayList<>();
        final String url;
        private final Process process;

        Server() throws Exception {
            int port;
            try (ServerSocket s = new ServerSocket(0)) {
                port = s.getLocalPort();
            }
            url = "http://127.0.0.1:" + port;
            // Node runs server.js with the port as its argument. Error output is merged in, so
            // failures show up in lines.
            process = new ProcessBuilder("node", "server.js", String.valueOf(port))
                    .directory(new File("stubs/socketserver")).redirectErrorStream(true).start();
            Thread reader = new Thread(() -> {
                try (BufferedReader r = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                    for (String line; (line = r.readLine()) != null; )
                        lines.add(line);
                } catch (Exception ignored) {
                }
            });
            // As a daemon, the reader thread does not keep the JVM alive. When the process ends,
            // the stream closes and the loop stops.
            reader.setDaemon(true);
            reader.start();
            // The constructor waits up to 10 s for the line "listening <port>". If that line never
            // appears, it returns anyway.
            long end = System.currentTimeMillis() + 10000;
            while (!lines.contains("listening " + port) && System.currentTimeMillis() < end)
                Thread.sleep(50);
        }

        @Override
        public void close() {
            // Killing the process stops the server; use the Server in try-with-resources.
            process.destroy();
        }
    }
}
