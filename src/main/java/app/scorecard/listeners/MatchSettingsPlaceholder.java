/*
 * An empty class with no fields or methods of its own.
 */
package app.scorecard.listeners;

public class MatchSettingsPlaceholder {

}
