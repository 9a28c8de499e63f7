// Stand-in for Google Analytics' Logger, which the package registries here do not serve.
// The stand-in logs nothing, so the level is ignored.
package com.google.android.gms.analytics;

public interface Logger {
	void setLogLevel(int level);

	class LogLevel {
		public static final int VERBOSE = 0;
	}
}
