package ir.torletor.newchat;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.objects.collections.List;

/** The chat screen: draww queues messages in messageQueue, and crcell makes items of them. */
public class vchat extends B4AActivity {
    public static List messageQueue = null;
    public static List _items = null;

    public static Class<?> getObject() {
        return vchat.class;
    }

    public static String _process_globals() throws Exception {
        messageQueue = new List();
        messageQueue.Initialize();
        _items = new List();
        return "";
    }

    // Each queued [action, info1, info2] becomes an item, in the order queued.
    public static String _crcell() throws Exception {
        while (messageQueue.getSize() > 0) {
            _items.Add(messageQueue.Get(0));
            messageQueue.RemoveAt(0);
        }
        return "";
    }
}
