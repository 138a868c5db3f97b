// Stand-in for the bundled SDK initialiser (sdk.SdkInitializer) that the app's start calls once: records it ran.
package sdk;

public class SdkInitializer {
    private static volatile boolean sInitialized;

    public static void init() {
        sInitialized = true;
    }
}
