// Stand-in for the GuGame billing SDK's parameter tool.
package com.gugame.gusdk;

import android.content.Context;

public class ParamTool {
	/** The SDK's parameter; "0" here. */
	public static String numFormat(Context context) {
		return "0";
	}
}
