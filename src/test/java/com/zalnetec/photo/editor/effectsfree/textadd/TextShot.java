package com.zalnetec.photo.editor.effectsfree.textadd;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.os.Looper;
import com.zalnetec.photo.editor.effectsfree.R;
import com.zalnetec.photo.editor.effectsfree.TestImages;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextShot {
	static void shot(android.app.Activity a, String n) throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		View v = a.getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		try (FileOutputStream o = new FileOutputStream("/tmp/b-text/" + n + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
	}
	@Test
	public void shots() throws Exception {
		EditCustomcard a = Robolectric.buildActivity(EditCustomcard.class,
				new Intent().putExtra("e1", 2).setData(TestImages.quadrantsPng(40, 40))).setup().get();
		shot(a, "start");
		a.findViewById(R.id.fab_image_button).performClick();
		a.addcameratext.setText("Hello");
		shot(a, "edit");
		a.findViewById(R.id.colorpick).performClick();
		shot(a, "color");
		a.findViewById(R.id.colorselect).performClick();
		a.findViewById(R.id.done).performClick();
		shot(a, "done");
	}
}
