// Replacement of the B4A runtime's B4AClass for this project (stubs/, not B4A's code): what
// every class module holds.
package anywheresoftware.b4a;

public interface B4AClass {
    BA getActivityBA();

    abstract class ImplB4AClass implements B4AClass {
        protected BA ba;

        /** The BA that the instance was initialized with. */
        public BA getActivityBA() {
            return ba.activityBA;
        }
    }
}
