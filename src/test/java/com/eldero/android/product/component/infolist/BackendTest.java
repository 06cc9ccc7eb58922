package com.eldero.android.product.component.infolist;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

import backend.PortalServer;

/** A test class that talks to the backend replacement: one server for the class, pointed at before each test. */
public abstract class BackendTest {
    protected static PortalServer server;

    @BeforeClass
    public static void startServer() {
        server = PortalServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAtServer() throws Exception {
        Screens.pointAt(server);
    }
}
