// Stand-in for the printer maker's USB SDK (com.hoin.usbsdk), which no registry serves: finds the
// printer through Android's UsbManager, asks for access and sends bytes to the opened device.
package com.hoin.usbsdk;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Handler;

import java.io.UnsupportedEncodingException;

/**
 * Posts message 0 to the handler when the user grants access to a device. The device is opened
 * on first use, on its first interface with a bulk OUT endpoint, and stays open until close().
 */
public class UsbController
{
    private static final String ACTION_USB_PERMISSION = "com.hoin.usbsdk.USB_PERMISSION";
    private static final int MSG_PERMISSION_GRANTED = 0;

    // USB printer class request GET_PORT_STATUS: one status byte, read from the interface.
    private static final int PRINTER_STATUS_REQUEST_TYPE = UsbConstants.USB_DIR_IN | UsbConstants.USB_TYPE_CLASS | 0x01;
    private static final int GET_PORT_STATUS = 1;

    private static final int TIMEOUT_MS = 3000;
    private static final int CHUNK_SIZE = 16384;

    private final Context context;
    private final Handler handler;
    private final UsbManager usbManager;
    private BroadcastReceiver permissionReceiver;

    private UsbDevice openedDevice;
    private UsbDeviceConnection connection;
    private UsbInterface printerInterface;
    private UsbEndpoint outEndpoint;

    public UsbController(Activity activity, Handler handler)
    {
        this.context = activity.getApplicationContext();
        this.handler = handler;
        this.usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
    }

    /**
     * Returns the attached device with these ids, or null when there is none.
     */
    public UsbDevice getDev(int vendorId, int productId)
    {
        for (UsbDevice device : usbManager.getDeviceList().values())
        {
            if (device.getVendorId() == vendorId && device.getProductId() == productId)
                return device;
        }
        return null;
    }

    public boolean isHasPermission(UsbDevice device)
    {
        return device != null && usbManager.hasPermission(device);
    }

    /**
     * Asks the user for access to the device; the answer comes later, as message 0 if granted.
     */
    public void getPermission(UsbDevice device)
    {
        if (permissionReceiver == null)
        {
            permissionReceiver = new BroadcastReceiver()
            {
                @Override
                public void onReceive(Context context, Intent intent)
                {
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false))
                        handler.obtainMessage(MSG_PERMISSION_GRANTED).sendToTarget();
                }
            };
            IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
            if (Build.VERSION.SDK_INT >= 33)
                context.registerReceiver(permissionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            else
                context.registerReceiver(permissionReceiver, filter);
        }
        Intent intent = new Intent(ACTION_USB_PERMISSION).setPackage(context.getPackageName());
        int flags = (Build.VERSION.SDK_INT >= 31) ? PendingIntent.FLAG_MUTABLE : 0;
        usbManager.requestPermission(device, PendingIntent.getBroadcast(context, 0, intent, flags));
    }

    /**
     * Returns the printer's status byte (56: out of paper), or -1 when it cannot be read.
     */
    public int revByte(UsbDevice device)
    {
        if (!open(device))
            return -1;
        byte[] status = new byte[1];
        int read = connection.controlTransfer(PRINTER_STATUS_REQUEST_TYPE, GET_PORT_STATUS, 0,
                printerInterface.getId(), status, 1, TIMEOUT_MS);
        return (read == 1) ? (status[0] & 0xff) : -1;
    }

    public void sendMsg(String text, String charset, UsbDevice device)
    {
        if (!open(device))
            return;
        byte[] data;
        try
        {
            data = text.getBytes(charset);
        } catch (UnsupportedEncodingException e)
        {
            return;
        }
        for (int offset = 0; offset < data.length; offset += CHUNK_SIZE)
        {
            int length = Math.min(CHUNK_SIZE, data.length - offset);
            if (connection.bulkTransfer(outEndpoint, data, offset, length, TIMEOUT_MS) < 0)
                return;
        }
    }

    public void close()
    {
        closeDevice();
        if (permissionReceiver != null)
        {
            context.unregisterReceiver(permissionReceiver);
            permissionReceiver = null;
        }
    }

    private boolean open(UsbDevice device)
    {
        if (device == null || !usbManager.hasPermission(device))
            return false;
        if (connection != null && device.equals(openedDevice))
            return true;
        closeDevice();
        for (int i = 0; i < device.getInterfaceCount() && outEndpoint == null; i++)
        {
            UsbInterface usbInterface = device.getInterface(i);
            for (int j = 0; j < usbInterface.getEndpointCount(); j++)
            {
                UsbEndpoint endpoint = usbInterface.getEndpoint(j);
                if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK
                        && endpoint.getDirection() == UsbConstants.USB_DIR_OUT)
                {
                    printerInterface = usbInterface;
                    outEndpoint = endpoint;
                    break;
                }
            }
        }
        if (outEndpoint == null)
            return false;
        connection = usbManager.openDevice(device);
        if (connection == null || !connection.claimInterface(printerInterface, true))
        {
            closeDevice();
            return false;
        }
        openedDevice = device;
        return true;
    }

    private void closeDevice()
    {
        if (connection != null)
        {
            connection.releaseInterface(printerInterface);
            connection.close();
        }
        connection = null;
        printerInterface = null;
        outEndpoint = null;
        openedDevice = null;
    }
}
