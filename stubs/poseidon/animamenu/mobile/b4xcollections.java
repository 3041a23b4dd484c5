// Stand-in for the B4XCollections module that B4A compiles into the app's package; the project only declares fields of it.
package poseidon.animamenu.mobile;

public class b4xcollections {
}
