package com.galvolor.testsupport;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.TestLifecycle;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import stubs.server.GameServer;

/**
 * Robolectric runner for tests that talk to the game server stand-in (stubs/server): it starts the
 * stand-in if nothing serves its ports yet (and puts it back to its seed data), and keeps org.apache.http out of the sandbox so the app
 * gets HttpClient 4.5 from the class path instead of android-all's older copies (needed for https).
 * Before each test it clears the app's singletons and the sign-in stand-in's active session, as a new
 * process would have them.
 */
public class ServerRunner extends RobolectricTestRunner {

	public ServerRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
		// The runner is built once per test class. The server starts first, then is reseeded, so
		// tests in one class share what earlier ones posted.
		GameServer.ensureRunning();
		// each test class starts from the seed data, so no class sees what another posted
		try {
			GameServer.reseed();
		} catch (Exception e) {
			throw new InitializationError(e);
		}
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		// org.apache.http is loaded by the ordinary class loader, outside Robolectric's
		// instrumented one.
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage("org.apache.http.")
				.build();
	}

	@Override
	protected Class<? extends TestLifecycle> getTestLifecycleClass() {
		return FreshProcessLifecycle.class;
	}

	/** Runs inside the sandbox, so it clears what the test will see. */
	public static class FreshProcessLifecycle extends DefaultTestLifecycle {
		@Override
		public void beforeTest(java.lang.reflect.Method method) {
			// Singletons and the Facebook session are cleared before the default setup creates the
			// new Application.
			Singletons.reset();
			com.facebook.Session.setActiveSession(null);
			super.beforeTest(method);
		}
	}
}
