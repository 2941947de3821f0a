// Stand-in for the ad SDK's load error; b is its message.
package ads;

public class LoadAdError {
    public final String b;

    public LoadAdError(String message) {
        this.b = message;
    }
}
