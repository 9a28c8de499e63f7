/*
 * Placeholder fish model fixed at type 0; getType just returns the parent's value.
 */
package com.zennodex.mobile.lifestyle.fish.model;

class dummy extends FishModel {
	public dummy() {
		super.setType(0);
	}

	@Override
	public int getType() {
		return super.getType();
	}
}
