// Stand-in for Firebase Analytics (stubs/, not the service): it sends nothing anywhere.
package anywheresoftware.b4a.objects;

public class FirebaseAnalyticsWrapper {
    public void Initialize() {
    }
}
