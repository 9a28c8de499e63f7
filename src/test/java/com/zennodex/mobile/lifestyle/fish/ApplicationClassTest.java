package com.zennodex.mobile.lifestyle.fish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zennodex.utils.ObjConst;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationClassTest {
	/** Start-up data: onCreate fills every name table the screens index, from the app's own resources. */
	@Test
	public void onCreateFillsTheNameTablesFromResources() {
		ApplicationClass app = (ApplicationClass) RuntimeEnvironment.getApplication();
		assertTrue(app.DBDATA != null);
		assertTrue(ObjConst.fishName.length >= ObjConst.fishDrawableId.length);
		assertTrue(ObjConst.propsName.length >= ObjConst.propsAllDrawableId.length);
		assertTrue(ObjConst.consumableName.length >= ObjConst.consumableDrawableId.length);
		assertEquals(ObjConst.consumableName.length, ObjConst.consumableExplanation.length);
		assertTrue(ObjConst.fishSName.length >= 3 && ObjConst.propsSName.length >= 2);
		assertTrue(ObjConst.bgName.length >= ObjConst.bgDrawableId.length && ObjConst.aquaName.length >= 3);
		assertEquals(app.getString(com.zennodex.nscreen.aquarium_moblie.R.string.app_name), app.getPackageManager().getApplicationLabel(app.getApplicationInfo()).toString());
	}
}
