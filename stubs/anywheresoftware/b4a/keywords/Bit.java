// Stand-in for B4A's Bit keyword (anywheresoftware.b4a.keywords.Bit), written from this project's calls.
package anywheresoftware.b4a.keywords;

public class Bit {
	public static int And(int a, int b) {
		return a & b;
	}

	public static int Or(int a, int b) {
		return a | b;
	}

	public static int UnsignedShiftRight(int value, int shift) {
		return value >>> shift;
	}
}
