// The far end of the USB cable for the launcher: Robolectric's UsbManager, whose opened
// connections are read by a ticket printer that keeps the bytes (without a reader, a ticket larger
// than the connection's pipe would block the app).
package es.sw.cartadigitalandroid.launcher;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowUsbDeviceConnection;
import org.robolectric.shadows.ShadowUsbManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

@Implements(UsbManager.class)
public class UsbPrinterShadow extends ShadowUsbManager {

    /**
     * One buffer is shared by every connection's reader thread and is static, so it lives as long
     * as the class. Writes hold its lock, and any reader elsewhere in the package should lock on
     * it too.
     */
    static final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    @Implementation
    @Override
    protected UsbDeviceConnection openDevice(UsbDevice device) {
        // Robolectric opens the real connection. This method only adds a thread that drains what
        // the app writes to it.
        UsbDeviceConnection connection = super.openDevice(device);
        final ShadowUsbDeviceConnection shadow = Shadow.extract(connection);
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                // Each claim of the interface lays a new pipe; the printer reads the latest one.
                InputStream done = null;
                byte[] buffer = new byte[4096];
                while (true) {
                    // The pipe is a private field of ShadowUsbDeviceConnection. It is fetched by
                    // reflection on every pass, so a pipe laid by a later claim is seen.
                    InputStream cable = ReflectionHelpers.getField(shadow, "outgoingDataPipedInputStream");
                    // The field is null before the first claim, and equal to done once the current
                    // pipe has ended. In both cases the loop polls every 50 ms until a new pipe
                    // appears.
                    if (cable == null || cable == done) {
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            return;
                        }
                        continue;
                    }
                    try {
                        // read blocks until the app writes. It returns -1 when the pipe closes,
                        // which ends the inner loop; an IOException ends it through the catch.
                        for (int count; (count = cable.read(buffer)) != -1; ) {
                            synchronized (printed) {
                                printed.write(buffer, 0, count);
                            }
                        }
                    } catch (IOException e) {
                        // Released: wait for the next claim.
                    }
                    // Remembering the ended pipe keeps the loop from reading it again while the
                    // field still points at it.
                    done = cable;
                }
            }
        }, "usb-printer");
        // A daemon thread does not keep the JVM alive despite its endless loop. An interrupt
        // during the sleep also ends it.
        reader.setDaemon(true);
        reader.start();
        return connection;
    }
}
