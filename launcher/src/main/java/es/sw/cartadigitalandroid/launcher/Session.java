// The launcher's session: a Robolectric test (run by Main, never by the suite: its name matches no
// test pattern) whose one method plays the device. It starts the server stand-in and the printer
// stand-in of stubs/, points the app at that server, starts the manifest's MAIN/LAUNCHER activity
// and then reads commands, one a line, from standard input:
//   tap <id-name|shown text>            type <id-name> <text>        back
//   pick <id-name|list> <index|text>    (spinner, list, RecyclerView or dialog item)
//   wait <seconds>                      (the device's clock moves on: timers, screensaver)
//   start <Activity> [key=value ...]    (as am start; numbers and true/false are typed)
//   usb                                 (attaches a USB ticket printer)
//   network on|off                      (the device's connection)
//   launch                              (the app's process starts anew, then its launcher activity)
//   push key=value ...                  token <token>       (Firebase messages)          quit
// After each command it prints the resumed activity, its visible texts, the ids that can be
// tapped, lists, dialogs, web pages, and any new toast, notification, printed ticket or request
// that reached the server.
package es.sw.cartadigitalandroid.launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import stubs.printer.PrinterStandIn;
import stubs.server.StubServer;

/**
 * Running under RobolectricTestRunner loads the app's classes into Robolectric's sandbox. The
 * shadows entry swaps UsbManager for UsbPrinterShadow for the whole session.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land", shadows = UsbPrinterShadow.class)
public class Session {

    @Test
    public void run() throws Exception {
        // The server's base URL is read back from it after it starts rather than fixed here.
        StubServer server = StubServer.start(0);
        // This is set before device.launch() below, so the app is already pointed at this server
        // when it first starts.
        System.setProperty("cartadigital.base_url", server.getBaseUrl());
        PrinterStandIn printer = new PrinterStandIn();
        // A busy port does not stop the session: the message below is printed and the commands
        // still run.
        try {
            printer.start(PrinterStandIn.DEFAULT_PORT);
        } catch (IOException e) {
            System.out.println("(the printer port 127.0.0.1:9100 is taken: tickets go elsewhere)");
        }
        System.out.println("server " + server.getBaseUrl() + ", printer 127.0.0.1:9100");

        // Device gets both the server and the printer so that each dump can report the requests
        // and tickets that reached them.
        Device device = new Device(server, printer);
        device.launch();
        // The first dump comes before any command, so the launcher activity's screen shows before
        // input is read.
        device.print();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        // The end of standard input (null) ends the loop. The test then returns normally, exactly
        // as after quit, and Main exits with 0.
        while ((line = in.readLine()) != null) {
            line = line.trim();
            // Blank lines and lines starting with # are skipped without an echo or a dump, so a
            // piped script can carry notes.
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            // The echo marks which command each following dump belongs to when the input is a
            // script.
            System.out.println("> " + line);
            // Example: "start Main count=2 name=Table 4" gives words[0]="start", rest="Main
            // count=2 name=Table 4", two[0]="Main" and second="count=2 name=Table 4".
            String[] words = line.split("\\s+", 2);
            String rest = words.length > 1 ? words[1] : "";
            String[] two = rest.split("\\s+", 2);
            String second = two.length > 1 ? two[1] : "";
            // key=value pairs: a value runs on, spaces included, up to the next key=
            String[] pairs = rest.isEmpty() ? new String[0] : rest.split("\\s+(?=[^\\s=]+=)");
            String[] extras = second.isEmpty() ? new String[0] : second.split("\\s+(?=[^\\s=]+=)");
            switch (words[0]) {
                case "quit":
                    return;
                case "tap":
                    device.tap(rest);
                    break;
                case "type":
                    device.type(two[0], second);
                    break;
                case "pick":
                    device.pick(two[0], second);
                    break;
                case "back":
                    device.back();
                    break;
                case "wait":
                    // Fractions are accepted, e.g. "wait 0.5".
                    device.waitSeconds(Double.parseDouble(rest));
                    break;
                case "start":
                    device.start(two[0], extras);
                    break;
                case "usb":
                    device.usb();
                    break;
                case "network":
                    // Anything but the exact word "off" turns the connection on, including
                    // "network" with nothing after it.
                    device.network(!rest.equals("off"));
                    break;
                case "launch":
                    device.launch();
                    break;
                case "push":
                    device.push(pairs);
                    break;
                case "token":
                    device.token(rest);
                    break;
                // An unknown command prints the command list. Then continue skips settle() and
                // print(), so no dump follows it.
                default:
                    System.out.println("commands: tap, type, pick, back, wait, start, usb, network, launch, push, token, quit");
                    continue;
            }
            // This runs after every known command and before its dump.
            device.settle();
            device.print();
        }
    }
}
