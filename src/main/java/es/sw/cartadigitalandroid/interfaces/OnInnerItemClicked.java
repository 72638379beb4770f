/*
 * Reports a click on a product, given by id, within a numbered group.
 */
package es.sw.cartadigitalandroid.interfaces;

public interface OnInnerItemClicked {
    void onInnerItemClicked(String productId, int groupNumber);
}
