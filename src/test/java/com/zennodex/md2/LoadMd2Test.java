package com.zennodex.md2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.zennodex.mobile.lifestyle.fish.draw.GLController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@RunWith(RobolectricTestRunner.class)
public class LoadMd2Test {

	private int finished;

	@Test
	public void loadsPlaceholderModelAndFinishes() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		GLController.iChangeScreen = new GLController.IChangeScreen() {
			public void setChangeScreen(int category, int pos, boolean isUsed) {}
			public void setUpdateDB() {}
			public void setMd2(int md2Pos) {}
			public void setMd2Finish() { finished++; }
			public void setLoadingFinish() {}
		};

		// Header of the file the loader should pick for type 101: md2/sfish02.md2.
		byte[] head = new byte[68];
		InputStream in = context.getAssets().open("md2/sfish02.md2");
		assertEquals(68, in.read(head));
		in.close();
		ByteBuffer bb = ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN);

		LoadMd2 md2 = new LoadMd2(context, null);
		md2.loadMd2File(101);

		LoadMd2.Model m = md2.pending;
		assertNotNull(m);
		assertEquals(1, finished);
		assertEquals(bb.getInt(24), m.numXyz);
		assertEquals(bb.getInt(40), m.numFrames);
		assertEquals(bb.getInt(32) * 9, m.frames[0].length);
		assertEquals(m.numFrames, m.frames.length);
		assertNotNull(m.skin);
	}
}
