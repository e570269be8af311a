package com.zalnetec.photo.editor.effectsfree;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HubShots {
	void shot(Activity a, String name) throws Exception {
		View root = a.getWindow().getDecorView().getRootView();
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		try (FileOutputStream o = new FileOutputStream("/tmp/b-hub/" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
	}
	@Test
	public void run() throws Exception {
		Intent i = new Intent().putExtra("e1", 1).setData(TestImages.quadrantsPng(40, 40));
		shot(Robolectric.buildActivity(FinalImageActivity.class, i).setup().get(), "hub");
		shot(Robolectric.buildActivity(ImageShareActivity.class, i).setup().get(), "share");
		shot(Robolectric.buildActivity(SettingActivity.class, i).setup().get(), "setting");
		shot(Robolectric.buildActivity(com.zalnetec.photo.editor.effectsfree.transparent.FingerTransparentActivity.class, i).setup().get(), "finger");
	}
}
