package es.sw.cartadigitalandroid.data.services.getallinfo;

/**
 * GET ALL INFO DATA SOURCE
 */
public interface GetAllInfoDataSource
{
    /**
     * GET ALL INFO
     * @param restaurantId
     */
    void getAllInfo(int restaurantId);
}
