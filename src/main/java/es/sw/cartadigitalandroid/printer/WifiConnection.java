/*
 * Connects to a network printer on TCP port 9100 through the Hoin WifiCommunication SDK and
 * reports results through the OnPrintAdvise callbacks. startCommunication opens the socket, and
 * the SDK then posts status codes to mHandler. On a successful connection the handler starts
 * RevMsgThread, which polls status bytes for a short while and posts them back to the same
 * handler. The handler turns each code into a text for the callbacks. Printer data must be set, by
 * the first constructor or by setPrinterData, before startCommunication, since the IP is read
 * there.
 */
package es.sw.cartadigitalandroid.printer;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class WifiConnection
{
    private final String TAG = WifiConnection.class.getSimpleName();

    private Context context = null;
    private com.hoin.wfsdk.WifiCommunication wifiComm = null;
    private RevMsgThread revThred = null;
    private int printerId;
    private String printerIP, printerName;
    /**
     * Set to 1 while a connect attempt is pending, so repeated startCommunication calls don't open
     * more sockets. It is reset to 0 on connect success, connection error or print failure, but
     * not on disconnect.
     */
    private int connFlag = 0;
    private OnPrintAdvise onPrintAdvise;

    public static final int WFPRINTER_REVMSG = 0x06;

    public WifiConnection(Context context, int printerId, String printerName, String printerIP, OnPrintAdvise onPrintAdvise)
    {
        this.printerId = printerId;
        // The name is kept in upper case for messages; null becomes an empty string.
        this.printerName = (printerName != null) ? printerName.toUpperCase() : "";
        this.printerIP = printerIP;
        this.context = context;
        this.onPrintAdvise = onPrintAdvise;
        wifiComm = new com.hoin.wfsdk.WifiCommunication(mHandler);
    }

    /**
     * Leaves the printer data unset; call setPrinterData before startCommunication.
     */
    public WifiConnection(Context context, OnPrintAdvise onPrintAdvise)
    {
        this.context = context;
        this.onPrintAdvise = onPrintAdvise;
        wifiComm = new com.hoin.wfsdk.WifiCommunication(mHandler);
    }

    public void setPrinterData(int printerId, String printerName, String printerIP)
    {
        this.printerId = printerId;
        this.printerName = (printerName != null) ? printerName.toUpperCase() : "";
        this.printerIP = printerIP;
    }

    public void startCommunication()
    {
        if (connFlag == 0)
        {
            connFlag = 1;
            Log.e(TAG, "Connection IP: "+printerIP);
            wifiComm.initSocket(printerIP, 9100);
            // The empty-IP check comes after initSocket, so the socket attempt is still made and
            // the failure callback is raised in addition, on the caller's thread.
            if (printerIP.isEmpty())
            {
                onPrintAdvise.onPrinterConnectionFailure("ERROR: NO IP CONFIGURATED !!!!!!!!!!!!!!!!!!!!");
                Log.e(TAG, "ERROR: NO IP CONFIGURATED !!!!!!!!!!!!!!!!!!!!");
            }
        }
    }

    public void stopCommunication()
    {
        if (wifiComm != null)
        {
            wifiComm.close();
            wifiComm = null;
        }
    }

    public void sendPrintMessage(String message)
    {
        // Text is encoded as GBK, unlike the USB path, which uses UTF-8; a null or empty message
        // is ignored silently.
        if (message != null && message.length() > 0)
            wifiComm.sendMsg(message, "GBK");
    }

    private final Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            String msgTxt;

            switch (msg.what)
            {
                // Connected.
                case 0:
                    msgTxt = "Se ha conectado a la impresora WIFI (" + printerName + ") correctamente";

                    connFlag = 0;
                    revThred = new RevMsgThread();
                    revThred.start();

                    if (onPrintAdvise != null)
                        onPrintAdvise.onPrinterConnectionSuccess(msgTxt);
                    break;

                // Printing failed.
                case 4:
                    msgTxt = "No se ha podido imprimir por WIFI, revise que la impresora (" + printerName + ") esta bien conectada y la configuracion es correcta";
                    connFlag = 0;
                    // revThred exists only once case 0 has run.
                    if (revThred != null)
                        revThred.interrupt();

                    if(onPrintAdvise != null)
                        onPrintAdvise.onPrinterDataSendFailed(msgTxt);
                    break;

                // Disconnected.
                case 1:
                    msgTxt = "Se ha desconectado de la impresora WIFI (" + printerName + ")";

                    if (revThred != null)
                        revThred.interrupt();
                    if(onPrintAdvise != null)
                        onPrintAdvise.onPrinterConnectionFailure(msgTxt);
                    break;

                // Connection failed.
                case 2:
                    msgTxt = "Connect the WIFI-printer error (" + printerName + ")";
                    connFlag = 0;

                    if(onPrintAdvise != null)
                        onPrintAdvise.onPrinterConnectionFailure(msgTxt);
                    break;

                case WFPRINTER_REVMSG:
                    msgTxt = "La impresora (" + printerName + ") no tiene papel";
                    // msg.obj holds a boxed int from RevMsgThread, read back through its string
                    // form.
                    int status = Integer.parseInt(msg.obj.toString());
                    // Bit 6 of the status byte flags the paper-out state.
                    int paperOut = (((byte) status) >> 6) & 0x01;
                    if (paperOut == 1 && onPrintAdvise != null)
                        onPrintAdvise.onPrinterDataSendFailed(msgTxt);
                    break;
                default:
                    break;
            }
        }
    };

    class RevMsgThread extends Thread
    {
        @Override
        public void run()
        {
            try
            {
                // The field is copied once, so setting wifiComm to null later does not end the
                // loop. The loop condition never changes inside the loop, and the thread stops
                // only through an InterruptedException from sleep.
                com.hoin.wfsdk.WifiCommunication wifiCommtemp = wifiComm;
                Message msg;
                int checkConnection, i = 100;

                while (wifiCommtemp != null)
                {
                    checkConnection = wifiCommtemp.revByte();
                    Log.e("revMsgThread", "checkConnection -> " + checkConnection);

                    if (checkConnection != -1)
                    {
                        // Every byte other than -1 is posted to the handler's thread as
                        // WFPRINTER_REVMSG.
                        msg = mHandler.obtainMessage(WFPRINTER_REVMSG);
                        msg.obj = checkConnection;
                        mHandler.sendMessage(msg);
                    }
                    Thread.sleep(20);
                    // i starts at 100, so after 101 polls (about 2 seconds of sleep in total) the
                    // thread interrupts itself and the next sleep throws, ending the loop. An
                    // interrupt from the handler ends it the same way.
                    if (i-- == 0)
                    {
                        this.interrupt();
                    }
                }
            } catch (InterruptedException e)
            {
                e.printStackTrace();
                Log.e("wifi  ", "InterruptedException");
            }
        }
    }

    /**
     * Apart from the empty-IP call made directly in startCommunication, these run on mHandler's
     * thread. onPrinterConnectionFailure covers an empty IP, a connection error and a disconnect;
     * onPrinterDataSendFailed covers a print failure and paper out.
     */
    public interface OnPrintAdvise
    {
        void onPrinterConnectionSuccess(String message);

        void onPrinterConnectionFailure(String message);

        void onPrinterDataSendFailed(String message);
    }
}
