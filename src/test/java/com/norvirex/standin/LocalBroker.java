package com.norvirex.standin;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Properties;

/** The MQTT broker of the live tests: moquette in process, on a free port of this machine that NorviRex's broker URL names. */
public final class LocalBroker {
    private LocalBroker() {
    }

    /** A free port for the broker, set as norvirex.mqtt.url before NorviRex reads it (from a @BeforeClass), so runs side by side don't meet. */
    public static int pickPort() throws IOException {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("norvirex.mqtt.url", "tcp://127.0.0.1:" + port);
        return port;
    }

    /** Starts the broker on the port; the caller stops it. */
    public static Server start(int port) throws IOException {
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        config.setProperty("port", String.valueOf(port));
        config.setProperty("allow_anonymous", "true");
        config.setProperty("persistent_store", "");
        Server broker = new Server();
        broker.startServer(new MemoryConfig(config));
        return broker;
    }
}
