package app.barcode;

/**
 * How the live scanner reports: SINGLE_AUTO hands over the first code it sees and stops.
 */
public enum ScanMode {
    SINGLE_AUTO
}
