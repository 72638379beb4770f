/*
 * Finds a USB printer by trying five fixed vendor/product id pairs through the Hoin UsbController,
 * asks for access, and prints text as UTF-8, showing Toast messages to the user along the way.
 * startCommunication must run first because it sets dev, which both the permission check and
 * sendPrintMessage use. The permission grant arrives later through mHandler, which only shows a
 * Toast.
 */
package es.sw.cartadigitalandroid.printer;

import android.app.Activity;
import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.hoin.usbsdk.UsbController;

public class UsbConnection
{
    private final String TAG = UsbConnection.class.getSimpleName();

    private int[][] usbInfo = null;
    private UsbController usbCtrl = null;
    private UsbDevice dev;
    private Context context = null;

    public UsbConnection(Activity activity)
    {
        dev = null;

        context = activity.getApplicationContext();
        usbCtrl = new UsbController(activity, mHandler);

        initUsbInfo();
    }

    /**
     * Returns true only when a device was found and the controller reports permission for it;
     * otherwise it shows a Toast asking the user to reconnect and returns false.
     */
    public boolean checkUsbPermission()
    {
        if (dev != null)
        {
            if (usbCtrl.isHasPermission(dev))
                return true;
        }
        Toast.makeText(context, "No se puede tener acceso al dispositivo USB, porfavor reconecta", Toast.LENGTH_SHORT).show();

        return false;
    }

    public void startCommunication()
    {
        // Closes any previous session before searching again.
        usbCtrl.close();

        // Pairs are tried in table order and the first one that yields a device wins, so a printer
        // matching entry 0 is chosen over one matching entry 3.
        for (int i = 0; i < 5; i++)
        {
            dev = usbCtrl.getDev(usbInfo[i][0], usbInfo[i][1]);
            if (dev != null)
                break;
        }
        if (dev != null)
        {
            if (!usbCtrl.isHasPermission(dev))
            {
                // Permission is requested here without waiting for the answer; the handler reacts
                // when it comes.
                usbCtrl.getPermission(dev);
            }
            else
            {
                Toast.makeText(context, "Se obtuvo permiso de acceso al dispositivo USB", Toast.LENGTH_LONG).show();
            }
        }
    }

    public void stopCommunication()
    {
        if (usbCtrl != null)
        {
            usbCtrl.close();
            usbCtrl = null;
        }
    }

    public void sendPrintMessage(String message)
    {
        // A status byte equal to 56 is treated as paper out, and the message is dropped before the
        // permission check.
        if(usbCtrl.revByte(dev) == 8*7)
        {
            Toast.makeText(context, "La impresora no tiene papel", Toast.LENGTH_SHORT).show();
            return;
        }

        // A null or empty message never reaches the printer; without permission, only the Toast
        // from checkUsbPermission appears.
        if (checkUsbPermission() && message != null && !message.isEmpty())
            usbCtrl.sendMsg(message, "UTF-8", dev);
        else if (message == null || message.isEmpty())
            Toast.makeText(context, "No hay informacion en el ticket para imprimir", Toast.LENGTH_LONG).show();
    }

    // Vendor/product id pairs of the supported USB printers.
    private void initUsbInfo()
    {
        usbInfo = new int[5][2];
        usbInfo[0][0] = 7358;
        usbInfo[0][1] = 3;
        usbInfo[1][0] = 7344;
        usbInfo[1][1] = 3;
        usbInfo[2][0] = 1155;
        usbInfo[2][1] = 22336;
        usbInfo[3][0] = 1171;
        usbInfo[3][1] = 34656;
        usbInfo[4][0] = 1137;
        usbInfo[4][1] = 85;
    }

    /**
     * Bound to the looper of the thread that builds this object, and passed to UsbController in
     * the constructor.
     */
    private final Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                // USB permission granted.
                case 0:
                    Toast.makeText(context, "Se obtuvo permiso de acceso al dispositivo USB", Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };
}
