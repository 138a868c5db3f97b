// Stand-in for the vendor usage-statistics SDK's package-type enum.
package usagestats;

public enum PackageType {
    APP
}
