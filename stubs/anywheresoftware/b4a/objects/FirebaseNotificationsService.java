// Stand-in for Firebase Cloud Messaging (stubs/, not the service): the intent that starts the
// messaging service carries the message data, or a "token" extra for a token refresh.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

public class FirebaseNotificationsService {
    public static class FirebaseMessageWrapper {
        private static String token = "";
        private BA ba;
        private String eventName;

        public void Initialize(BA ba, String eventName) {
            this.ba = ba;
            this.eventName = eventName;
        }

        /** The token last received, "" before one. */
        public String getToken() {
            return token;
        }

        /** Raises <event>_tokenrefresh for a "token" extra, else <event>_messagearrived. */
        public boolean HandleIntent(Intent intent) {
            if (intent.hasExtra("token")) {
                token = intent.getStringExtra("token");
                ba.raiseEvent(null, eventName + "_tokenrefresh", token);
            } else {
                Bundle extras = intent.getExtras();
                RemoteMessageWrapper message = AbsObjectWrapper.ConvertToWrapper(new RemoteMessageWrapper(),
                        extras == null ? new Bundle() : extras);
                ba.raiseEvent(null, eventName + "_messagearrived", message);
            }
            return true;
        }
    }

    public static class RemoteMessageWrapper extends AbsObjectWrapper<Bundle> {
        public Map GetData() {
            Map data = new Map();
            data.Initialize();
            for (String key : getObject().keySet())
                data.Put(key, getObject().get(key));
            return data;
        }
    }
}
