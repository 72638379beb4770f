/*
 * Sorts basket entries by ascending kitchen priority. Entries with equal priority compare as
 * equal, so a stable sort keeps their existing order.
 */
package es.sw.cartadigitalandroid.model.basket;

import java.util.Comparator;

public class BasketableOrderComparator implements Comparator<Basketable> {

    @Override
    public int compare(Basketable one, Basketable another) {
        if (one.getKitchenPriority() < another.getKitchenPriority()){
            return -1;
        }else if (one.getKitchenPriority() == another.getKitchenPriority()){
            return 0;
        }

        return 1;
    }

}
