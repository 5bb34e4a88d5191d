/*
 * Each constant's ordinal indexes its layer group on the stage, so the order here sets draw order.
 */
package app.core;

public enum LayerType {
    game, ui, labelUI, coin, effect, other, banner, adfly, test, tool
}
