package com.zalvidor.shentu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: starts the local server, launches MainApplication and MainActivity, waits for the server-select
 * screen, prints the texts on it and writes screenshot.png to the build dir (target/). Run only by
 * {@code mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends LauncherTestBase {

	@Test
	public void start() throws Exception {
		launch();
		// The decor view is the window's root, so the text dump and the screenshot both cover the
		// whole window.
		View decor = activity.getWindow().getDecorView();
		printTexts(decor);
		// createBitmap throws on a zero width or height, so the window must already be laid out
		// here.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// The build.dir property overrides target; that folder must exist, as FileOutputStream
		// does not create it.
		File file = new File(System.getProperty("build.dir", "target"), "screenshot.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality of 100 is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: " + file.getAbsolutePath());
	}

	/**
	 * Depth first, in child order; isShown is false when any ancestor is hidden, so a hidden
	 * group's whole subtree is skipped.
	 */
	private static void printTexts(View view) {
		if (!view.isShown()) {
			return;
		}
		// Buttons and other TextView subclasses print too; empty texts are left out.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
