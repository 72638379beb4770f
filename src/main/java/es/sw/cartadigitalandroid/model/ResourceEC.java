/*
 * Plain holder for a media item, either a photo or a video by its type code, with a file name and
 * URL given at construction and no setters. getPhotoFileName returns an empty string instead of
 * null.
 */
package es.sw.cartadigitalandroid.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ResourceEC {
    protected String photoFileName;
    protected String photoUrl;
    protected int type;
    public final static int PHOTO = 0;
    public final static int VIDEO = 1;

    public ResourceEC(int type,String photoFileName, String photoUrl) {
        this.type = type;
        this.photoFileName = photoFileName;
        this.photoUrl = photoUrl;
    }

    public boolean isPhoto() {
        return  type == PHOTO;
    }



    public String getPhotoFileName() {
        return photoFileName == null? "": photoFileName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }



    @Retention(RetentionPolicy.SOURCE)
    public @interface ResourceType {
    }
}
