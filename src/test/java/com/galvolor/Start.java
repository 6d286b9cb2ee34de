package com.galvolor;

import android.app.Activity;
import android.content.Intent;

import com.galvolor.testsupport.AppHost;
import com.galvolor.testsupport.ServerRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: launches the manifest's launcher activity under Robolectric (the host), follows the
 * program's own hand-offs, prints the screen reached and its texts, and writes target/start.png.
 */
@RunWith(ServerRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		// Asks the package manager for the launch intent, so the test starts whatever the manifest
		// names as launcher.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity screen = AppHost.launch(launch, 3000);
		System.out.println("Screen reached: " + screen.getClass().getName());
		for (String text : AppHost.visibleTexts(screen)) {
			System.out.println("  " + text);
		}
		// The path is relative to the working directory of the test run.
		AppHost.screenshot(screen, "target/start.png");
		System.out.println("Screenshot: target/start.png");
	}
}
