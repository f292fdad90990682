// Stand-in for the B4J runtime's class NodeWrapper: a view, and the events it raises.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import javafx.beans.value.ChangeListener;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;

public class NodeWrapper<T extends Node> extends AbsObjectWrapper<T> {
	/** Raises <name>_mousepressed, _mousedragged, _mousereleased, _mouseclicked and, for a pane, _resize. */
	void innerInitialize(BA ba, String eventName) {
		String name = eventName.toLowerCase();
		Node node = getObject();
		// This stub raises an event for these four mouse types only, whereas B4J nodes also raise
		// MouseMoved, MouseEntered and MouseExited.
		node.addEventHandler(MouseEvent.ANY, e -> {
			if (e.getEventType() == MouseEvent.MOUSE_PRESSED || e.getEventType() == MouseEvent.MOUSE_DRAGGED
					|| e.getEventType() == MouseEvent.MOUSE_RELEASED || e.getEventType() == MouseEvent.MOUSE_CLICKED) {
				MouseEventWrapper wrapper = new MouseEventWrapper();
				wrapper.setObject(e);
				ba.raiseEvent2(node, false, name + "_" + e.getEventType().getName().replace("_", "").toLowerCase(),
						false, wrapper);
			}
		});
		if (node instanceof Pane) {
			Pane pane = (Pane) node;
			ChangeListener<Number> resize = (o, before, after) -> ba.raiseEvent2(node, false, name + "_resize",
					false, pane.getWidth(), pane.getHeight());
			pane.widthProperty().addListener(resize);
			pane.heightProperty().addListener(resize);
		}
	}

	public void setMouseCursor(Cursor cursor) {
		getObject().setCursor(cursor);
	}

	public void setStyle(String style) {
		getObject().setStyle(style);
	}

	public void setVisible(boolean visible) {
		getObject().setVisible(visible);
	}

	public double getWidth() {
		return ((Region) getObject()).getWidth();
	}

	public double getHeight() {
		return ((Region) getObject()).getHeight();
	}

	public double getPrefWidth() {
		return ((Region) getObject()).getPrefWidth();
	}

	public void setPrefWidth(double width) {
		((Region) getObject()).setPrefWidth(width);
	}

	public double getPrefHeight() {
		return ((Region) getObject()).getPrefHeight();
	}

	public void setPrefHeight(double height) {
		((Region) getObject()).setPrefHeight(height);
	}

	public static class ConcreteNodeWrapper extends NodeWrapper<Node> {
	}

	/** A mouse event; X and Y are in the view that raised it. */
	public static class MouseEventWrapper extends AbsObjectWrapper<MouseEvent> {
		public double getX() {
			return getObject().getX();
		}

		public double getY() {
			return getObject().getY();
		}
	}
}
