/*
 * Holds one Context in a public field that callers may replace.
 */
package app.util;

import android.content.Context;

public class ContextHolder {
	public Context context;
	
	public ContextHolder(Context appContext) {
		this.context = appContext;
	}
}
