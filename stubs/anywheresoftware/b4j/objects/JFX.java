// Stand-in for the B4J runtime's class JFX: cursors, images and screens.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import java.io.File;
import java.util.ArrayList;
import javafx.scene.Cursor;
import javafx.scene.image.Image;
import javafx.stage.Screen;

public class JFX {
	public final CursorsHolder Cursors = new CursorsHolder();

	public static class CursorsHolder {
		public final Cursor MOVE = Cursor.MOVE, HAND = Cursor.HAND, OPEN_HAND = Cursor.OPEN_HAND,
				DEFAULT = Cursor.DEFAULT;
	}

	/** Loads the image file dir/file, scaled to fit width x height. */
	public ImageViewWrapper.ImageWrapper LoadImageSample(String dir, String file, double width, double height)
			throws Exception {
		// This stub takes dir as a plain folder path, unlike the real runtime, which also resolves
		// File.DirAssets.
		Image image = new Image(new File(dir, file).toURI().toString(), width, height, true, true);
		if (image.isError())
			throw image.getException();
		ImageViewWrapper.ImageWrapper wrapper = new ImageViewWrapper.ImageWrapper();
		wrapper.setObject(image);
		return wrapper;
	}

	public BA.IterableList getScreens() {
		List screens = new List();
		screens.setObject(new ArrayList<Object>(Screen.getScreens()));
		return screens;
	}

	/** The visual bounds of a screen. */
	public static class ScreenWrapper extends AbsObjectWrapper<Screen> {
		public double getMinX() {
			return getObject().getVisualBounds().getMinX();
		}

		public double getMaxX() {
			return getObject().getVisualBounds().getMaxX();
		}

		public double getMinY() {
			return getObject().getVisualBounds().getMinY();
		}

		public double getMaxY() {
			return getObject().getVisualBounds().getMaxY();
		}
	}
}
