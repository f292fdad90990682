/*
 * JUnit 5 tests that frame an undecorated 600x400 Form on a real JavaFX stage, with an Events
 * instance as the module whose subs record, in order, what the frame raises. Every touch of the
 * scene goes through fx, which runs a call on the JavaFX thread and waits up to ten seconds for
 * it. waitFor polls a state through fx until it holds, because layout and window sizes settle
 * after the call that changes them. mouse turns a screen point into scene coordinates and fires
 * the event on the view, so drags and clicks go through the frame's own handlers. The exit test
 * runs the example in a child JVM and checks that it prints CW_Exiting and ends with status 0.
 */
package b4j.example;

import static org.junit.jupiter.api.Assertions.*;

import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.NodeWrapper;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import javafx.application.Platform;
import javafx.event.EventType;
import javafx.geometry.BoundingBox;
import javafx.geometry.Bounds;
import javafx.geometry.Rectangle2D;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.control.TextField;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.stage.Screen;
import javafx.stage.Stage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The frame on a real stage, driven as the example drives it: mouse events on its views, calls to its subs. */
public class jcustomwindowTest {
	/** The event module: a class instance with the subs that the frame calls. */
	public static class Events {
		/**
		 * A CopyOnWriteArrayList, because the subs add to it on the JavaFX thread while the test
		 * thread reads it.
		 */
		public final List<Object> raised = new CopyOnWriteArrayList<Object>();

		public void _cw_maximizing() { raised.add("Maximizing"); }
		public void _cw_maximized() { raised.add("Maximized"); }
		public void _cw_minimizing() { raised.add("Minimizing"); }
		public void _cw_minimized() { raised.add("Minimized"); }
		public void _cw_enteringfullscreen() { raised.add("EnteringFullScreen"); }
		public void _cw_fullscreen() { raised.add("FullScreen"); }
		/**
		 * Both arguments are kept, so one click adds two entries: the button wrapper, then the
		 * mouse event wrapper.
		 */
		public void _cw_mouseclicked(Object button, Object event) { raised.add(button); raised.add(event); }
	}

	/**
	 * JUnit makes a new test instance for each test method, so every test gets its own form, frame
	 * and event list.
	 */
	Events events = new Events();
	Form form = new Form();
	jcustomwindow cw = new jcustomwindow();

	@BeforeAll
	static void startFx() {
		// Platform.startup may be called only once per JVM. setImplicitExit(false) keeps the
		// toolkit running after each test closes its only window.
		Platform.startup(() -> {});
		Platform.setImplicitExit(false);
	}

	@AfterEach
	void close() throws Exception {
		// form.stage is still null in the exit test, which never builds a form here.
		if (form.stage != null)
			fx(() -> { form.stage.close(); return null; });
	}

	static <T> T fx(Callable<T> call) throws Exception {
		FutureTask<T> task = new FutureTask<T>(call);
		Platform.runLater(task);
		// get rethrows a failure of the call as an ExecutionException, and it times out after ten
		// seconds rather than hanging the run.
		return task.get(10, TimeUnit.SECONDS);
	}

	static void waitFor(Callable<Boolean> state) throws Exception {
		long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
		// Each check runs on the JavaFX thread, which owns the views. fail throws, so the loop
		// ends either when the state holds or once ten seconds have passed.
		while (!fx(state))
			if (System.nanoTime() > end)
				fail("state not reached");
	}

	/** A 600x400 borderless form framed with the event prefix, shown, laid out. */
	void frame(String prefix) throws Exception {
		fx(() -> {
			form.initWithStage(new Stage(), 600, 400);
			form.SetFormStyle("UNDECORATED");
			// The FxBA has no events target; the frame gets events as its module, so with prefix
			// "CW" its calls reach the _cw_ methods of Events.
			cw._initialize(new FxBA("b4j.example", "b4j.example.jcustomwindowTest", null), events, form, prefix);
			form.Show();
			return null;
		});
		// The bottom border spans the whole scene, so its width reaching 600 shows that the first
		// layout pass is done.
		waitFor(() -> cw._apwindowbottom.getWidth() == 600);
	}

	/** Fires a mouse event at a screen point on a view, as a user's mouse would. */
	MouseEvent mouse(Node node, EventType<MouseEvent> type, double screenX, double screenY) throws Exception {
		return fx(() -> {
			// The screen point less the window's and the scene's offsets gives scene coordinates:
			// with the window at (100, 50) and the scene at (0, 0), screen (200, 60) becomes (100,
			// 10).
			double x = screenX - form.stage.getX() - node.getScene().getX();
			double y = screenY - form.stage.getY() - node.getScene().getY();
			// The primary button is reported as held and the pointer as still since the press; no
			// pick result is given.
			MouseEvent e = new MouseEvent(type, x, y, screenX, screenY, MouseButton.PRIMARY, 1, false, false, false,
					false, true, false, false, false, false, true, null);
			node.fireEvent(e);
			return e;
		});
	}

	@Test
	void framesTheForm() throws Exception {
		frame("CW");
		fx(() -> {
			cw._gettitlelabel().setText("Title");
			cw._seticon("Files", "icon.png");
			return null;
		});
		waitFor(() -> cw._lbltitle.getObject().getWidth() > 0);
		// A 32-high top bar and 3-wide borders put the content pane at (3, 32) on the 600x400
		// scene, 600 - 2*3 = 594 wide and 400 - 32 - 3 = 365 high.
		assertEquals(32, cw._apwindowtop.getHeight());
		assertEquals(3, cw._apwindowleft.getWidth());
		assertEquals(3, cw._apwindowright.getWidth());
		assertEquals(3, cw._apwindowbottom.getHeight());
		Bounds content = fx(() -> cw._getcontentpane().getObject().localToScene(
				cw._getcontentpane().getObject().getBoundsInLocal()));
		assertEquals(new BoundingBox(3, 32, 594, 365), content);
		assertEquals("Title", fx(() -> cw._lbltitle.getObject().getText()));
		// The title icon is loaded 24 pixels wide.
		assertEquals(24, fx(() -> cw._ivicon.getObject().getImage().getWidth()));
	}

	@Test
	void stylesAndBorders() throws Exception {
		frame("CW");
		fx(() -> {
			cw._setborderstyle("-fx-background-color: red;");
			cw._settopstyle("-fx-background-color: blue;");
			cw._setborderwidth(6);
			return null;
		});
		// Styles read back at once, while the new border width is awaited because it only shows
		// after layout.
		assertEquals("-fx-background-color: red;", fx(() -> cw._apwindowright.getObject().getStyle()));
		assertEquals("-fx-background-color: blue;", fx(() -> cw._apwindowtop.getObject().getStyle()));
		assertEquals("-fx-background-color: red;", cw._getborderstyle());
		waitFor(() -> cw._apwindowleft.getObject().getWidth() == 6 && cw._apwindowbottom.getObject().getHeight() == 6);
		// A hidden top bar collapses to height 0, and showing it again restores 32.
		fx(() -> cw._settopbarvisible(false));
		waitFor(() -> cw._apwindowtop.getObject().getHeight() == 0 && !cw._apwindowtop.getObject().isVisible());
		fx(() -> cw._settopbarvisible(true));
		waitFor(() -> cw._apwindowtop.getObject().getHeight() == 32 && cw._apwindowtop.getObject().isVisible());
	}

	@Test
	void dragTheTopBarMovesTheWindow() throws Exception {
		frame("CW");
		Node top = cw._apwindowtop.getObject();
		// These positions come from the Form, which reports the last requested value while the
		// window system has not yet caught up.
		double x = form.getWindowLeft(), y = form.getWindowTop();
		mouse(top, MouseEvent.MOUSE_PRESSED, x + 100, y + 10);
		assertEquals(Cursor.MOVE, top.getCursor());
		// Pressing at (x+100, y+10) and dragging to (x+150, y+40) moves the window by the
		// pointer's offset, (50, 30).
		mouse(top, MouseEvent.MOUSE_DRAGGED, x + 150, y + 40);
		assertEquals(x + 50, form.getWindowLeft());
		assertEquals(y + 30, form.getWindowTop());
		mouse(top, MouseEvent.MOUSE_RELEASED, x + 150, y + 40);
		// After the release the cursor is HAND again, not the MOVE shown during the press.
		assertEquals(Cursor.HAND, top.getCursor());
		// With _maximized set, a drag of the top bar must leave the window where it is, so left
		// stays at x + 50.
		cw._maximized = true;
		mouse(top, MouseEvent.MOUSE_PRESSED, x + 150, y + 40);
		mouse(top, MouseEvent.MOUSE_DRAGGED, x + 10, y + 10);
		assertEquals(x + 50, form.getWindowLeft());
	}

	/** Drags a border from a point given relative to the window's top-left corner by (dx, dy). */
	void drag(Node border, double fromX, double fromY, double dx, double dy) throws Exception {
		// The press point is taken from the window's current corner, so it stays on the border
		// after earlier drags have resized the window.
		double x = form.getWindowLeft() + fromX, y = form.getWindowTop() + fromY;
		mouse(border, MouseEvent.MOUSE_PRESSED, x, y);
		// Two drag events check that the size follows the total offset from the press, not only
		// the last step.
		mouse(border, MouseEvent.MOUSE_DRAGGED, x + dx / 2, y + dy / 2);
		mouse(border, MouseEvent.MOUSE_DRAGGED, x + dx, y + dy);
	}

	void assertSize(double width, double height) {
		assertEquals(width, form.getWindowWidth());
		assertEquals(height, form.getWindowHeight());
	}

	@Test
	void dragTheBordersResizes() throws Exception {
		frame("CW");
		Node bottom = cw._apwindowbottom.getObject(), right = cw._apwindowright.getObject();
		// Dragging the bottom border far from any corner changes only the height: 400 + 20 = 420.
		drag(bottom, 100, 398, 40, 20);
		assertSize(600, 420);
		// At x 570, which is 30 from the right edge of the 600-wide window, the bottom border acts
		// as a corner: both sizes grow, to 640x440.
		drag(bottom, 570, 418, 40, 20);
		assertSize(640, 440);
		// Far from the bottom, the right border changes only the width: 640 - 40 = 600.
		drag(right, 638, 100, -40, 20);
		assertSize(600, 440);
		// At y 420, near the bottom of the 440-high window, the border acts as a corner again: the
		// size becomes 600 - 40 by 440 - 40.
		drag(right, 598, 420, -40, -40);
		assertSize(560, 400);
	}

	@Test
	void windowLimitsClampAndBoundTheDrag() throws Exception {
		frame("CW");
		// Setting the limits clamps the 600x400 window into 620..700 wide and 300..380 high, which
		// gives 620x380.
		fx(() -> cw._setwindowlimits(620, 300, 700, 380));
		assertSize(620, 380);
		// This drag tries to go under the 620 minimum width and past the 380 maximum height, so
		// the size is unchanged.
		drag(cw._apwindowright.getObject(), 618, 370, -30, 30);
		assertSize(620, 380);
		// An offset of +40 and -40 stays inside the limits: 620 + 40 = 660 and 380 - 40 = 340.
		drag(cw._apwindowright.getObject(), 618, 370, 40, -40);
		assertSize(660, 340);
	}

	@Test
	void notResizable() throws Exception {
		frame("CW");
		fx(() -> cw._setresizable(false));
		assertFalse(cw._getresizable());
		// When the frame is not resizable, the borders show the DEFAULT cursor and the drags below
		// change nothing.
		assertEquals(Cursor.DEFAULT, cw._apwindowbottom.getObject().getCursor());
		drag(cw._apwindowbottom.getObject(), 590, 398, 40, 20);
		drag(cw._apwindowright.getObject(), 598, 390, 40, 20);
		assertSize(600, 400);
		// The maximize action does nothing either: the frame stays unmaximized and ready, and no
		// event is raised.
		click(button("[]", 0, cw._action_maximize));
		assertTrue(fx(() -> !cw._maximized && cw._ready));
		assertEquals(List.of(), events.raised);
	}

	/**
	 * An action of -1 leaves the button without an action, which makes it a custom button that
	 * raises MouseClicked.
	 */
	ButtonWrapper button(String text, int position, int action) throws Exception {
		return fx(() -> {
			ButtonWrapper b = cw._addtopbarbutton(text, position);
			if (action != -1)
				cw._settopbarbuttonaction(b, action);
			return b;
		});
	}

	MouseEvent click(ButtonWrapper b) throws Exception {
		// The click lands on the button's centre in screen coordinates, as mouse expects.
		Bounds at = fx(() -> b.getObject().localToScreen(b.getObject().getBoundsInLocal()));
		return mouse(b.getObject(), MouseEvent.MOUSE_CLICKED, at.getCenterX(), at.getCenterY());
	}

	@Test
	void topBarButtons() throws Exception {
		frame("CW");
		ButtonWrapper a = button("a", 0, -1), b = button("b", 5, -1), c = button("c", 1, -1);
		// Adding at positions 0, then 5 (past the end), then 1 gives a, c, b in the bar, while
		// _gettopbarbuttons keeps the order in which they were added.
		assertEquals(List.of(a.getObject(), c.getObject(), b.getObject()),
				((HBox) cw._hbwindowtopbuttons.getObject()).getChildren());
		assertEquals(List.of(a.getObject(), b.getObject(), c.getObject()), fx(() -> cw._gettopbarbuttons().getObject()));
		fx(() -> cw._settopbarbuttonicon(a, "", "icon.png"));
		assertNull(a.getObject().getGraphic());
		fx(() -> cw._settopbarbuttonicon(a, "Files", "icon.png"));
		// A top-bar button's icon is 16 pixels wide.
		assertEquals(16, ((ImageView) a.getObject().getGraphic()).getImage().getWidth());
	}

	Rectangle2D geometry() {
		return new Rectangle2D(form.getWindowLeft(), form.getWindowTop(), form.getWindowWidth(),
				form.getWindowHeight());
	}

	@Test
	void maximizeAndRestore() throws Exception {
		frame("CW");
		ButtonWrapper max = button("[]", 0, cw._action_maximize);
		Rectangle2D screen = Screen.getPrimary().getVisualBounds();
		// The window's corner on the screen's own corner: the window is still on that screen.
		fx(() -> { form.setWindowLeft(screen.getMinX()); form.setWindowTop(screen.getMinY()); return null; });
		Rectangle2D before = geometry();
		List<Double> eased = new CopyOnWriteArrayList<Double>();
		// This records each preferred width of the left border other than its rest values 0 and 3,
		// that is, the in-between steps of an animation.
		cw._apwindowleft.getObject().prefWidthProperty().addListener((o, was, now) -> {
			if (now.doubleValue() != 0 && now.doubleValue() != 3)
				eased.add(now.doubleValue());
		});
		click(max);
		// Maximized, the window fills the screen's visual bounds, and its borders then collapse to
		// 0.
		waitFor(() -> cw._maximized && cw._ready && screen.equals(geometry()));
		assertEquals(List.of("Maximizing", "Maximized"), events.raised);
		waitFor(() -> cw._apwindowleft.getWidth() == 0 && cw._apwindowbottom.getHeight() == 0);
		click(max);
		// Restoring returns the window to the geometry it had before, and the borders go back to
		// 3.
		waitFor(() -> !cw._maximized && cw._ready && before.equals(geometry()));
		waitFor(() -> cw._apwindowright.getWidth() == 3);
		// Steps between 0 and 3 were seen, so the border change was animated.
		assertFalse(eased.isEmpty());
		eased.clear();
		fx(() -> cw._setanimate(false));
		click(max);
		waitFor(() -> cw._maximized && cw._ready && screen.equals(geometry()));
		// With animation off, maximizing shows no step between 0 and 3.
		assertEquals(List.of(), eased);
	}

	@Test
	void minimize() throws Exception {
		frame("CW");
		click(button("_", 0, cw._action_minimize));
		// The test waits for both events, so it does not read the list while it is only half
		// filled.
		waitFor(() -> form.stage.isIconified() && events.raised.size() == 2);
		assertEquals(List.of("Minimizing", "Minimized"), events.raised);
	}

	@Test
	void fullScreenCollapsesTheFrame() throws Exception {
		frame("CW");
		click(button("F", 0, cw._action_fullscreen));
		waitFor(() -> form.stage.isFullScreen() && events.raised.size() == 2);
		assertEquals(List.of("EnteringFullScreen", "FullScreen"), events.raised);
		// Xvfb has no window manager to resize a full-screen window: the test does it.
		fx(() -> { form.setWindowWidth(640); return null; });
		// In full screen the top bar hides and every border drops to 0.
		waitFor(() -> cw._apwindowtop.getHeight() == 0 && !cw._apwindowtop.getObject().isVisible()
				&& cw._apwindowleft.getWidth() == 0 && cw._apwindowbottom.getHeight() == 0);
		fx(() -> { form.stage.setFullScreen(false); form.setWindowWidth(600); return null; });
		// Leaving full screen brings back the 32-high top bar and the 3-wide borders.
		waitFor(() -> cw._apwindowtop.getHeight() == 32 && cw._apwindowtop.getObject().isVisible()
				&& cw._apwindowleft.getWidth() == 3 && cw._apwindowbottom.getHeight() == 3);
	}

	@Test
	void customButtonRaisesMouseClicked() throws Exception {
		frame("CW");
		ButtonWrapper custom = button("?", 0, -1);
		MouseEvent e = click(custom);
		assertEquals(2, events.raised.size());
		// The sender wraps the same Button that was clicked, and the event carries the screen X
		// that was fired.
		assertSame(custom.getObject(), ((ButtonWrapper) events.raised.get(0)).getObject());
		assertEquals(e.getScreenX(), ((NodeWrapper.MouseEventWrapper) events.raised.get(1)).getObject().getScreenX());
		events.raised.clear();
		// With an empty prefix, the frame raises no MouseClicked.
		cw._event_prefix = "";
		click(custom);
		assertEquals(List.of(), events.raised);
	}

	@Test
	void hasFocusedView() throws Exception {
		frame("CW");
		// At first nothing in the content pane has focus.
		assertFalse(fx(() -> cw._hasfocusedview()));
		TextField field = fx(() -> {
			TextField f = new TextField();
			cw._getcontentpane().getObject().getChildren().add(f);
			return f;
		});
		fx(() -> { field.requestFocus(); return null; });
		waitFor(() -> cw._hasfocusedview());
	}

	/** Starts the example in this JVM and clicks its exit button, the last one it adds. */
	public static class ExitRun {
		public static void main(String[] args) throws Exception {
			// launch blocks until the toolkit exits, so the example runs on its own thread while
			// this one polls every 10 ms until the form is showing.
			new Thread(() -> b4j.example.main.main(args)).start();
			while (b4j.example.main._mainform == null || !b4j.example.main._mainform.stage.isShowing())
				Thread.sleep(10);
			Platform.runLater(() -> {
				try {
					// The exit button is the last one added, so it is taken from the end of the
					// list and clicked on the JavaFX thread.
					anywheresoftware.b4a.objects.collections.List buttons = b4j.example.main._cw._gettopbarbuttons();
					((Node) buttons.Get(buttons.getSize() - 1)).fireEvent(new MouseEvent(MouseEvent.MOUSE_CLICKED, 5, 5,
							5, 5, MouseButton.PRIMARY, 1, false, false, false, false, false, false, false, false, false, true, null));
				} catch (Exception e) {
					e.printStackTrace();
				}
			});
		}
	}

	@Test
	void exitRaisesExitingThenEndsTheApplication() throws Exception {
		Process child = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), ExitRun.class.getName()).redirectErrorStream(true).start();
		// With stderr merged in, this read blocks until the child closes its output, normally when
		// it ends; waitFor then allows up to 60 seconds for the exit.
		String output = new String(child.getInputStream().readAllBytes());
		assertTrue(child.waitFor(60, TimeUnit.SECONDS));
		// The child's output is given as the failure message, so a crash shows its trace.
		assertEquals(0, child.exitValue(), output);
		assertTrue(output.contains("CW_Exiting"), output);
	}
}
