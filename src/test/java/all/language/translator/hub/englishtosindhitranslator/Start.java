package all.language.translator.hub.englishtosindhitranslator;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import translation.TranslationServer;

/** Starts the app as a user would: the translation stand-in on this machine, then MainActivity under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    public static void main(String[] args) throws Exception {
        serve();
        System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
    }

    /** Starts the translation stand-in once and points the app at it. */
    public static void serve() throws Exception {
        if (System.getProperty("translate.url") == null) {
            int port;
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            TranslationServer.main(new String[]{String.valueOf(port)});
            System.setProperty("translate.url", "http://localhost:" + port + "/translate");
        }
    }

    @Test
    public void show() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        System.out.println(activity.getTitle());
        print(activity.findViewById(android.R.id.content));
    }

    static void print(View view) {
        if (view instanceof TextView) {
            System.out.println("[" + ((TextView) view).getText() + "]");
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
