package fenterio.scientificcalculatorproadfree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as a launcher does, under Robolectric, which is its host here: the launcher
 * activity comes from the package manager. Taps the keys named by id in the system property taps
 * (e.g. -Dtaps=b1,add,b2,eq), prints both boxes and writes target/screen.png.
 * Run: mvn -B test -Dtest=StartApp -Dtaps=b1,add,b2,eq
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        Activity activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class),
                launch.setClassName(info.activityInfo.packageName, info.activityInfo.name)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (!tap.isEmpty()) {
                activity.findViewById(activity.getResources().getIdentifier(tap, "id", activity.getPackageName())).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        System.out.println("equation: " + ((TextView) activity.findViewById(R.id.equationbox)).getText());
        System.out.println("answer: " + ((TextView) activity.findViewById(R.id.answerbox)).getText());
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
