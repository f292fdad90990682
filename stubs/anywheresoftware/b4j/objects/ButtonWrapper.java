// Stand-in for the B4J runtime's class ButtonWrapper: a button.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;
import javafx.scene.control.Button;

public class ButtonWrapper extends NodeWrapper<Button> {
	public void Initialize(BA ba, String eventName) {
		setObject(new Button());
		innerInitialize(ba, eventName);
	}

	public void setText(String text) {
		getObject().setText(text);
	}
}
