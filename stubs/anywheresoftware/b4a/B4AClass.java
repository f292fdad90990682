// Stand-in for the B4J runtime's interface B4AClass: a class module, with its BA.
package anywheresoftware.b4a;

public interface B4AClass {
	public abstract static class ImplB4AClass implements B4AClass {
		public BA ba;
	}
}
