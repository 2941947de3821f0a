// Stand-in for play services' feature descriptor.
package features;

public class Feature {
}
