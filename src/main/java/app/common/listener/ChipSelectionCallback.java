package app.common.listener;

/**
 * Told of a ChipCloud's chips being selected and deselected (by index); a listener that cares may also
 * hear of the cloud's selection being cleared or of a selection limit being reached.
 */
public interface ChipSelectionCallback {
    void onChipSelected(int position);

    void onChipDeselected(int position);

    default void onSelectionCleared() {
    }

    default void onSelectionLimitReached() {
    }
}
