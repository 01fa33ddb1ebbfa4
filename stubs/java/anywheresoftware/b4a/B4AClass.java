// Stand-in for the B4A core runtime's B4AClass: the base of the app's classes.
package anywheresoftware.b4a;

public interface B4AClass {
    abstract class ImplB4AClass implements B4AClass {
        public BA ba;

        /** The BA of the activity that the chain of BAs starts from. */
        public BA getActivityBA() {
            BA b = ba;
            while (b.parent != null) b = b.parent;
            return b;
        }
    }
}
