/*
 * English country names that have bundled local-city assets.
 */
package geo;

public interface CountryList {
    String[] countries = {"Brazil", "China", "France", "Germany", "Indonesia", "South Korea", "Malaysia", "Mexico", "Portugal", "Russia", "Spain", "Sweden", "Thailand", "Turkey", "Vietnam"};
}
