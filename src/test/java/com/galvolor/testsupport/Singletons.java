package com.galvolor.testsupport;

import java.lang.reflect.Field;

/**
 * Robolectric gives each test a new Application (and new data files) but keeps the classes, so the
 * app's singletons would still hold the previous test's context and database. A device process
 * starts with none: tests call reset() first.
 */
public final class Singletons {
	/**
	 * Every class listed must declare a static field named exactly "instance". A new singleton is
	 * only cleared once it is added here.
	 */
	private static final String[] HOLDERS = { "com.galvolor.common.DataHelper", "com.galvolor.common.UserSession",
			"com.galvolor.data.LoginController", "com.galvolor.data.RegistrationController",
			"com.galvolor.data.NotificationSettingsController", "com.galvolor.data.ChallengeController",
			"com.galvolor.data.FunTeamsController", "com.galvolor.data.ImagesController",
			"com.galvolor.data.FeedbackController", "com.galvolor.data.MatchRepository",
			"com.galvolor.data.ScorecardController", "com.galvolor.data.MyRecordController",
			"com.galvolor.data.BuyCreditsController", "com.galvolor.data.SubmitChallengeController",
			"com.galvolor.data.FacebookInviteController", "com.galvolor.data.PositionSortController",
			"com.galvolor.old.ChallengeManager", "com.galvolor.old.TeamSelectionManager" };

	private Singletons() {
	}

	public static void reset() {
		for (String name : HOLDERS) {
			try {
				// A missing or renamed field fails every test with IllegalStateException instead
				// of being skipped.
				Field field = Class.forName(name).getDeclaredField("instance");
				field.setAccessible(true);
				// The null target works because the field is static.
				field.set(null, null);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("No singleton in " + name, e);
			}
		}
	}
}
