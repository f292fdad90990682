// Stand-in for the B4J runtime's class ImageViewWrapper: an image view, and its image.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

public class ImageViewWrapper extends NodeWrapper<ImageView> {
	public void Initialize(BA ba, String eventName) {
		setObject(new ImageView());
		innerInitialize(ba, eventName);
	}

	public void SetImage(Image image) {
		getObject().setImage(image);
	}

	public static class ImageWrapper extends AbsObjectWrapper<Image> {
	}
}
