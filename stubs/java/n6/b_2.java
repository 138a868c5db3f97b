// Stand-in for the vendor usage-statistics SDK's package-type enum (obfuscated n6.b_2 in the app's calls).
package n6;

public enum b_2 {
    APP
}
