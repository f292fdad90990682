// Stand-in for the B4J runtime's class PaneWrapper: a pane that loads layouts.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import java.util.ArrayList;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;

public class PaneWrapper<T extends Pane> extends NodeWrapper<T> {
	/**
	 * Adds the layout Files/<name>.fxml to the pane. Each view with an fx:id goes into the events
	 * target's field _<id in lower case>, with the event name <id in lower case>.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void LoadLayout(BA ba, String name) throws Exception {
		FXMLLoader loader = new FXMLLoader(PaneWrapper.class.getResource("/Files/" + name + ".fxml"));
		getObject().getChildren().add(loader.<Node>load());
		for (java.util.Map.Entry<String, Object> view : loader.getNamespace().entrySet()) {
			if (!(view.getValue() instanceof Node))
				continue;
			String id = view.getKey().toLowerCase();
			NodeWrapper wrapper = (NodeWrapper) ba.eventsTarget.getClass().getField("_" + id).get(ba.eventsTarget);
			wrapper.setObject(view.getValue());
			wrapper.innerInitialize(ba, id);
		}
	}

	public BA.IterableList GetAllViewsRecursive() {
		List views = new List();
		views.setObject(new ArrayList<Object>());
		addViews(getObject(), views);
		return views;
	}

	private static void addViews(Pane pane, List views) {
		for (Node node : pane.getChildren()) {
			views.Add(node);
			if (node instanceof Pane)
				addViews((Pane) node, views);
		}
	}

	public static class AnchorPaneWrapper extends PaneWrapper<AnchorPane> {
	}
}
