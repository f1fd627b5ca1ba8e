/*
 * Holds the string-array resource ID from which CountryCodeHelper loads its country entries.
 */
package prinotia;

public final class ThemeIds {
    public final static int themeId = 2130903041;
    
}
