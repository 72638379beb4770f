/*
 * Event with no fields, so receivers can react only to its arrival.
 */
package es.sw.cartadigitalandroid.broadcast;

public class UpdateBasketCounterEvent
{
}
