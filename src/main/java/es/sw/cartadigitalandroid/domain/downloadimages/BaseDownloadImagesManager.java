/*
 * Downloads a list of image resources one at a time with Glide and saves each as a JPEG under the
 * external cache's img folder, reporting every outcome through OnDownloadedImages. The subclass's
 * downloadNextPhoto picks the next resource; after a failed load or a file write attempt it is
 * called again, so the chain runs until the stack empties, stop() takes effect, the subclass ends
 * it, or the folder cannot be made. The stack and stop flag are shared between these steps.
 */
package es.sw.cartadigitalandroid.domain.downloadimages;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import es.sw.cartadigitalandroid.model.ResourceEC;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Stack;

public abstract class BaseDownloadImagesManager {

    private final String TAG = BaseDownloadImagesManager.class.getSimpleName();

    protected final int COMPRESSION_QUALITY = 100;

    /**
     * Pending resources; popped before each download, so its size counts the ones not yet started.
     */
    protected Stack<ResourceEC> resourceList;

    /**
     * Cleared by stop() and never set back to true here or in the subclass, so a stopped manager
     * cannot be restarted.
     */
    protected boolean continueProcesses = true;

    private int totalPhotos;

    protected OnDownloadedImages callback;

    protected Context mContext;

    protected abstract void downloadNextPhoto();


    public BaseDownloadImagesManager(List<ResourceEC> resourceList, OnDownloadedImages downloadCallback, Context context) {
        // Stack.addAll pushes in list order, so pop takes the last list element first and
        // downloads run in reverse list order. A null list gives an empty stack.
        this.resourceList = new Stack<>();
        if (resourceList != null) this.resourceList.addAll(resourceList);
        this.totalPhotos = this.resourceList.size();
        this.callback = downloadCallback;
        this.mContext = context;
    }

    public void start() {
        downloadNextPhoto();
    }


    public void stop() {
        continueProcesses = false;
    }


    protected void downloadImageWithGlide(final ResourceEC resource) {
        // Disk caching is off, so the bitmap is written to a file only by saveImage below.
        Glide.with(mContext)
                .load(resource.getPhotoUrl())
                .asBitmap() //load as bitmap to be able to save it
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resourceBitmap, GlideAnimation<? super Bitmap> animation) {
                        // The current resource was already popped, so it counts as done: with 5
                        // photos, the first ready bitmap reports 1.
                        callback.updateProgress(totalPhotos - resourceList.size());
                        if(continueProcesses) {
                            saveImage(resourceBitmap, resource);
                        } else {
                            // A download already in flight when stop() is called still completes
                            // but is not saved, and the chain ends here.
                            callback.downloadWasStoppedByUser();
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        if(e != null) {
                            e.printStackTrace();
                        }
                        callback.downloadedImageHasFailed(resource, e != null ? e.getMessage() : "N/D");
                        // A failed load does not end the run; it moves on to the next resource.
                        downloadNextPhoto();
                    }
                });
    }



    private void saveImage(Bitmap bitmap, ResourceEC resource) {
        String root = mContext.getExternalCacheDir().getAbsolutePath() + File.separator + "img";
        String filename = resource.getPhotoFileName();
        File sd = new File(root);
        boolean success = true;
        // If the folder cannot be made, no further download is started and the run ends with
        // directoryHasNotBeenCreated.
        if (!sd.exists()) {
            success = sd.mkdirs();
        }
        if (success) {
            File dest = new File(sd, filename);
            OutputStream out = null;
            try {
                out = new FileOutputStream(dest);
                bitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESSION_QUALITY, out);
            } catch (Exception e) {
                e.printStackTrace();
                callback.downloadedImageNotSaved(resource, e.getMessage());
            } finally {
                if (out != null) {
                    try {
                        out.close();
                        Log.e(TAG, "savedImageTo: " + root + "/" + filename);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // Runs whether or not close succeeds, so a save error still moves on.
                        downloadNextPhoto();
                    }
                } else {
                    downloadNextPhoto();
                }
            }
        } else {
            callback.directoryHasNotBeenCreated();
        }
    }


    public interface OnDownloadedImages {

        void updateProgress(int downloaded);

        void downloadWasStoppedNotAvailableNet();

        void downloadImagesFinished();

        void downloadWasStoppedByUser();

        void directoryHasNotBeenCreated();

        void downloadedImageHasFailed(ResourceEC imageFailed, String messageError);

        void downloadedImageNotSaved(ResourceEC imageWasNotSaved, String errorMessage);
    }
}
