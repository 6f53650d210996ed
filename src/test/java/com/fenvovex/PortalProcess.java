package com.fenvovex;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Starts the media-portal stand-in (stubs/portal) in a JVM of its own, once, and waits until it
 * answers; it stops with this JVM. A portal that already answers on this machine is used as is.
 */
public final class PortalProcess {

    private static Process process;

    private PortalProcess() {
    }

    public static synchronized void start() throws Exception {
        if (process != null || answers()) {
            return;
        }
        String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        File log = new File("target/portal/portal.log");
        process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", classPath, "com.fenvovex.portal.PortalServer", "stubs/portal/data.json",
                System.getProperty("portal.keystore", "target/portal/keystore.p12"),
                System.getProperty("portal.pass", "portal-pass"))
                .redirectErrorStream(true).redirectOutput(log).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        for (long end = System.currentTimeMillis() + 30000; !answers(); Thread.sleep(200)) {
            if (!process.isAlive() || System.currentTimeMillis() > end) {
                throw new IllegalStateException("The portal stand-in did not start; see " + log);
            }
        }
    }

    private static boolean answers() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", 443), 500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
