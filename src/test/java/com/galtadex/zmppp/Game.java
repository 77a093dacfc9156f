package com.galtadex.zmppp;

import android.app.Application;
import android.content.Intent;

import com.utils.classes.JYUtils;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the game as a new process does: the manifest's launcher activity, created and resumed. */
final class Game {
    /**
     * Clears the kept activity, then builds the launcher activity and runs create, start and
     * resume.
     */
    static ActivityController<zuma> start() throws ReflectiveOperationException {
        // JYUtils keeps the first activity of the process; each test is a new start, so it is set up anew.
        Field utils = JYUtils.class.getDeclaredField("m_utils");
        utils.setAccessible(true);
        // The field is static, so the receiver is null; the second null is the new value.
        utils.set(null, null);
        Application application = RuntimeEnvironment.getApplication();
        // Comes from the manifest, so a changed launcher activity changes what starts here.
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        return Robolectric.buildActivity(zuma.class, launch).setup();
    }
}
