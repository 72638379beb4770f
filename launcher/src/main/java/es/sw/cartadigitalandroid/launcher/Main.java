// The start of the app on this machine: Robolectric plays the Android device. Run by ../../start;
// see Session for the commands it reads from standard input.
package es.sw.cartadigitalandroid.launcher;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

public class Main {

    /**
     * The args are never read: all input reaches the app as commands on standard input, read
     * inside Session.run.
     */
    public static void main(String[] args) {
        // The device's VM: Retrofit and OkHttp read this name to deliver replies on the main thread.
        System.setProperty("java.vm.name", "Dalvik");
        // The session is a Robolectric test whose one method reads the commands: that gives it the
        // sandbox in which the Android framework runs.
        Result result = new JUnitCore().run(Session.class);
        // Each failure is an exception that escaped Session.run or the runner. Its message goes to
        // standard output next to the screen dumps, and its full trace goes to standard error.
        for (Failure failure : result.getFailures()) {
            System.out.println("The app stopped: " + failure.getMessage());
            System.err.println(failure.getTrace());
        }
        // The server, the printer and the app's thread pools would keep the JVM alive.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
