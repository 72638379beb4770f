/*
 * Declares one void photo request keyed by an int id.
 */
package es.sw.cartadigitalandroid.data.services.getallphotos;

public interface GetAllPhotosDataSource {
    void getAllPhotos(int id);
}
