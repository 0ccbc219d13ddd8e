/*
 * Stand-in for the parts of an Android device that Robolectric leaves to its caller, for the tests
 * and the start command: the stand-in servers, Picasso's content provider (no manifest merger
 * runs, and Robolectric does not create providers by itself), the services the app starts (Robolectric
 * only records startService), and a main looper that runs in real time so that work coming back
 * from other threads (HTTP, ExoPlayer, Picasso) arrives.
 */
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import com.squareup.picasso.PicassoProvider;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

public class AndroidHost {
    private static final long STEP_MILLIS = 10;

    private final Map<String, ServiceController<? extends Service>> mServices = new HashMap<>();
    private int mStartId = 0;

    public AndroidHost() {
        StubServers.start();
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
    }

    /**
     * Runs the device for the given real time: started services get their intents, and the main
     * looper's clock moves on with the wall clock.
     */
    public void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            deliverStartedServices();
            // Posted work runs in 10 ms batches here, up to a step late, where a device's looper
            // runs each message when due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MILLIS));
            try {
                Thread.sleep(STEP_MILLIS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
        deliverStartedServices();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the device until the condition holds, for at most the given real time. Returns whether
     * it holds.
     */
    public boolean runUntil(java.util.function.BooleanSupplier condition, long maxMillis) {
        long end = System.currentTimeMillis() + maxMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            run(STEP_MILLIS);
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    public <T extends Service> T getService(Class<T> serviceClass) {
        ServiceController<? extends Service> controller = mServices.get(serviceClass.getName());
        return controller == null ? null : (T) controller.get();
    }

    /**
     * As Android does: a service is created on its first start, gets each intent in onStartCommand,
     * and is destroyed once it has stopped itself.
     */
    @SuppressWarnings("unchecked")
    private void deliverStartedServices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> controller = mServices.get(name);
            // A self-stopped service is destroyed only when its next intent arrives, and
            // getService returns it until then; Android destroys an unbound one on stopSelf.
            if (controller != null && shadowOf(controller.get()).isStoppedBySelf()) {
                controller.destroy();
                controller = null;
            }
            if (controller == null) {
                try {
                    controller = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                mServices.put(name, controller);
            }
            // Start ids share one counter across services, unlike Android's count per service.
            controller.withIntent(intent).startCommand(0, ++mStartId);
        }
    }
}
