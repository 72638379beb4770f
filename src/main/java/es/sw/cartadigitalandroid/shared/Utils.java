/*
 * Small static helpers that share no state apart from the log tag, so each call stands alone. They
 * check connectivity through ConnectivityManager, read int and integer-list arguments from a
 * Bundle with a fallback, test whether text parses as an int, read the app's version name, and
 * list or delete the plain files in one folder.
 */
package es.sw.cartadigitalandroid.shared;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Network, argument, version and file helpers.
 */
public class Utils {

    private static final String TAG = Utils.class.getSimpleName();

    /**
     * "No value" for int arguments; never a valid view type or index.
     */
    public static final int DEFAULT_VALUE = -1;

    /**
     * True only when there is an active network and it reports connected. A missing
     * ConnectivityManager or no active network gives false.
     */
    public static boolean networkIsAvaliable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Logs an error worth reporting.
     */
    public static void reportError(String error) {
        Log.e(TAG, "reportError: " + error);
    }

    /**
     * containsKey is checked first because Bundle.getInt gives 0 for a missing key, and that would
     * look like a real 0. For example, with DEFAULT_VALUE as the default, a missing key returns -1
     * while a stored 0 returns 0.
     */
    public static int getIntParams(Bundle args, String key, int defaultValue) {
        return args != null && args.containsKey(key) ? args.getInt(key) : defaultValue;
    }

    /**
     * Never null: a missing list reads as empty.
     */
    public static ArrayList<Integer> getIntegerListParams(Bundle args, String key) {
        ArrayList<Integer> list = args != null ? args.getIntegerArrayList(key) : null;
        return list != null ? list : new ArrayList<Integer>();
    }

    /**
     * Relies on Integer.parseInt. "12" and "-3" give true, while "1.5", "" and out-of-range text
     * such as "2147483648" give false. Null also gives false, because parseInt throws
     * NumberFormatException for it.
     */
    public static boolean isInteger(String text) {
        try {
            Integer.parseInt(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Reads the version name of this app's own package and falls back to an empty string when the
     * package manager cannot find it.
     */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The names of the files in the folder (empty if it does not exist).
     */
    public static List<String> sdListDirectoryFiles(File directory) {
        ArrayList<String> names = new ArrayList<>();
        // listFiles returns null when the folder is missing, is not a directory, or cannot be
        // read. That is why the null check leads to an empty list. Subfolders are skipped, so only
        // plain file names are returned.
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    names.add(file.getName());
                }
            }
        }
        return names;
    }

    public static boolean sdDeleteFile(File directory, String fileName) {
        // Returns File.delete's result, so false means the file was missing or could not be
        // removed.
        return new File(directory, fileName).delete();
    }

    /**
     * Removes only the plain files directly inside the folder. Subfolders and their contents stay,
     * and a failed delete is ignored.
     */
    public static void sdDeleteAllFileFromDir(File directory) {
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }
}
