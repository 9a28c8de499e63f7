/*
 * Placeholder prop model fixed at type 0, which Prop uses until setProp supplies a real one.
 */
package com.zennodex.mobile.lifestyle.fish.model;

class dummyProp extends PropModel {
	public dummyProp() {
		super.setType(0);
	}

	@Override
	public int getType() {
		return super.getType();
	}
}
