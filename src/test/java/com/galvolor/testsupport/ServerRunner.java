package com.galvolor.testsupport;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import stubs.server.GameServer;

/**
 * Robolectric runner for tests that talk to the game server stand-in (stubs/server): it starts the
 * stand-in if nothing serves its ports yet, and keeps org.apache.http out of the sandbox so the app
 * gets HttpClient 4.5 from the class path instead of android-all's older copies (needed for https).
 */
public class ServerRunner extends RobolectricTestRunner {

	public ServerRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
		GameServer.ensureRunning();
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage("org.apache.http.")
				.build();
	}
}
