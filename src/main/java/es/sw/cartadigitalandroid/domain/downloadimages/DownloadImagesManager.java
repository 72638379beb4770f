/*
 * Supplies the step that starts each download: it checks the stop flag, then the network, then
 * whether resources remain, and reports the first condition that ends the run.
 */
package es.sw.cartadigitalandroid.domain.downloadimages;

import android.content.Context;

import es.sw.cartadigitalandroid.model.ResourceEC;
import es.sw.cartadigitalandroid.shared.Utils;

import java.util.List;

public class DownloadImagesManager extends BaseDownloadImagesManager {


    public DownloadImagesManager(List<ResourceEC> resourceList, OnDownloadedImages downloadCallback, Context context) {
        super(resourceList, downloadCallback, context);
    }

    @Override
    protected void downloadNextPhoto() {
        if (continueProcesses) {
            // When Utils.networkIsAvaliable returns false the chain stops; remaining resources
            // stay on the stack.
            if (Utils.networkIsAvaliable(mContext)) {
                if (resourceList != null && !resourceList.isEmpty()) {
                    downloadImageWithGlide(resourceList.pop());
                } else {
                    // Also reached straight from start() when the list was empty or null.
                    callback.downloadImagesFinished();
                }
            } else {
                callback.downloadWasStoppedNotAvailableNet();
            }
        } else {
            callback.downloadWasStoppedByUser();
        }
    }

}
