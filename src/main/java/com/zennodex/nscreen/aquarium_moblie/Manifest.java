/*
 * Exposes one permission name, prefixed with the app's package, as a compile-time constant.
 */
package com.zennodex.nscreen.aquarium_moblie;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "com.zennodex.nscreen.aquarium_moblie.permission.C2D_MESSAGE";
	}
}
