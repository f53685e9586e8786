// Stand-in for Play services' empty result.
package results;

public class VoidResult {
}
