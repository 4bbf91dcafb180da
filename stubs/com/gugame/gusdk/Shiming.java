// Stand-in for the GuGame billing SDK's real-name check switch.
package com.gugame.gusdk;

public class Shiming {
	public static boolean isToNext = false;
}
