/*
 * Names the categories, from tournament through to overs, that a filter can apply to.
 */
package app.filter;

public enum FilterType {
    TOURNAMENT,
    TEAMS,
    LOCATION,
    MATCH_TYPE,
    BALL_TYPE,
    INNINGS,
    YEARS,
    OVERS
}
