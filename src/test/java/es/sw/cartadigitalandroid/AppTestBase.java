/*
 * Sets up and tears down, around every test, what the app expects around it: a StubServer on a
 * free port, a PrinterStandIn on the printers' fixed port, a system property pointing the app's
 * base URL at that server, and a Device built from both. Subclasses drive screens through tap,
 * open and loginAndSync, each of which waits for the device to settle and returns the activity
 * then shown. Robolectric runs each test on a landscape 1280x800 screen with the USB printer
 * shadowed.
 */
package es.sw.cartadigitalandroid;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import es.sw.cartadigitalandroid.launcher.Device;
import es.sw.cartadigitalandroid.launcher.UsbPrinterShadow;
import stubs.printer.PrinterStandIn;
import stubs.server.StubServer;

/**
 * What a job's test starts as the launcher does: the server and printer stand-ins, the app's
 * base-URL setting pointed at that server, and the launcher's Device, through which the test acts
 * on the screens as a person would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land", shadows = UsbPrinterShadow.class)
public abstract class AppTestBase {

    static {
        // The device's VM: Retrofit delivers replies on the main thread only under this name.
        System.setProperty("java.vm.name", "Dalvik");
    }

    /**
     * Replaced in every startDevice; its base URL differs from test to test.
     */
    protected StubServer server;
    protected PrinterStandIn printer;
    protected Device device;

    /**
     * The base-URL property is set before the Device is built from the server and printer.
     */
    @Before
    public void startDevice() throws IOException {
        // Port 0 lets the OS pick a free port, which getBaseUrl then reports.
        server = StubServer.start(0);
        System.setProperty("cartadigital.base_url", server.getBaseUrl());
        printer = new PrinterStandIn();
        // Unlike the server, this port is fixed, which is why printerPort has to wait for it to be
        // released.
        printer.start(PrinterStandIn.DEFAULT_PORT);
        device = new Device(server, printer);
    }

    /**
     * Screens are closed first, while the server and printer are still running.
     */
    @After
    public void stopDevice() {
        device.closeAll();
        server.stop();
        printer.stop();
    }

    /** Taps a view by id name or shown text and waits for what it sets going; returns the screen then. */
    protected Activity tap(String target) {
        device.tap(target);
        device.settle();
        return device.current();
    }

    /** Starts an activity as am start does (extras as key=value) and waits until it is shown. */
    protected Activity open(String activity, String... extras) throws Exception {
        device.start(activity, extras);
        device.settle();
        return device.current();
    }

    /** From the launcher, logs in to the stub server's restaurant and waits for the sync to end. */
    protected Activity loginAndSync() {
        // Types into the login form's fields by the same id names its view binding uses.
        device.launch();
        device.type("al_email_et", "laplaza@restaurant.example");
        device.type("al_pass_et", "plaza-2024");
        return tap("al_login_btn");
    }

    /** The printers' port, once the stopped stand-in's accepting thread has let it go. */
    protected static ServerSocket printerPort(int backlog) throws Exception {
        // Retries every 50 ms for up to 5 seconds; after the deadline the last BindException is
        // rethrown. Address reuse lets a port still held by a recently closed connection be bound
        // again, and the bind is on loopback only.
        for (long end = System.currentTimeMillis() + 5000; ; Thread.sleep(50)) {
            ServerSocket port = new ServerSocket();
            port.setReuseAddress(true);
            try {
                port.bind(new InetSocketAddress("127.0.0.1", PrinterStandIn.DEFAULT_PORT), backlog);
                return port;
            } catch (BindException e) {
                port.close();
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
            }
        }
    }
}
