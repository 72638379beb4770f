/*
 * Callbacks for basket row actions: deleting a whole line, adding or removing one unit, or editing
 * an item's comment.
 */
package es.sw.cartadigitalandroid.interfaces;

import es.sw.cartadigitalandroid.model.basket.Basketable;
import es.sw.cartadigitalandroid.model.basket.Line;

public interface OnBasketItemClicked {
    void onDeleteBasketLine(Line line);
    void onRemoveOneUnit(Basketable basketable);
    void onAddOneUnit(Basketable basketable);
    void onUpdateCommentOfBasketItem(Basketable basketable);
}
